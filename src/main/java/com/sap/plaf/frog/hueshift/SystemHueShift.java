package com.sap.plaf.frog.hueshift;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.SystemManagerI;
import com.sap.plaf.frog.FrogGIFImageFilter;
import com.sap.plaf.frog.FrogImageData;
import com.sap.plaf.frog.FrogLookAndFeel;
import com.sap.plaf.frog.util.FrogTrace;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

/**
 * Theme specific resources based on Hueshift-algorithm.<br>
 * 
 *
 */
public class SystemHueShift implements SystemManagerI
{
	/**
	 * The Standard Theme name.
	 */
	public final static String DEFAULTTHEME = "DefaultTheme";

	/**
	 * Hashtable with ThemeEntries of the current system. The Hashtable
	 * includes the key: monitor-resources and the value: theme name.
	 */
	protected static Hashtable mSystemThemeEntries = new Hashtable();

	/**
	 * Hashtable with all initialized themes. <br>
	 *
	 * The Hashtable includes the key: theme name, and the value: Boolean.
	 */
	protected static Hashtable mInitializedThemes = new Hashtable();

	/**
	 * Hashtable with all tried themes. <br>
	 *
	 * The Hashtable includes the key: theme name, and the value: Boolean.
	 */
	protected static Hashtable mTriedThemes = new Hashtable();

	/**
	 * The singleton instance of SystemHueShift.
	 */
	protected static SystemHueShift mSystemHueShift;

	/**
	 * The prefix provided at getResource calls, which must be prepended to the realy used resource to get the
	 * appropriate theme specific value.
	 * <br>
	 * Note:<br>
   * The prefix is a replacement for the current prefix of the
   * FrogLookAndeel. The thematizing requires now two levels of prefixing.
   * The prefixes are used to get the name of the current skin and so the
   * value associated to the uiResource like 'Button.border'. <br>
   * To avoid substantial changes of FrogLook&Feel, the first prefix is
   * always an empty string "".
   * <br>
   * There is no need for the second prefix, because there is only one
   * Border for all skins (frog, winnt, streamline, enjoyit), no seperate
   * themes.
	 */
	protected static String prefix = "";

	/**
	 * Registers this instance as the singleton, unless one already exists,
	 * and resets the theme tables.
	 */
	public SystemHueShift()
	{
		// Only the first constructed instance becomes the singleton, yet every construction
		// replaces the system and initialized tables. mTriedThemes survives, so themes tried
		// earlier fall back to DEFAULTTHEME until clearAllEntries.
		mSystemHueShift = createSystemHueShift();
		mSystemThemeEntries = new Hashtable();
		mInitializedThemes = new Hashtable();
	}

	/**
	 * Keeps an existing singleton and otherwise returns the instance under construction; this runs
	 * from the constructor.
	 */
	protected SystemHueShift createSystemHueShift()
	{
		if(mSystemHueShift == null)
			return this;
		else
			return mSystemHueShift;
	}

	/**
	 * Null until a SystemHueShift has been constructed; the static getters that delegate through
	 * it need that instance to exist.
	 */
	public static SystemHueShift getInstance()
	{
		return mSystemHueShift;
	}

	/**
	 * Images are cached in UIManager under prefix + ID for the default theme and under themeName +
	 * "." + ID otherwise. They are computed by FrogLookAndFeel only while the key is absent. The
	 * result can be null; a missing image is only reported on stderr.
	 */
	public static Image getCropImage(JComponent c, FrogImageData imgdata)
	{
		Image image = null;
		/* create the UiResource*/
		String uiResource = imgdata.getID();
		String systemThemeName = getDisplayedThemeName(c);
		
		// A theme that was tried but never registered as initialized is served from the default
		// theme. Every lookup below starts with the same fallback.
		if ((mTriedThemes.get(systemThemeName)!=null) && (mInitializedThemes.get(systemThemeName)==null))
			systemThemeName = DEFAULTTHEME;

		/* There is no uiClassID like for colors uiClassID.uiResource.
		 * That's why the uiClassID won't be taken into consideration.
		 * Example : the Button.ImageId is used for all Buttons.*/
 		if (systemThemeName != null && systemThemeName.equals(DEFAULTTHEME))
		{
			FrogHueShift.getCurrentTheme().getName();
			if(UIManager.get(prefix + uiResource)==null)
				// first initializations at getResource, prefix is ""
				UIManager.put(prefix + uiResource, FrogLookAndFeel.getCropImage(c, imgdata));
			if(UIManager.get(prefix + uiResource)==null)
				System.err.println("SystemHueShift.getCropImage 1: can't get uiResource: Default." + uiResource);

			image = (Image)UIManager.get(prefix + uiResource);

			// if TRACE is on, don't cache the returned image which is maybe needed for a new skin
			if (FrogTrace.trace("UAI"))
				if ( uiResource.equals("Statusbar.RightArrow") )
					UIManager.put(prefix + uiResource, null);

			return image;
		}

		// initialization of an instance by modification of the protoImage
		if(UIManager.get(systemThemeName + "." + uiResource) == null)
			UIManager.put(systemThemeName + "." + uiResource, FrogLookAndFeel.getCropImage(c, imgdata));
		// Example: theme T and ID Button.ImageId give the key T.Button.ImageId, so each theme
		// caches its own image.
		if(UIManager.get(systemThemeName + "." + uiResource) == null)
			System.err.println("SystemHueShift.getCropImage 2: can't get uiResource: " + systemThemeName + "." + uiResource);

		image = (Image)UIManager.get(systemThemeName + "." + uiResource);

		// if TRACE is on, don't cache the returned image which is maybe needed for a new skin
		if (FrogTrace.trace("UAI"))
			if ( uiResource.equals("Statusbar.RightArrow") )
			    UIManager.put(systemThemeName + "." + uiResource, null);

		return image;
	  }

	/**
	 * Return the standard icon with the given 'uiResource' from UIManager. <br>
	 * The modified icon is still not supported.<br>
	 *
	 * @param uiResource - uiResource of the wanted icon
	 * @return Icon uiResource
	 */
	public static Icon getIcon(String uiResource)
	{
		return UIManager.getIcon(uiResource);
	}

	/**
	 * Return the theme specific icon.<br>
	 * Supported icons are only the frog standard
	 * icons at the moment, it is still not supported to modify them.<br>
	 *
	 * @param c - JComponent
	 * @param uiResource - String representation of the icon
	 * @return the theme specific icon
	 */
	public static Icon getIcon(JComponent c, String uiResource)
	{
		return SystemHueShift.getInstance().getCalcIcon(c, uiResource);
	}

	/**
	 * Return the theme specific icon.<br>
	 * Supported icons are only the frog standard
	 * icons at the moment, it is still not supported to modify them.<br>
	 *
	 * @param c - JComponent
	 * @param uiResource - String representation of the icon
	 * @return the theme specific icon
	 */
	public Icon getCalcIcon(JComponent c, String uiResource)
	{
		Icon icon = null;
		String systemThemeName = getDisplayedThemeName(c);

		if ((mTriedThemes.get(systemThemeName)!=null) && (mInitializedThemes.get(systemThemeName)==null))
			systemThemeName = DEFAULTTHEME;

		// there is no theme specific modification support at the moment,
		// the getCalcIcon method simply returns the standard icon
		// with the given uiResource from UIManager
		if(mSystemHueShift == null)
			icon = UIManager.getIcon(uiResource);
		else if (systemThemeName!=null && systemThemeName .equals(DEFAULTTHEME))
		{
			// When the key is missing the default theme is realized, but this call still returns
			// null; only a later call finds the icon.
			if(UIManager.getIcon(prefix + uiResource)==null)
				createTheme(DEFAULTTHEME);
			else
				icon = UIManager.getIcon(prefix + uiResource);
		}
		else
		{
			if(UIManager.getBorder(systemThemeName + "." + uiResource) == null &&
			   mTriedThemes.get(systemThemeName)==null)
			{
				createTheme(systemThemeName);
				// The name is marked tried only after createTheme returns, so creation is
				// attempted once per name. realizeTheme registers the theme's own getName(), so if
				// that differs from the requested name, the check below switches to DEFAULTTHEME.
				mTriedThemes.put(systemThemeName, Boolean.TRUE);

				if ((mTriedThemes.get(systemThemeName)!=null) && (mInitializedThemes.get(systemThemeName)==null))
					systemThemeName = DEFAULTTHEME;
			}
			icon = UIManager.getIcon(systemThemeName+"."+uiResource);
		}
		return icon;
	}

	/**
	 * This method can be called frequently, performance might play a role.
	 * It can be called with either one of the following ui...Color's:<br><li>
	 *   UIdisabledBackground<li>
	 *   UIdisabledHighlight<li>
	 *   UIdisabledText<li>
	 *   UIdisabledTrack<li>
	 *   UIbackground<li>
	 *   UIselectedBackground<li>
	 *   UIselectedHighlight<li>
	 *   UIselectedText<li>
	 *   UISelectedHighlight<li>
	 *   UITrack<li>
	 *   UITrackShadow<li> 
     * Additionally to adding a UI resource for the uiClassID the functionality of this method must be extended 
     * where it checks for default HueShift requests.<br>
	 * @param c       - the component for which the color has to be supplied
	 * @param index   - index of the color
	 * @return        - ui...Color
	 */
	public static ColorUIResource getColor(JComponent c, int index)
	{
		String systemThemeName = getDisplayedThemeName(c);
		if ((mTriedThemes.get(systemThemeName)!=null) && (mInitializedThemes.get(systemThemeName)==null))
			systemThemeName = DEFAULTTHEME;

			/*
			 * HueShiftTheme
			 */
		HueShiftTheme theme = null;

		// Unlike the other getters, this never realizes a theme or marks one tried. The color
		// comes straight from the HueShiftTheme, and for the default theme from whatever
		// FrogHueShift reports as current.
		if (systemThemeName!=null && systemThemeName .equals(DEFAULTTHEME))
			theme = FrogHueShift.getCurrentTheme();
		else
			theme = FrogHueShift.getTheme(systemThemeName);

		if (FrogTrace.trace("UIS"))
			FrogTrace.trace("UIS", "SystemHueShift.getColor(c,index), theme: " + theme.getName() + ", system: " + systemThemeName + ", index: " + index);

		// Callers use a shifted numbering: index 73 maps to theme color 0, and 80 maps to 7.
		index -= 73;  // convert to hueshift index
		return theme.getColor(index);
	}
	
	/**
	 * Return the theme specific color.
	 *
	 * @param c - JComponent
	 * @param uiResource - px frog color specifier
	 * @return the frog color with specifafic resource
	 */
	public static Color getColor(JComponent c, String uiResource)
	{
		return SystemHueShift.getInstance().getCalcColor(c,uiResource);
	}

	/**
	 * Return the theme specific color.<br>
	 *
	 * @param systemName         - the system etc.
	 * @param themeType          - Streamline/EnjoyIt/Tradeshow
	 * @param uiResource         - specifies the requested color (fontColor,buttonBackground etc.)
	 * @return the theme specific resource
	 */
	public static Color getColor(String systemName, String themeType, String uiResource)
	{
		return SystemHueShift.getInstance().getCalcColorWithType(systemName, themeType, uiResource);
	}

	/**
	 * Return the theme specific color.<br>
	 * Currently the custom classloader only accepts the
	 * uiResource without the prefix sap.components.<br>
	 * example:<br>
	 * getResource(c,"Button.font"); instead of getResource(c,"sap.components.Button.font"); <br>
	 *
	 * @param c         - specifies the component to wich the color belongs to
	 * @param uiResource         - specifies the requested color (fontColor,buttonBackground etc.)
	 * @return the custom resource
	 */
	public Color getCalcColor(JComponent c, String uiResource)
	{
		// The "theme" client property must hold a String, or the cast fails. A null component
		// passes a null theme type.
		String cThemeType = null;

		/*
		* Hick up gdi.uiswing.component for calculated system design
		*/
		if(c!=null)
			if(c.getClientProperty("theme")!= null)
				cThemeType = (String)c.getClientProperty("theme");
		return SystemHueShift.getInstance().getCalcColorWithType(LookAndFeelUtil.getSystemName(c), cThemeType, uiResource);
	}
	
	private Color getCalcColorWithType(String systemName, String themeType, String uiResource){
		Color returnColor = null;
		String systemThemeName = getInstance().getDisplayedThemeName(systemName, themeType, uiResource);

		if ((mTriedThemes.get(systemThemeName)!=null) && (mInitializedThemes.get(systemThemeName)==null))
			systemThemeName = DEFAULTTHEME;

		if(mSystemHueShift == null)
			returnColor = UIManager.getColor(uiResource);
		else if (systemThemeName!=null && systemThemeName.equals(DEFAULTTHEME))
		{
			// Unlike icons, fonts and borders, the color is read again after createTheme, so the
			// first request can already succeed.
			if(UIManager.getColor(prefix + uiResource) == null)
				createTheme(systemThemeName);
			returnColor = UIManager.getColor(prefix + uiResource);
		}
		else
		{
			if(UIManager.getColor(systemThemeName +"."+ uiResource) == null &&
			   mTriedThemes.get(systemThemeName)==null)
			{
				createTheme(systemThemeName);
				mTriedThemes.put(systemThemeName, Boolean.TRUE);

				if ((mTriedThemes.get(systemThemeName)!=null) && (mInitializedThemes.get(systemThemeName)==null))
					systemThemeName = DEFAULTTHEME;
			}
			returnColor = UIManager.getColor(systemThemeName +"."+ uiResource);
		}
		// Never returns null. A missing color becomes blue and is traced under EBC when either EBC
		// or EBC2 tracing is on.
		if(returnColor == null){
			if (FrogTrace.trace("EBC") || FrogTrace.trace("EBC2"))
				FrogTrace.trace("EBC", "No Color in SystemHueShift.getColor systemName: "+ systemName +", themeType: "+ themeType + ", uiResource: " + uiResource);

			returnColor =  new ColorUIResource(Color.blue);

		}
		return returnColor;
	}

	/**
	 * Return the theme specific font.
	 *
	 * @param c - JComponent
	 * @param uiResource - font key
	 * @return ui specific font
	 */
	public static Font getFont(JComponent c, String uiResource)
	{
		return SystemHueShift.getInstance().getCalcFont(c, uiResource);
	}

	/**
	 * Return the theme specific font.
	 *
	 * @param c - JComponent
	 * @param uiResource - font key
	 * @return ui specific font
	 */
	public Font getCalcFont(JComponent c, String uiResource)
	{
		Font font = null;
		String systemThemeName = getDisplayedThemeName(c);

		if ((mTriedThemes.get(systemThemeName)!=null) && (mInitializedThemes.get(systemThemeName)==null))
			systemThemeName = DEFAULTTHEME;

		if(mSystemHueShift == null)
			font = UIManager.getFont(uiResource);
		else if (systemThemeName!=null && systemThemeName .equals(DEFAULTTHEME))
		{
			// As with icons, the call that triggers createTheme returns null.
			if(UIManager.getFont(prefix + uiResource)==null)
				createTheme(DEFAULTTHEME);
			else
				font = UIManager.getFont(prefix + uiResource);
		}
		else
		{
			if(UIManager.getBorder(systemThemeName + "." + uiResource) == null &&
			   mTriedThemes.get(systemThemeName)==null)
			{
				createTheme(systemThemeName);
				mTriedThemes.put(systemThemeName, Boolean.TRUE);

				if ((mTriedThemes.get(systemThemeName)!=null) && (mInitializedThemes.get(systemThemeName)==null))
					systemThemeName = DEFAULTTHEME;
			}
			font = UIManager.getFont(systemThemeName + "." + uiResource);
		}
		return font;
	}

	/**
	 * Return the theme specific border.
	 *
	 * @param c - JComponent that requests the border
	 * @param uiResource - boarder key
	 * @return the theme specific border.
	 */
	public static Border getBorder(JComponent c, String uiResource)
	{
		 return SystemHueShift.getInstance().getCalcBorder(c, uiResource);
	}

	/**
	 * Return the theme specific border.
	 *
	 * @param c - JComponent that requests the border
	 * @param uiResource - boarder key
	 * @return the theme specific border.
	 */
	public Border getCalcBorder(JComponent c, String uiResource)
	{
		Border border = null;
		String systemThemeName = getDisplayedThemeName(c);

		if ((mTriedThemes.get(systemThemeName)!=null) && (mInitializedThemes.get(systemThemeName)==null))
			systemThemeName = DEFAULTTHEME;

		if(mSystemHueShift == null)
			border = UIManager.getBorder(uiResource);
		else if (systemThemeName!=null && systemThemeName .equals(DEFAULTTHEME))
		{
			if(UIManager.getBorder(prefix + uiResource)==null)
				createTheme(DEFAULTTHEME);
			else
				border = UIManager.getBorder(prefix + uiResource);
		}
		else
		{
			if(UIManager.getBorder(systemThemeName +"."+ uiResource) == null &&
			   mTriedThemes.get(systemThemeName)==null)
			{
				createTheme(systemThemeName);
				mTriedThemes.put(systemThemeName, Boolean.TRUE);
			}
			// No fallback follows createTheme here. If the theme did not become initialized, this
			// call still reads the theme-prefixed key, and only later calls switch to
			// DEFAULTTHEME.
			border = UIManager.getBorder(systemThemeName +"."+ uiResource);
		}
		return border;
	}

	/**
	 * Return the theme specific ressource.<br>
	 * Currently the custom classloader only accepts the
	 * key without the prefix sap.components.<br>
	 * example:<br>
	 * getResource(c,"Button.font"); instead of getResource(c,"sap.components.Button.font"); <br>
	 *
	 * @param c - JComponent that requested the resource
	 * @param uiResource - resource key
	 * @return the custom resource
	 */
	public static String getResource(JComponent c, String uiResource)
	{
		return SystemHueShift.getInstance().getCalcResource(c, uiResource);
	}
	
	/**
	 * Return the theme specific ressource.<br>
	 * Currently the custom classloader only accepts the
	 * key without the prefix sap.components.<br>
	 * example:<br>
	 * getResource(c,"Button.font"); instead of getResource(c,"sap.components.Button.font"); <br>
	 *
	 * @param c - JComponent that requested the resource
	 * @param uiResource - resource key
	 * @return the custom resource
	 */
	public String getCalcResource(JComponent c, String uiResource)
	{
		// This class always returns null.
		return null;
	}

	/**
	 * Return the theme specific int; this class knows none.
	 *
	 * @param c - JComponent that requested the resource
	 * @param uiResource - resource key
	 * @return -1, the not-found value of ResManager.getInt
	 */
	public int getCalcInt(JComponent c, String uiResource)
	{
		return -1;
	}

	/**
	 * Return the theme specific insets.
	 *
	 * @param c - JComponent that requested the resource
	 * @param uiResource - resource key
	 * @return insets
	 */
	public static Insets getInsets(JComponent c, String uiResource)
	{
		return SystemHueShift.getInstance().getCalcInsets(c, uiResource);
	}

	/**
	 * Return the theme specific ressource as a Insets Object.
	 *
	 * @param c - JComponent that requested the resource
	 * @param uiResource - resource key
	 * @return insets
	 */
	public Insets getCalcInsets(JComponent c, String uiResource)
	{
		// This class always returns null.
		return null;
	}

	/**
	 * Return the theme for the given system.
	 *
	 * @param system
	 * @return theme name of the given system
	 */
	public static Object getSchemeOfSystem(String system)
	{
		// Keys are system names and values are theme names, filled lazily by
		// getDisplayedThemeName. Returns null for a system not yet resolved.
		return mSystemThemeEntries.get(system);
	}

	/**
	 * Return the proposed theme which was found in the given components client property.<br>
	 * adviced client property value
	 * <br><@property>
	 *      "clientPropertySystemKey",  String, The HueShift-Theme instance proposed by the component
	 *<@/property>
	 *
	 * @param c component
	 * @return proposed theme name of the given component
	 */
	public static String getProposedThemeName(JComponent c)
	{
		String themeName = null;

		Object themeString = null;

		if(c != null)
		{
			// The component's own "system" property wins over the root pane's. The value must be a
			// String, or the cast below fails.
			themeString = c.getClientProperty("system");
			if(themeString == null)
				if(c.getRootPane()!=null)
					themeString = c.getRootPane().getClientProperty("system");
		}

		if(themeString != null)
			themeName = (String)themeString;

		return themeName;
	}
	
	/**
	 * Return whether the FrogSinglePixel computations should have the Streamline data,
	 * based on the "theme" client property of the given component or its root pane.<br>
	 *
	 * @param c component
	 * @return true if should have Streamline data
	 */
	public static boolean isStreamline(JComponent c)
	{
		String designName = "";

		Object designString = null;

		if(c != null)
		{
			designString = c.getClientProperty("theme");
			if(designString == null)
				if(c.getRootPane()!=null){
					designString = c.getRootPane().getClientProperty("theme");
				}
		}

		if(designString != null)
			designName = (String)designString;

		// Exact, case-sensitive match. A null component or a missing property gives false, and the
		// component's property takes precedence over its root pane's.
		if(designName.equals("Streamline"))
			return true;
		else
			return false;
	}
	
	/**
	 * Returns the theme name of the given system, which is registrated in a
	 * specific system property. <br>
	 * This method should be overwritten by the theme support, because
	 * SystemHueShift has no knowledge how the themes are registrated at the
	 * system. <br>
	 * The standard implementation returns always the standard theme name
	 *
	 * @param system - System for which the theme name is wished.
	 * @return The Theme name of the given system, or the standard theme name
	 *         if no specific theme is specified.
	 */
	protected String readSystemThemeName(String system)
	{
		return DEFAULTTHEME;
	}

 /**
	* Create and initialize the theme with the given name.
	*/
	protected static void createTheme(String name)
	{
		// Requires the singleton, which may be a subclass instance that overrides realizeTheme.
		mSystemHueShift.realizeTheme(name);
	}

 /**
	* Create and initialize the theme with the given name and register it as initialized.
	*/
	protected void realizeTheme(String name)
	{
		HueShiftTheme hueShiftTheme = null;

		// The default theme is the current FrogHueShift theme flagged as masked default. Any other
		// name is looked up and flagged as not default.
		if (name.equals(DEFAULTTHEME))
		{
			hueShiftTheme = FrogHueShift.getCurrentTheme();
			hueShiftTheme.setMaskedAsDefaultTheme(true);
		}
		else
		{
			hueShiftTheme = FrogHueShift.getTheme(name);
			hueShiftTheme.setMaskedAsDefaultTheme(false);
		}

		// The image filter receives the theme first. The theme is then recorded as initialized
		// under its own getName() before its defaults are built, so a failure in
		// initThemeSpecificDefaults still leaves it counted as initialized.
		FrogGIFImageFilter.setTheme(hueShiftTheme);

		// add the new initialized theme
		mInitializedThemes.put(hueShiftTheme.getName(), Boolean.TRUE);
    /* init all Defaults sensitive to Hue Shift, required separately for several Themes */
		FrogLookAndFeel.getInstance().initThemeSpecificDefaults(hueShiftTheme,null);
	}

	/**
	 * Return name of the theme which has to be displayed.
	 *
	 * @param c   - JComponent
	 * @return Theme name
	 */
	public static String getDisplayedThemeName(JComponent c)
	{
		return SystemHueShift.getInstance().getCalcDisplayedThemeName(c);
	}

	/**
	 * Return name of the theme which has to be displayed.
	 *
	 * @param c   - JComponent
	 * @return Theme name
	 */
	protected String getCalcDisplayedThemeName(JComponent c){
		String systemName = null;
		String themeType = null;
		// A null component leaves both names null, which resolves to DEFAULTTHEME.
		if(c!=null){
			if(LookAndFeelUtil.getSystemName(c)!= null)
				systemName = LookAndFeelUtil.getSystemName(c);
			if(c.getClientProperty("theme")!= null)
				themeType = (String)c.getClientProperty("theme");
		}
		return getDisplayedThemeName2(systemName, themeType);
	}
	
	/**
	 * Return name of the theme which has to be displayed.
	 *
	 * @param systemName   - system
	 * @param themeType
	 * @return Theme name
	 */
	public static String getDisplayedThemeName(String systemName, String themeType){
		return SystemHueShift.getInstance().getDisplayedThemeName2(systemName, themeType);
	}
	
	/**
	 * Return name of the theme which has to be displayed.
	 *
	 * @param systemName   - system
	 * @param themeType
	 * @return Theme name
	 */
	public String getDisplayedThemeName2(String systemName, String themeType){
		return getDisplayedThemeName(systemName, themeType, null);
	}

	public String getDisplayedThemeName(String systemName, String themeType, String uiResource){
		String systemThemeName = null;
		String displayedSystemThemeName = null;
		String generalSetting = "OldClassic";

		// No themes are applied while no lookAndFeel string is set; the system table is then
		// neither read nor filled.
		if ("OldClassic".equals(UIManager.getString("lookAndFeel")) || UIManager.getString("lookAndFeel") == null)
		{  //Frog look-and-feel - do not allow any themes to be drawn
			systemThemeName = DEFAULTTHEME;
			return systemThemeName;
		}

		generalSetting = UIManager.getString("lookAndFeel");

		if(systemName == null)
			systemThemeName = DEFAULTTHEME;
		else
			systemThemeName = (String) mSystemThemeEntries.get(systemName);

		if(systemThemeName == null)
		{
			if(mSystemHueShift == null)
				systemThemeName = DEFAULTTHEME;
			else
				systemThemeName = mSystemHueShift.readSystemThemeName(systemName);
			// Cached per system, so readSystemThemeName runs once per name until the tables are
			// reset. Hashtable rejects null keys and values, so an override must not return null;
			// a null systemName never gets here because it already maps to DEFAULTTHEME.
			mSystemThemeEntries.put(systemName,systemThemeName);
		}

		// Only systems mapped to DEFAULTTHEME under the Systemdependent setting are redirected by
		// theme type. Streamline, Enjoy and Tradeshow read their theme names from UIManager; where
		// the key is absent, and for any other type, DEFAULTTHEME is kept.
		displayedSystemThemeName = systemThemeName;

		// applies only if no specific theme is set for the systemName
		// means the systemThemeName is the default theme
		if (systemThemeName!=null && systemThemeName.equals(DEFAULTTHEME))
			// look & feel settings are system dependant
			if ( generalSetting.equals("Systemdependent") )
				if ( themeType==null)
					// a system dependent look and feel is not supported
					displayedSystemThemeName = DEFAULTTHEME;
				// the theme type is Streamline
				else if ( themeType.equals("Streamline") )
					displayedSystemThemeName = UIManager.getString("StreamlineDefault");
				// the theme type is EnjoyIt
				else if ( themeType.equals("Enjoy") )
					displayedSystemThemeName = UIManager.getString("EnjoyDefault");
				// the theme type is Tradeshow
				else if ( themeType.equals("Tradeshow") )
					displayedSystemThemeName = UIManager.getString("TradeshowDefault");

		if (displayedSystemThemeName == null)
			displayedSystemThemeName = DEFAULTTHEME;

		return displayedSystemThemeName;
	}
	
	/**
	 * Return theme which has to be displayed.
	 *
	 * @param c   - JComponent
	 * @return HueShiftTheme
	 */
	public static HueShiftTheme getDisplayedTheme(JComponent c)
	{
		// Looks up DEFAULTTHEME by name in FrogHueShift, whereas getColor(c, index) uses the
		// current theme for it.
		return FrogHueShift.getTheme(getDisplayedThemeName(c));
	}

	/**
	 * Clear the Hashtables:<br>
	 * <UL>
	 * <LI>SystemThemeEntries</LI>
	 * <LI>InitializedThemes</LI>
	 * <LI>TriedThemes</LI>
	 * </UL>
	 * This could be called to get rid of Local Changes on the Hashtables.
	 * 
	 */
	public static void clearAllEntries(){
		// With fresh tables every theme is resolved again and may be created again. Values already
		// stored in UIManager remain, so getters that find their key skip createTheme.
		mSystemThemeEntries = new Hashtable();
		mInitializedThemes = new Hashtable();
		mTriedThemes = new Hashtable();
	}

}
