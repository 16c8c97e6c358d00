package com.sap.plaf.frog;

import com.sap.plaf.ResManager;
import com.sap.plaf.common.FontInfo;
import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.ThemeType;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * The Frog look and feel: the class an application hands to UIManager.setLookAndFeel. It maps the
 * Frog delegates, installs a FrogTheme as Metal's current theme and puts the theme-dependent
 * defaults that SystemHueShift reads, per hue-shift theme.
 */
public class FrogLookAndFeel extends MetalLookAndFeel {

	/** The system property that switches FrogTrace's output to System.err on ("true"). */
	public static final String TRACE_PROPERTY = "com.sap.plaf.frog.trace";

	/** The canvas background, loaded without theme colours; its palette gives FrogTheme's colours. */
	private static final String BACKGROUND = "file://./saptbgnd.bmp";

	/** The sheet that holds ThemeData's sprites. */
	private static final String SHEET = "file://./frogctl.bmp";

	/** Style and size step of the fonts that FontInfo names, by FontInfo index. */
	private static final int[] FONT_STYLES = { Font.PLAIN, Font.PLAIN, Font.PLAIN, Font.PLAIN, Font.BOLD,
		Font.BOLD | Font.ITALIC, Font.ITALIC, Font.PLAIN, Font.BOLD, Font.BOLD, Font.BOLD };
	private static final int[] FONT_GROWTH = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 4 };

	private static FrogLookAndFeel mInstance;

	private FrogTheme mFrogTheme;

	/** Metal's theme before this look and feel was installed, given back on uninstall. */
	private MetalTheme mPreviousTheme;

	public FrogLookAndFeel() {
		mInstance = this;
	}

	/**
	 * @return the most recently created Frog look and feel
	 */
	public static FrogLookAndFeel getInstance() {
		return mInstance;
	}

	public String getName() {
		return "Frog";
	}

	public String getID() {
		return "Frog";
	}

	public String getDescription() {
		return "The Frog look and feel with hue-shift themes";
	}

	public void initialize() {
		super.initialize();
		mPreviousTheme = getCurrentTheme();
		if (SystemHueShift.getInstance() == null) {
			ResManager.registerListener(new SystemHueShift());
		}
	}

	public void uninitialize() {
		setCurrentTheme(mPreviousTheme);
		super.uninitialize();
	}

	/**
	 * Installs the Frog theme; its colours read the palette of the last loaded sheet, so the
	 * background sheet is loaded first.
	 */
	protected void createDefaultTheme() {
		FrogGIFReader.getImage(null, BACKGROUND);
		mFrogTheme = new FrogDefaultTheme();
		setCurrentTheme(mFrogTheme);
	}

	protected void initClassDefaults(UIDefaults table) {
		super.initClassDefaults(table);
		String frog = "com.sap.plaf.frog.";
		Object[] uiDefaults = {
			"ButtonUI", frog + "FrogButtonUI",
			"ToggleButtonUI", frog + "FrogToggleButtonUI",
			"CheckBoxUI", frog + "FrogCheckBoxUI",
			"SystemCheckBoxUI", frog + "FrogSystemCheckBoxUI",
			"ComboBoxUI", frog + "FrogComboBoxUI",
			"ScrollBarUI", frog + "FrogScrollBarUI",
			"ProgressBarUI", frog + "FrogProgressBarUI",
			"SeparatorUI", frog + "FrogSeparatorUI",
			"PopupMenuSeparatorUI", frog + "FrogSeparatorUI",
			"TabbedPaneUI", frog + "FrogTabbedPaneUI",
			"TextFieldUI", frog + "FrogTextFieldUI",
			"TextAreaUI", frog + "FrogTextAreaUI",
			"TextPaneUI", frog + "FrogTextPaneUI",
		};
		table.putDefaults(uiDefaults);
	}

	protected void initComponentDefaults(UIDefaults table) {
		super.initComponentDefaults(table);

		for (int i = FontInfo.MIN; i <= FontInfo.MAX; i++) {
			LookAndFeelUtil.putDynamicFont(table, FontInfo.getFontString(i), new FontUIResource(
				FontInfo.getFontName(i), FONT_STYLES[i], FontInfo.getDefaultFontSize(i) + FONT_GROWTH[i]));
		}

		Object[] defaults = {
			"controlFontConstSize", new FontUIResource(FontInfo.getDefaultFont(FontInfo.CONTROL)),
			"Tree.background2", mFrogTheme.getTreeBackground2(),
			"focusEnabledText", mFrogTheme.getFocusEnabledFieldBackground(),
			"Button.defaultButtonInsets", new InsetsUIResource(1, 1, 1, 1),
			"ComboBox.maximumRowCount", new Integer(8),
			"ToolBar.isRollover", Boolean.TRUE,
			"TabbedPane.tabBackground", mFrogTheme.getControl(),
			"TabbedPane.tabForeground", mFrogTheme.getControlTextColor(),
			"TabbedPane.maxRowsForTabList", new Integer(10),
			"TabbedPane.disabledForegroundPrim", mFrogTheme.getInactiveControlTextColor(),
			"TabbedPane.disabledForegroundSec", mFrogTheme.getInactiveControlTextColor(),
			"TabbedPane.primaryStripTextBackground", mFrogTheme.getPrimaryTabBackground(),
			"TextComponent.LabelBorder", new BorderUIResource.EmptyBorderUIResource(2, 2, 2, 2),

			"lookAndFeel", ThemeType.getThemeType(),
			"EnjoyDefault", ThemeType.ENJOY,
			"StreamlineDefault", ThemeType.STREAMLINE,
			"TradeshowDefault", ThemeType.TRADESHOW,
			"currentTheme", FrogHueShift.getCurrentTheme().getName(),
		};
		table.putDefaults(defaults);

		HueShiftTheme theme = FrogHueShift.getCurrentTheme();
		theme.setMaskedAsDefaultTheme(true);
		initThemeSpecificDefaults(theme, table);
	}

	/**
	 * Puts the defaults that SystemHueShift reads per theme: under the bare key for the theme masked
	 * as default, and under "&lt;theme name&gt;.&lt;key&gt;" for any other.
	 *
	 * @param theme the theme
	 * @param table the table to fill, or null for the look and feel defaults in use
	 */
	public void initThemeSpecificDefaults(HueShiftTheme theme, UIDefaults table) {
		if (table == null) {
			table = UIManager.getLookAndFeelDefaults();
		}
		String prefix = theme.isMaskedAsDefaultTheme() ? "" : theme.getName() + ".";

		// The FrogTheme colours read the palette of the last loaded sheet: make it the theme's.
		FrogGIFReader.getRequestedImage(theme, FrogGIFReader.calculateLocalPath(theme, SHEET));

		FrogImageData comboArrow = ThemeData.getImageData(null, "ComboBox.Btn");
		Object[] defaults = {
			"Button.background", mFrogTheme.getControl(theme),
			"Button.focus", mFrogTheme.getFocusColor(),
			"Button.select", mFrogTheme.getControlShadow(),
			"Button.disabledText", mFrogTheme.getInactiveControlTextColor(),
			"ToggleButton.background", mFrogTheme.getControl(theme),
			"ToggleButton.focus", mFrogTheme.getFocusColor(),
			"ToggleButton.select", mFrogTheme.getControlShadow(),
			"ToggleButton.disabledText", mFrogTheme.getInactiveControlTextColor(),
			"ToolBar.background", mFrogTheme.getToolbarBackground(theme),
			"StatusBar.background", mFrogTheme.getStatusbarBackground(theme),
			"ScrollPane.background", mFrogTheme.getScrollPaneBackground(theme),
			"TextField.background", mFrogTheme.getEditBackground(),
			"TextField.inactiveBackground", mFrogTheme.getOutputBackground(),
			"TextField.inactiveFocusBackground", mFrogTheme.getFocusEnabledFieldBackground(),
			"TextPane.readOnlyBackground", mFrogTheme.getReadOnlyBackground(),
			"TabbedPane.primaryTabBackground", mFrogTheme.getPrimaryTabBackground(),
			"TabbedPane.secondaryTabBackground", mFrogTheme.getSecondaryTabBackground(),
			"TabbedPane.primaryStripBackground", mFrogTheme.getPrimaryTabBackground(),
			"TabbedPane.primaryTabforeground", mFrogTheme.getPrimaryTabForeground(theme),
			"ToolBar.border", new FrogBorders.ToolBarBorder(),
			"CheckBox.icon", new FrogCheckBoxIcon(theme),
			"ComboBox.iconButton", new IconUIResource(new ImageIcon(FrogGIFReader.getCropImage(theme,
				comboArrow.getLeft(), comboArrow.getTop(), comboArrow.getRight(), comboArrow.getBottom(), comboArrow.getPath()))),
		};
		for (int i = 0; i < defaults.length; i += 2) {
			table.put(prefix + defaults[i], defaults[i + 1]);
		}
	}

	/**
	 * @return the whole themed sheet of the sprite; callers crop it with drawImage
	 */
	public static Image getImageFromData(JComponent c, FrogImageData data) {
		return FrogGIFReader.getImageForComp(c, data.getPath());
	}

	/**
	 * @return the sprite alone, in the colours of the component's theme
	 */
	public static Image getCropImage(JComponent c, FrogImageData data) {
		return FrogGIFReader.getCropImage(c, data);
	}

	public static Image getImageForComp(JComponent c, String path) {
		return FrogGIFReader.getImageForComp(c, path);
	}

	/**
	 * @return true on the classic Mac OS, whose vendor painting draws pre-cropped images
	 */
	public static boolean isMACOS9() {
		return "Mac OS".equals(System.getProperty("os.name"));
	}

	public static boolean isVMVersion1dot2() {
		return System.getProperty("java.version").startsWith("1.2");
	}

	/**
	 * @return true while the system property TRACE_PROPERTY is "true"
	 */
	public static boolean isTracing() {
		return Boolean.getBoolean(TRACE_PROPERTY);
	}
}
