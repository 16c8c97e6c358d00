/*
 * Paints Swing buttons for an image-themed look and feel. createUI hands one static delegate to
 * every button, so values that differ per button are kept in client properties rather than fields.
 * paintBackground chooses an image renderer from client properties ("ComboBoxButton", the
 * status-bar markers, "buttontype") and from the model's selected, pressed and rollover states.
 * Most renderers go through paintFroggyStyle, which builds a frame from theme image slices by
 * sampling pixel colours and drawing lines, then draws the corner images on top. installDefaults
 * loads colours once, guarded by a static flag that uninstallDefaults clears, and the delegate
 * listens to each button so the mnemonic underline index stays current for paintText.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.FrogUtil;
import com.sap.plaf.frog.util.ThemeData;
import com.sap.plaf.frog.util.UITextUtilities;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * One instance serves every button and also acts as the property change listener on each of them,
 * so its instance fields hold values shared by all buttons, not per-button state.
 */
public class FrogButtonUI extends BasicButtonUI implements PropertyChangeListener {
	
	/**
	 * The version control Id string.
	 */
	public static final String __PerforceId = "$Id$";	

	/**
	 * Set to true only by initializeImageData when FrogLookAndFeel.isMACOS9() reports true, and
	 * never reset here. It switches paintFlat, paintOKButton and the status painters to their
	 * prebuilt-image drawing paths.
	 */
	protected static boolean					mMacVendor							= false;
	/**
	 * Returned by createUI for every component, so every button shares this single delegate.
	 */
	private static final FrogButtonUI			kFrogButtonUI						= new FrogButtonUI();
	/**
	 * Given the value "Frog" in the static initializer; uninstallUI compares it with the name of
	 * the active look and feel.
	 */
	private static final String				mLookAndFeelName;
	/**
	 * Static guard: set after the first installDefaults loads the colour fields, and cleared by
	 * uninstallDefaults so that the next installDefaults reloads them.
	 */
	private static boolean					mStandardDefaultsInitialized		= false;
	/**
	 * Filled lazily by getImageDataResources on its first call and returned unchanged after that.
	 */
	protected static FrogImageData[]		mImageDataResources;
	/**
	 * These three colours are read once from whichever button is installed first while the static
	 * flag is false; later buttons reuse the same values until uninstallDefaults clears the flag.
	 */
	protected Color							focusColor;
	protected Color							selectColor;
	protected Color							disabledTextColor;
	
    protected static Image mA_Bgnd_U_UE        = null;
	protected static Image mA_Bgnd_M_UE        = null;
	protected static Image mA_Bgnd_L_UE        =   null;
	
	protected static Image mA_Btn_LMB_In       =   null;
	protected static Image mA_Btn_MUB_In       =   null;
	protected static Image mA_Btn_RMB_In       =   null;	
	protected static Image mA_Btn_MLB_In       =   null;
	protected static Image mA_Btn_MMM_In       =   null;
	
	protected static Image mA_Btn_LMB_Out      =   null;
	protected static Image mA_Btn_MUB_Out      =   null;
	protected static Image mA_Btn_RMB_Out      =   null;	
	protected static Image mA_Btn_MLB_Out      =   null;
	protected static Image mA_Btn_MMM_Out      =   null;
	
	/**
	 * Overwritten on every installDefaults call, so the most recent install decides the value.
	 * paintFroggyStyle uses it only to inset the frame of an enabled, focus-painted default button
	 * of a root pane.
	 */
	protected static Insets mDefaultButtonInsets;
	/**
	 * Zero insets used for every button that is not the default button; paintFroggyStyle clones
	 * them before zeroing a side, so this shared object keeps its zeros.
	 */
	protected static Insets mEmpyInsets = new Insets(0,0,0,0);
	
	static {
		mLookAndFeelName = "Frog";
	}

	/**
	 * Ignores its argument and returns the shared instance, so Swing installs the same delegate on
	 * every button.
	 */
	public static ComponentUI createUI(JComponent c) {
		return kFrogButtonUI;
	}

	/**
	 * The basic defaults are installed first; after that the mnemonic property, the default-button
	 * insets and the background are set for every button, and the colour fields are set only on
	 * the first call after the flag was cleared.
	 */
	public void installDefaults(AbstractButton b) {
        super.installDefaults(b);		
        
		// Buttons carry a "mnemonicIndex" client property, -1 without a mnemonic.
		// The property change listener keeps it in sync so the mnemonic
		// underline is drawn at the right character.
		b.putClientProperty("mnemonicIndex", new Integer(b.getDisplayedMnemonicIndex()));
		
		// When FrogUtil.isStandAlone reports false, the default button gets no extra inset;
		// otherwise the insets come from the "Button.defaultButtonInsets" UIManager entry.
		if (!FrogUtil.isStandAlone(UIManager.getLookAndFeel())) {
			mDefaultButtonInsets = new Insets(0,0,0,0);
		} else {
			mDefaultButtonInsets = UIManager.getInsets("Button.defaultButtonInsets");
		}		

		// The key is built from getPropertyPrefix, which in BasicButtonUI is "Button.", giving
		// "Button.background"; subclasses that change the prefix read their own keys.
		b.setBackground(SystemHueShift.getColor(b, getPropertyPrefix() + "background"));
		
		if (!mStandardDefaultsInitialized) {
			// Must run before painting, because the painters branch on mMacVendor, which only this
			// call sets.
			initializeImageData();

			focusColor = SystemHueShift.getColor(b, getPropertyPrefix() + "focus");
			selectColor = SystemHueShift.getColor(b, getPropertyPrefix() + "select");
			disabledTextColor = SystemHueShift.getColor(b, getPropertyPrefix() + "disabledText");

			mStandardDefaultsInitialized = true;
		}
	}

	/**
	 * Registers the shared delegate as a listener so that propertyChange can keep "mnemonicIndex"
	 * current; uninstallListeners removes it again.
	 */
	protected void installListeners(AbstractButton b) {
        super.installListeners(b);
        b.addPropertyChangeListener(this);	
	}

	protected void uninstallListeners(AbstractButton b) {
		super.uninstallListeners(b);
        b.removePropertyChangeListener(this);		
	}

	/**
	 * Lets other code check whether the shared colour fields have been loaded since the last
	 * uninstallDefaults.
	 */
	public static boolean areDefaultsInitialized() {
		return mStandardDefaultsInitialized;
	}

	public void uninstallUI(JComponent c) {
		// While the look and feel named "Frog" is active, only the listeners are uninstalled, since
		// the next installUI adds them again. Defaults and the "mnemonicIndex" property stay on the
		// component, and uninstallDefaults does not clear mStandardDefaultsInitialized.
		if (!(UIManager.getLookAndFeel().getName().equals(mLookAndFeelName))) {
			// The "HueShifting" client property is cleared before the basic uninstall, which also
			// runs uninstallListeners and uninstallDefaults on the button.
			c.putClientProperty("HueShifting", null);
			super.uninstallUI(c);	
		} else {
			// The cast requires the component to be an AbstractButton, which holds for components
			// this delegate was installed on.
			uninstallListeners((AbstractButton) c);
		}
	}

	/**
	 * Clearing the flag makes the next installDefaults reload the shared colours. Removing
	 * "mnemonicIndex" makes paintText fall back to -1, so no mnemonic underline is drawn.
	 */
	public void uninstallDefaults(AbstractButton b) {
		mStandardDefaultsInitialized = false;
		b.putClientProperty("mnemonicIndex", null);
		super.uninstallDefaults(b);
	}

	/**
	 * These accessors return the shared colours, which stay null until the first installDefaults
	 * has run.
	 */
	protected Color getSelectColor() {
		return selectColor;
	}

	protected Color getDisabledTextColor() {
		return disabledTextColor;
	}

	protected Color getFocusColor() {
		return focusColor;
	}

	private static Rectangle viewRect = new Rectangle();
	private static Rectangle textRect = new Rectangle();
	private static Rectangle iconRect = new Rectangle();

	/**
	 * BasicButtonUI.paint lays out text and icon and calls the overridden paintIcon, paintText and
	 * paintFocus; the last one only when focus is painted and the button has focus.
	 */
	public void paint(Graphics g, JComponent c) {
		super.paint(g, c);
	}

	/**
	 * Replaces the default update, which fills the bounds with the background colour: opaque
	 * buttons get the image background instead, and non-opaque buttons get no background at all.
	 */
	public void update(Graphics g, JComponent c) {
		if (c.isOpaque()) {
			paintBackground(g, c);
		}
		paint(g, c);
	}

	/**
	 * There are three outer cases. A themed background (null or a ColorUIResource) selects an
	 * image renderer. An application-set colour on a button with a UIResource border gets an image
	 * frame and then a colour fill inside it. Any other button only gets a colour fill.
	 */
	protected void paintBackground(Graphics g, JComponent c) {
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		
		int width = b.getBounds().width;
		int height = b.getBounds().height;
		
		Insets margins = b.getMargin();
		
		if(c.getBackground() == null || (c.getBackground() instanceof ColorUIResource)){
			// The special-purpose markers are tested in this order, and the first non-null one
			// decides; a button carrying two markers is painted by the earlier one.
			if(c.getClientProperty("ComboBoxButton") != null){				
				g.setColor(c.getBackground());
				g.fillRect(0, 0, c.getWidth(), c.getHeight());
			} else if(c.getClientProperty("StatusbarMenuButton") != null){
				paintStatusMenuButton(g, c);	
			} else if(c.getClientProperty("StatusbarSizeBox") != null){
				paintStatusSizeBoxButton(g, c);
			} else if(c.getClientProperty("StatusbarOpenCloseButton") != null){
				paintStatusOpenCloseButton(g, c);
			} else if(c.getClientProperty("OKCodeFieldButton") != null){
				paintOKButton(g, c);
			} else {
				// Toggle buttons are handled first, so none of them reach the non-toggle branches
				// below. A selected toggle with buttontype "Toolbar" gets paintToolBarPE; the same
				// toggle with "AppToolbar" or no type gets paintColProgressPE.
				if(c instanceof JToggleButton && model.isSelected() && isInToolbar(c) && !(isInAppToolbar(c))){
					paintToolBarPE(g, c);
					
				} else if(c instanceof JToggleButton && !(model.isSelected()) && isInToolbar(c) && !(isInAppToolbar(c))){
					paintToolBarUE(g, c);
					
				} else if(c instanceof JToggleButton && model.isSelected()){
					paintColProgressPE(g, c);

				} else if(c instanceof JToggleButton && !(model.isSelected()) ){
					paintColProgressUE(g, c);
				
				} else if(isInAppToolbar(c) && (!(model.isRollover()) && !(model.isPressed()))){
					paintFlat(g, c);
					
				} else if( (!(isInAppToolbar(c)) && !(isInToolbar(c)) && !(model.isPressed())) ||
						(isInAppToolbar(c) && !(model.isPressed())) ){
					paintColProgressUE(g, c);
					
				} else if(!(isInToolbar(c)) && model.isPressed()){
					paintColProgressPE(g, c);	
					
				} else if(isInToolbar(c) && !(isInAppToolbar(c)) && (!(model.isPressed()) && (model.isRollover()))){
					paintToolBarUE(g, c);
					
				} else if(isInToolbar(c) && !(isInAppToolbar(c)) && (model.isPressed())){
					paintToolBarPE(g, c);	
					
				} else if(isInToolbar(c)){
					g.setColor( SystemHueShift.getColor(c, "ToolBar.background"));
					g.fillRect(0, 0, c.getBounds().width, c.getBounds().height);
				}				
			}
		} else if(c.getBorder() instanceof UIResource){
			Insets borderInsets;
			if (!(model.isSelected()) && !(model.isPressed())) {
				if(model.isSelected() && model.isPressed()){
					// unreachable: neither selected nor pressed here
				} else {
					paintColProgressUE(g, c);
				}
			} else {
				paintColProgressPE(g, c);
			}
			// The fill covers the content area widened by the margin. With border insets 3 on each
			// side, margins 2, and a size of 80 by 24, the fill starts at (1, 1) and is 78 by 22,
			// which leaves a one-pixel ring of the image frame visible.
			borderInsets = c.getInsets();
			// A null margin counts as zero on every side, so the fill covers exactly the content
			// area.
			if(margins == null) {
				margins = new Insets(0, 0, 0, 0);
			}
			g.setColor(c.getBackground());
			g.fillRect(borderInsets.left - margins.left, borderInsets.top - margins.top, c.getWidth() - borderInsets.left - borderInsets.right + margins.left + margins.right, c.getHeight() - borderInsets.top - borderInsets.bottom + margins.top + margins.bottom);			
		} else {
			// With zero border insets the fill starts at minus the margin and grows by both
			// margins. With margins 2 and width 80, it runs from x = -2 for 84 pixels and, after
			// clipping, covers the whole button.
			Insets borderInsets = new Insets(0, 0, 0, 0);		

			if(margins == null) {
				margins = new Insets(0, 0, 0, 0);
			}
			g.setColor( c.getBackground() );
			g.fillRect(borderInsets.left - margins.left, borderInsets.top - margins.top, c.getWidth() - borderInsets.left - borderInsets.right + margins.left + margins.right, c.getHeight() - borderInsets.top - borderInsets.bottom + margins.top + margins.bottom);			
		}
	}

	/**
	 * Two client-property cases are handled first; after them the icon is chosen with the same
	 * precedence as in BasicButtonUI: disabled, then pressed and armed, then rollover, then
	 * selected, with the default icon as the fallback.
	 */
	protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		Icon defaultIcon = b.getIcon();
		Icon icon = null;

		if(b.getClientProperty("TableConfigButton") != null){			
			// The default icon is drawn one pixel right of its layout position, whatever the model
			// state.
			icon = defaultIcon;
			icon.paintIcon(c, g, iconRect.x + 1, iconRect.y);
		} else if(b.getClientProperty("StatusbarOpenCloseButton") != null){
			// Only an explicit Boolean.FALSE in "isOpen" selects the left arrow; an absent or any
			// other value selects the right arrow. The icon is built again from the hue-shifted
			// crop on each paint.
			if(b.getClientProperty("isOpen") != null && b.getClientProperty("isOpen").equals(Boolean.FALSE)){
				icon = new ImageIcon(SystemHueShift.getCropImage(b, ThemeData.getImageData(b, "Statusbar.LeftArrow")));
			} else {
				icon = new ImageIcon(SystemHueShift.getCropImage(b, ThemeData.getImageData(b, "Statusbar.RightArrow")));
			}
			icon.paintIcon(c, g, iconRect.x, iconRect.y);
		} else {
			if (!model.isEnabled()) {
				icon = model.isSelected() ? b.getDisabledSelectedIcon() : b.getDisabledIcon();
			} else if (model.isPressed() && model.isArmed()) {
				icon = b.getPressedIcon();
				if (icon == null) {
					// Use default visual cue
					icon = defaultIcon;
				} else {
					// When a pressed icon exists, the text shift is cleared, so neither the icon
					// nor the text is nudged. Without one, the offset that BasicButtonUI.paint set
					// for a pressed, armed button still applies.
					clearTextShiftOffset();
				}
			} else if (b.isRolloverEnabled() && model.isRollover()) {
				icon = model.isSelected() ? b.getRolloverSelectedIcon() : b.getRolloverIcon();
			} else if (model.isSelected()) {
				icon = b.getSelectedIcon();
			}
	
			if (icon == null) {
				// Use default icon
				icon = defaultIcon;
			}
			// The offset is zero after clearTextShiftOffset, so the shift only shows for pressed,
			// armed buttons without their own pressed icon.
			if (model.isPressed() && model.isArmed()) {
				icon.paintIcon(c, g, iconRect.x + getTextShiftOffset(), iconRect.y + getTextShiftOffset());
			} else {
				icon.paintIcon(c, g, iconRect.x, iconRect.y);
			}		
		}
	}

	/**
	 * Drawn for pressed "Toolbar" buttons and selected "Toolbar" toggles, using the ".Out" slices.
	 * The "MMM" slice is passed for all three background bands, so the band rows share one source.
	 * The argument order follows paintFroggyStyle: corners, edges, bands, then the hue-shifted
	 * crops.
	 */
	protected void paintToolBarPE(Graphics g, JComponent c) {
		paintFroggyStyle(g, c,
		
			ThemeData.getImageData(c, "Toolbar.Btn.LUC.Out"),
			ThemeData.getImageData(c, "Toolbar.Btn.LLC.Out"),
			ThemeData.getImageData(c, "Toolbar.Btn.RUC.Out"),
			ThemeData.getImageData(c, "Toolbar.Btn.RLC.Out"),
			ThemeData.getImageData(c, "Toolbar.Btn.LMB.Out"),
			ThemeData.getImageData(c, "Toolbar.Btn.MUB.Out"),
			ThemeData.getImageData(c, "Toolbar.Btn.RMB.Out"),
			ThemeData.getImageData(c, "Toolbar.Btn.MLB.Out"),
			ThemeData.getImageData(c, "Toolbar.Btn.MMM.Out"),
			ThemeData.getImageData(c, "Toolbar.Btn.MMM.Out"),
			ThemeData.getImageData(c, "Toolbar.Btn.MMM.Out"),

			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.LMB.Out")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.MUB.Out")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.RMB.Out")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.MLB.Out")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.MMM.Out")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.MMM.Out")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.MMM.Out"))
		);
	}

	/**
	 * The counterpart for rolled-over "Toolbar" buttons and unselected "Toolbar" toggles, using
	 * the ".In" slices in the same argument order.
	 */
	protected void paintToolBarUE(Graphics g, JComponent c) {
		paintFroggyStyle(g, c,
		
			ThemeData.getImageData(c, "Toolbar.Btn.LUC.In"),
			ThemeData.getImageData(c, "Toolbar.Btn.LLC.In"),
			ThemeData.getImageData(c, "Toolbar.Btn.RUC.In"),
			ThemeData.getImageData(c, "Toolbar.Btn.RLC.In"),
			ThemeData.getImageData(c, "Toolbar.Btn.LMB.In"),
			ThemeData.getImageData(c, "Toolbar.Btn.MUB.In"),
			ThemeData.getImageData(c, "Toolbar.Btn.RMB.In"),
			ThemeData.getImageData(c, "Toolbar.Btn.MLB.In"),
			ThemeData.getImageData(c, "Toolbar.Btn.MMM.In"),
			ThemeData.getImageData(c, "Toolbar.Btn.MMM.In"),
			ThemeData.getImageData(c, "Toolbar.Btn.MMM.In"),
			
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.LMB.In")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.MUB.In")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.RMB.In")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.MLB.In")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.MMM.In")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.MMM.In")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.Btn.MMM.In"))
		);
	}

	/**
	 * Used only for "AppToolbar" buttons at rest; it draws the "FL" border slices with the "FE"
	 * background bands.
	 */
	protected void paintFlat(Graphics g, JComponent c) {
		paintFroggyStyle(g, c,

			ThemeData.getImageData(c, "PButton.Bord.LUC.FL"),
			ThemeData.getImageData(c, "PButton.Bord.LBC.FL"),
			ThemeData.getImageData(c, "PButton.Bord.RUC.FL"),
			ThemeData.getImageData(c, "PButton.Bord.RBC.FL"),
			ThemeData.getImageData(c, "PButton.Bord.LB.FL"),
			ThemeData.getImageData(c, "PButton.Bord.UB.FL"),
			ThemeData.getImageData(c, "PButton.Bord.RB.FL"),
			ThemeData.getImageData(c, "PButton.Bord.BB.FL"),
			ThemeData.getImageData(c, "PButton.Bgnd.U.FE"),
			ThemeData.getImageData(c, "PButton.Bgnd.M.FE"),
			ThemeData.getImageData(c, "PButton.Bgnd.L.FE"),

			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.LB.FL")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.UB.FL")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.RB.FL")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.BB.FL")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bgnd.U.FE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bgnd.M.FE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bgnd.L.FE"))
		);
		// When mMacVendor is set, the hue-shifted middle band is also stretched over the inner
		// area. With bounds 60 by 24, corner slices 3 by 3 and a band 4 high, the destination runs
		// from (2, 5) to (58, 19).
		Rectangle bounds = c.getBounds();

		if (mMacVendor)
		{
			g.drawImage(SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bgnd.M.FE")), ThemeData.getImageData(c, "PButton.Bord.LUC.FL").getWidth()-1, ThemeData.getImageData(c, "PButton.Bord.LUC.FL").getHeight() + ThemeData.getImageData(c, "PButton.Bgnd.M.FE").getHeight()-2,
						bounds.width-ThemeData.getImageData(c, "PButton.Bord.RUC.FL").getWidth()+1,  bounds.height-ThemeData.getImageData(c, "PButton.Bord.LBC.FL").getHeight() - ThemeData.getImageData(c, "PButton.Bgnd.M.FE").getHeight()+2,
						 0,  0, ThemeData.getImageData(c, "PButton.Bgnd.M.FE").getWidth(), ThemeData.getImageData(c, "PButton.Bgnd.M.FE").getHeight(),
						 null);
		}
	}

	/**
	 * Drawn for pressed buttons and selected toggles outside "Toolbar" bars, and for pressed or
	 * selected buttons that have a custom colour and a UIResource border.
	 */
	protected void paintColProgressPE(Graphics g, JComponent c) {
		paintFroggyStyle(g, c,

			ThemeData.getImageData(c, "PButton.Bord.LUC.PE"),
			ThemeData.getImageData(c, "PButton.Bord.LBC.PE"),
			ThemeData.getImageData(c, "PButton.Bord.RUC.PE"),
			ThemeData.getImageData(c, "PButton.Bord.RBC.PE"),
			ThemeData.getImageData(c, "PButton.Bord.LB.PE"),
			ThemeData.getImageData(c, "PButton.Bord.UB.PE"),
			ThemeData.getImageData(c, "PButton.Bord.RB.PE"),
			ThemeData.getImageData(c, "PButton.Bord.BB.PE"),
			ThemeData.getImageData(c, "PButton.Bgnd.U.PE"),
			ThemeData.getImageData(c, "PButton.Bgnd.M.PE"),
			ThemeData.getImageData(c, "PButton.Bgnd.L.PE"),

			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.LB.PE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.UB.PE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.RB.PE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.BB.PE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bgnd.U.PE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bgnd.M.PE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bgnd.L.PE"))
		);
	}

	/**
	 * The resting look: plain buttons that are not pressed, unselected toggles outside toolbars,
	 * rolled-over app-toolbar buttons, and custom-coloured buttons that are neither selected nor
	 * pressed.
	 */
	protected void paintColProgressUE(Graphics g, JComponent c) {
		paintFroggyStyle(g, c,

			ThemeData.getImageData(c, "PButton.Bord.LUC.UE"),
			ThemeData.getImageData(c, "PButton.Bord.LBC.UE"),
			ThemeData.getImageData(c, "PButton.Bord.RUC.UE"),
			ThemeData.getImageData(c, "PButton.Bord.RBC.UE"),
			ThemeData.getImageData(c, "PButton.Bord.LB.UE"),
			ThemeData.getImageData(c, "PButton.Bord.UB.UE"),
			ThemeData.getImageData(c, "PButton.Bord.RB.UE"),
			ThemeData.getImageData(c, "PButton.Bord.BB.UE"),
			ThemeData.getImageData(c, "PButton.Bgnd.U.UE"),
			ThemeData.getImageData(c, "PButton.Bgnd.M.UE"),
			ThemeData.getImageData(c, "PButton.Bgnd.L.UE"),

			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.LB.UE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.UB.UE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.RB.UE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bord.BB.UE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bgnd.U.UE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bgnd.M.UE")),
			SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PButton.Bgnd.L.UE"))
		);

	}

	/**
	 * Makes the button look like a piece of toolbar: it fills with the toolbar colour and then
	 * stretches the toolbar border's upper and bottom strips across the full width, at the top and
	 * at the bottom.
	 */
	protected void paintOKButton(Graphics g, JComponent c){
		FrogBorders.ToolBarBorder border = (FrogBorders.ToolBarBorder) SystemHueShift.getBorder(c, "ToolBar.border");
		FrogImageData upperBorder = FrogBorders.ToolBarBorder.getUpperBorder(c);
		border = (FrogBorders.ToolBarBorder) SystemHueShift.getBorder(c, "ToolBar.border");
		FrogImageData bottomBorder = FrogBorders.ToolBarBorder.getBottomBorder(c);

		g.setColor( SystemHueShift.getColor(c, "ToolBar.background"));
		g.fillRect(0, 0, c.getBounds().width, c.getBounds().height);

		if (mMacVendor)
		{
			Image A_upperBorder = FrogBorders.ToolBarBorder.getAUpperBorder(c);
			Image A_bottomBorder = FrogBorders.ToolBarBorder.getABottomBorder(c);

			// The prebuilt images are read from their own origin (0, 0), whereas the other path
			// reads the slice rectangle (left, top, right, bottom) out of the theme image; both
			// keep the slice height and stretch only horizontally.
			g.drawImage(A_upperBorder, 0, 0, c.getBounds().width, upperBorder.getHeight(), 0, 0, upperBorder.getWidth(), upperBorder.getHeight(), null);
			g.drawImage(A_bottomBorder, 0, c.getBounds().height - bottomBorder.getHeight(), c.getBounds().width, c.getBounds().height, 0, 0, bottomBorder.getWidth(), bottomBorder.getHeight(), null);
		}
		else
		{
			g.drawImage(FrogLookAndFeel.getImageFromData(c, upperBorder), 0, 0, c.getBounds().width, upperBorder.getHeight(), upperBorder.getLeft(), upperBorder.getTop(), upperBorder.getRight(), upperBorder.getBottom(), null);
			g.drawImage(FrogLookAndFeel.getImageFromData(c, bottomBorder), 0, c.getBounds().height - bottomBorder.getHeight(), c.getBounds().width, c.getBounds().height, bottomBorder.getLeft(), bottomBorder.getTop(), bottomBorder.getRight(), bottomBorder.getBottom(), null);
		}
	}

	/**
	 * Follows the same pattern as paintOKButton, but with the status bar colour and the status
	 * text field border strips; the arrow itself is drawn later by paintIcon.
	 */
	protected void paintStatusOpenCloseButton(Graphics g, JComponent c){
        FrogImageData upperBorder = FrogBorders.StatusTextFieldBorder.getUpperBorder();
        FrogImageData bottomBorder = FrogBorders.StatusTextFieldBorder.getBottomBorder();
		g.setColor( SystemHueShift.getColor(c, "StatusBar.background"));
		g.fillRect(0, 0, c.getBounds().width, c.getBounds().height);		
		// paint border upper and bottom
        if (mMacVendor) {
            Image A_upperBorder = FrogBorders.StatusTextFieldBorder.getAUpperBorder(c);
            Image A_bottomBorder = FrogBorders.StatusTextFieldBorder.getABottomBorder(c);
            g.drawImage( A_upperBorder,
                    0, 0, c.getBounds().width, upperBorder.getHeight(),
                    0, 0, upperBorder.getWidth(), upperBorder.getHeight(),
                    null );
            g.drawImage( A_bottomBorder,
                    0, c.getBounds().height - bottomBorder.getHeight(),
                    c.getBounds().width, c.getBounds().height,
                    0, 0, bottomBorder.getWidth(), bottomBorder.getHeight(),
                    null );
        } else {
            g.drawImage(FrogLookAndFeel.getImageFromData(c,upperBorder),
                    0, 0, c.getBounds().width, upperBorder.getHeight(),
                    upperBorder.getLeft(), upperBorder.getTop(),
                    upperBorder.getRight(), upperBorder.getBottom(),
                    null);
            g.drawImage(FrogLookAndFeel.getImageFromData(c,bottomBorder),
                    0, c.getBounds().height - bottomBorder.getHeight(),
                    c.getBounds().width, c.getBounds().height,
                    bottomBorder.getLeft(), bottomBorder.getTop(),
                    bottomBorder.getRight(), bottomBorder.getBottom(),
                    null);
		}
	}

    
	/**
	 * Both border strips lose two pixel rows: the upper strip drops its last two and the bottom
	 * strip its first two. With a slice 6 high and a button 20 high, rows 0 to 3 land at y 0 to 4
	 * and rows 2 to 5 at y 16 to 20.
	 */
	protected void paintStatusMenuButton(Graphics g, JComponent c){
        FrogImageData upperBorder = FrogBorders.SystemInfoBorder.getUpperBorder();
		FrogImageData bottomBorder = FrogBorders.SystemInfoBorder.getBottomBorder();

		g.setColor( SystemHueShift.getColor(c, "StatusBar.background"));
		g.fillRect(0, 0, c.getBounds().width, c.getBounds().height);
		
		// paint border upper and bottom
		if (mMacVendor) {
			Image A_upperBorder = FrogBorders.SystemInfoBorder.getAUpperBorder(c);
			Image A_bottomBorder = FrogBorders.SystemInfoBorder.getABottomBorder(c);
			g.drawImage( A_upperBorder, 
						0, 0, c.getBounds().width, upperBorder.getHeight()-2, 
						0, 0, upperBorder.getWidth(), upperBorder.getHeight()-2,
						null );
			g.drawImage( A_bottomBorder,
						0, c.getBounds().height - bottomBorder.getHeight()+2, c.getBounds().width, c.getBounds().height,
						0, 2, bottomBorder.getWidth(), bottomBorder.getHeight(),
						null );
		} else {
			g.drawImage(FrogLookAndFeel.getImageFromData(c, upperBorder),
						0, 0, c.getBounds().width, upperBorder.getHeight()-2,
						upperBorder.getLeft(), upperBorder.getTop(),
						upperBorder.getRight(), upperBorder.getBottom()-2,
						null);
			g.drawImage(FrogLookAndFeel.getImageFromData(c, bottomBorder), 
						0, c.getBounds().height - bottomBorder.getHeight()+2,
						c.getBounds().width, c.getBounds().height,
						bottomBorder.getLeft(), bottomBorder.getTop()+2,
						bottomBorder.getRight(), bottomBorder.getBottom(),
						null);
		}

		// paint menu image
		g.drawImage( FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "Statusbar.Menu")),
			0, 3, ThemeData.getImageData(c, "Statusbar.Menu").getWidth(), ThemeData.getImageData(c, "Statusbar.Menu").getHeight()+3,
			ThemeData.getImageData(c, "Statusbar.Menu").getLeft(),
			ThemeData.getImageData(c, "Statusbar.Menu").getTop(),
			ThemeData.getImageData(c, "Statusbar.Menu").getRight(),
			ThemeData.getImageData(c, "Statusbar.Menu").getBottom(),
			null);
	}

	/**
	 * Fills with the status bar colour and then stretches the whole "Statusbar.Sizebox" slice over
	 * the button's full bounds.
	 */
	protected void paintStatusSizeBoxButton(Graphics g, JComponent c){
		g.setColor( SystemHueShift.getColor(c, "StatusBar.background"));
		g.fillRect(0, 0, c.getBounds().width, c.getBounds().height);
		g.drawImage( FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "Statusbar.Sizebox")),
			0, 0, c.getBounds().width, c.getBounds().height, 
			ThemeData.getImageData(c, "Statusbar.Sizebox").getLeft(),
			ThemeData.getImageData(c, "Statusbar.Sizebox").getTop(),
			ThemeData.getImageData(c, "Statusbar.Sizebox").getRight(),
			ThemeData.getImageData(c, "Statusbar.Sizebox").getBottom(),
			null);	    
	}

	/**
	 * && binds tighter than ||, so the focus border is drawn either for an ordinary button (no
	 * special marker and not of type "Toolbar") or for any button carrying "paintFocusBorder".
	 */
	protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect){
		if (b.getClientProperty("ComboBoxButton") == null && b.getClientProperty("StatusbarMenuButton") == null && b.getClientProperty("StatusbarSizeBox") == null && b.getClientProperty("OKCodeFieldButton") == null && b.getClientProperty("StatusbarOpenCloseButton") == null && !(isInToolbar(b)) ||
				b.getClientProperty("paintFocusBorder") != null){
			FrogBorders.FocusBorder.drawFocus(g, b);
		}
	}

	protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {    	
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        
        FontMetrics fm = g.getFontMetrics();
        // A missing "mnemonicIndex" property leaves -1, which means no underline; if the property
        // is set, it must be an Integer for the cast to succeed.
        int frogMnemonicIndex = -1; 
        Object obj = b.getClientProperty("mnemonicIndex");
        if(obj != null) frogMnemonicIndex = ((Integer)obj).intValue();
        
        if (model.isEnabled()) {
            /* paint the text normally */
            g.setColor(b.getForeground());
            // The baseline is the top of the text area plus the font ascent plus the press shift.
            // With textRect.y 4, ascent 12 and shift 1, the text is drawn at x + 1 with its
            // baseline at y 17.
            UITextUtilities.drawStringUnderlineCharAt(g,text, frogMnemonicIndex, textRect.x + getTextShiftOffset(), textRect.y + fm.getAscent() + getTextShiftOffset());
        }
        else {
            /* paint disabled */
            g.setColor(SystemHueShift.getColor(b, getPropertyPrefix() + "disabledText"));
            // The disabled colour is looked up again on every paint instead of using the cached
            // disabledTextColor field, so it follows the current component's hue shift.
            UITextUtilities.drawStringUnderlineCharAt(g,text, frogMnemonicIndex, textRect.x + getTextShiftOffset(), textRect.y + fm.getAscent() + getTextShiftOffset());
        }
    }
	
	/**
	 * Edges and bands are treated as one-pixel gradients: a vertical edge is sampled column by
	 * column along its top row and drawn as vertical lines, and a band is sampled row by row down
	 * its left column and drawn as horizontal lines. Layering order is fill, left edge, bands,
	 * upper and bottom borders, right edge, and the corner images last, so the corners cover the
	 * line ends.
	 */
	private void paintFroggyStyle(Graphics g, JComponent c,
		FrogImageData LUC,
		FrogImageData LBC,
		FrogImageData RUC,
		FrogImageData RBC,
		FrogImageData LB,
		FrogImageData UB,
		FrogImageData RB,
		FrogImageData BB,
		FrogImageData BGND_U,
		FrogImageData BGND_M,
		FrogImageData BGND_L,
		
		Image A_LB,
		Image A_UB,
		Image A_RB,
		Image A_BB,
		Image A_BGND_U,
		Image A_BGND_M,
		Image A_BGND_L)
	{
		Rectangle bounds = c.getBounds();
		Color color = null;
		
		Insets insets;
		// Only the root pane's default button gets the extra insets, and only while it is enabled
		// and paints focus; every other button uses the shared zero insets.
		if(c.getRootPane() != null && c.equals(c.getRootPane().getDefaultButton()) && c.isEnabled() && ((JButton)c).isFocusPainted()){
			insets = mDefaultButtonInsets;
		} else {
			insets = mEmpyInsets;
		}
				
		// Working copies of the corner widths, so the NoBorder flags can zero them without
		// changing the slice data.
		int RUCwidth = RUC.getWidth();
		int LUCwidth = LUC.getWidth();
		int RBCwidth = RBC.getWidth();
		
		if(Boolean.TRUE.equals(c.getClientProperty("NoBorderLeft")))
		{
			// Zeroing RBCwidth makes the bottom border line start at the left inset instead of
			// after a corner.
			LUCwidth = 0;
			// work on a copy so the shared insets are not changed
			insets = (Insets) insets.clone();
			insets.left = 0;
			RBCwidth = 0;
		}
		
		if(Boolean.TRUE.equals(c.getClientProperty("NoBorderRight")))
		{
			RUCwidth = 0;
			insets = (Insets) insets.clone();
			insets.right = 0;
			RBCwidth = 0;
		}
		
		// The base fill uses the colour at the middle band's top-left pixel; if no colour is
		// found, no fill is drawn and only the line and corner layers are painted.
		color = FrogGIFReader.getColor(c, BGND_M.getPath(), BGND_M.getLeft(), BGND_M.getTop());
		if (color != null)
		{
			g.setColor(color);
			g.fillRect(0 + insets.left, 0 + insets.top, bounds.width - insets.left, bounds.height - insets.bottom);
		}
		
		if (!(Boolean.TRUE.equals(c.getClientProperty("NoBorderLeft"))))
		{
			// Each column of the left edge runs from below the upper-left corner to above the
			// lower-left corner; with corners 3 high, a height of 24 and zero insets, the lines
			// run from y 3 to y 21.
			for(int i = 0; i < LB.getWidth(); i++){
				color = FrogGIFReader.getColor(c, LB.getPath(), LB.getLeft()+i, LB.getTop());
				if(color != null){
					g.setColor(color);
					g.drawLine(0+i, LUC.getHeight()+insets.top, 0+i, bounds.height-LBC.getHeight()-insets.bottom);
				}
			}
		}
		
		// Upper band row i is drawn just under the upper border, at y = UB height + i + top inset,
		// between the two upper corners.
		for(int i = 0; i < BGND_U.getHeight(); i++){
			color = FrogGIFReader.getColor(c, BGND_U.getPath(), BGND_U.getLeft(), BGND_U.getTop()+i);
			if(color != null){
				g.setColor(color);
				g.drawLine(LUCwidth+insets.left, UB.getHeight()+i+insets.top, bounds.width-RUCwidth-insets.right, UB.getHeight()+i+insets.top);
			}
		}
		
		// The lower band sits right above the bottom border. With height 24, BGND_L height 5 and BB
		// height 2, row i is drawn at y = 24 - 5 - 2 + i = 17 + i, minus the bottom inset.
		for(int i = 0; i < BGND_L.getHeight(); i++){
			color = FrogGIFReader.getColor(c, BGND_L.getPath(), BGND_L.getLeft(), BGND_L.getTop()+i);
			if(color != null){
				g.setColor(color);
				g.drawLine(LB.getWidth()+insets.left, bounds.height-BGND_L.getHeight()-BB.getHeight()+i-insets.bottom, bounds.width-RB.getWidth(), bounds.height-BGND_L.getHeight()-BB.getHeight()+i-insets.bottom);
			}
		}
		
		// The upper border is drawn after the bands, so it overwrites any band row that overlaps
		// it.
		for(int i = 0; i < UB.getHeight(); i++){
			color = FrogGIFReader.getColor(c, UB.getPath(), UB.getLeft(), UB.getTop()+i);
			if(color != null){
				g.setColor(color);
				g.drawLine(LUCwidth+insets.left, i+insets.top, bounds.width-RUCwidth, i+insets.top);
			}
		}
		//borderLine BottomBorder
		for(int i = 0; i < BB.getHeight(); i++){
			color = FrogGIFReader.getColor(c, BB.getPath(), BB.getLeft(), BB.getTop()+i);
			if(color != null){
				g.setColor(color);
				// With a height of 24, a bottom slice 2 high and zero insets, the bottom border
				// rows land at y 22 and 23.
				g.drawLine(RBCwidth+insets.left, bounds.height-BB.getHeight()+i-insets.bottom, bounds.width-RBCwidth-insets.right, bounds.height-BB.getHeight()+i-insets.bottom);
			}
		}
		
		if (!(Boolean.TRUE.equals(c.getClientProperty("NoBorderRight"))))
		{
			// Right edge column i lands at x = width - RB width + i - right inset; with width 60
			// and RB 2 wide, that is x 58 and 59.
			for(int i = 0; i < RB.getWidth(); i++){
				color = FrogGIFReader.getColor(c, RB.getPath(), RB.getLeft()+i, RB.getTop());
				if(color != null){
					g.setColor(color);
					g.drawLine(bounds.width-RB.getWidth()+i-insets.right, RUC.getHeight()+insets.top, bounds.width-RB.getWidth()+i-insets.right, bounds.height-RBC.getHeight()-insets.bottom);
				}
			}
		}
		
		// borderLine LeftUpperCorner
		if (!(Boolean.TRUE.equals(c.getClientProperty("NoBorderLeft"))))
		{
			// The corners are copied from their full slice rectangles into destinations of the
			// same size, so they are drawn unscaled at the frame's corners.
			g.drawImage( FrogLookAndFeel.getImageFromData(c, LUC), 
				0+insets.left, 0+insets.top,  LUCwidth+insets.left, LUC.getHeight()+insets.top, 
				LUC.getLeft(), LUC.getTop(), LUC.getRight(), LUC.getBottom(),
				null);
		}
		
		if (!(Boolean.TRUE.equals(c.getClientProperty("NoBorderLeft"))))
		{
			// borderLine LeftBottomCorner
			g.drawImage( FrogLookAndFeel.getImageFromData(c, LBC),
				0+insets.left, bounds.height-LBC.getHeight()-insets.bottom, LBC.getWidth()+insets.left, bounds.height-insets.bottom,
				LBC.getLeft(), LBC.getTop(), LBC.getRight(), LBC.getBottom(),
				null);
		}
		
		if (!(Boolean.TRUE.equals(c.getClientProperty("NoBorderRight"))))
		{
			// borderLine RightUpperCorner
			g.drawImage(FrogLookAndFeel.getImageFromData(c,RUC),
				bounds.width-RUCwidth-insets.right, 0+insets.top, bounds.width-insets.right, RUC.getHeight()+insets.top,
				RUC.getLeft(), RUC.getTop(), RUC.getRight(), RUC.getBottom(),
				null);
				
			// borderLine RightBottomCorner
			g.drawImage( FrogLookAndFeel.getImageFromData(c,RBC),
				bounds.width-RBCwidth-insets.right,bounds.height-RBC.getHeight()-insets.bottom, bounds.width-insets.right, bounds.height-insets.bottom,
				RBC.getLeft(), RBC.getTop(), RBC.getRight(), RBC.getBottom(),
				null);
		}
		
	}

	/**
	 * Its only effect is to set mMacVendor; both installDefaults and getImageDataResources call it
	 * before image data is used.
	 */
	protected static void initializeImageData() {
		if(FrogLookAndFeel.isMACOS9()) mMacVendor = true;
	}
	
	/**
	 * True only when "buttontype" is exactly "Toolbar"; the property has to be a String whenever
	 * it is set, or the cast fails.
	 */
	private boolean isInToolbar(JComponent component) {
	    String strButton = null;
		if(component.getClientProperty("buttontype") != null){
			strButton = (String) component.getClientProperty("buttontype");
			if(strButton.equals("Toolbar")) return true;
		}
	    return false;
	}
	
	/**
	 * Matches only "AppToolbar", so a button is never both a "Toolbar" button and an "AppToolbar"
	 * button.
	 */
	private boolean isInAppToolbar(JComponent component) {
	    String strButton = null;

		if(component.getClientProperty("buttontype") != null){
			strButton = (String) component.getClientProperty("buttontype");
			if(strButton.equals("AppToolbar")) return true;
		}
	    return false;
	}
	
	/**
	 * On the first call, builds an array of 28 theme slices, looked up with a null component, and
	 * caches it; every later call returns that same array.
	 */
	public static FrogImageData[] getImageDataResources() {
		if (null == mImageDataResources) {
			initializeImageData();
			FrogImageData imageDataResources[] = { 	
				ThemeData.getImageData(null, "PButton.Bord.LB.UE"),
				ThemeData.getImageData(null, "PButton.Bord.UB.UE"),
				ThemeData.getImageData(null, "PButton.Bord.RB.UE"),
				ThemeData.getImageData(null, "PButton.Bord.BB.UE"),
				ThemeData.getImageData(null, "PButton.Bgnd.U.UE"),
				ThemeData.getImageData(null, "PButton.Bgnd.M.UE"),
				ThemeData.getImageData(null, "PButton.Bgnd.L.UE"),
				ThemeData.getImageData(null, "Toolbar.Btn.RMB.Out"),
				
				ThemeData.getImageData(null, "PButton.Bord.LB.PE"),
				ThemeData.getImageData(null, "PButton.Bord.UB.PE"),
				ThemeData.getImageData(null, "PButton.Bord.RB.PE"),
				ThemeData.getImageData(null, "PButton.Bord.BB.PE"),
				ThemeData.getImageData(null, "PButton.Bgnd.U.PE"),
				ThemeData.getImageData(null, "PButton.Bgnd.M.PE"),
				ThemeData.getImageData(null, "PButton.Bgnd.L.PE"),
				ThemeData.getImageData(null, "PButton.Bord.LB.FL"),
				ThemeData.getImageData(null, "PButton.Bord.UB.FL"),		
				ThemeData.getImageData(null, "PButton.Bord.RB.FL"),
				ThemeData.getImageData(null, "PButton.Bord.BB.FL"),
				
				ThemeData.getImageData(null, "Toolbar.Btn.RMB.In"),
				ThemeData.getImageData(null, "Toolbar.Btn.MLB.In"),
				ThemeData.getImageData(null, "Toolbar.Btn.LMB.In"),
				ThemeData.getImageData(null, "Toolbar.Btn.MMM.In"),
				ThemeData.getImageData(null, "Toolbar.Btn.MUB.In"),
				ThemeData.getImageData(null, "Toolbar.Btn.MUB.Out"),
				ThemeData.getImageData(null, "Toolbar.Btn.LMB.Out"),
				ThemeData.getImageData(null, "Toolbar.Btn.MMM.Out"),
				ThemeData.getImageData(null, "Toolbar.Btn.MLB.Out")
				};             
				mImageDataResources = imageDataResources;
			} 
		return mImageDataResources;
	}

	/**
	 * Only two properties matter here. "mnemonic" recomputes the underline position from the
	 * button text and the new key, while "displayedMnemonicIndex" copies the new index as it is.
	 * Other events, including text changes, leave "mnemonicIndex" untouched.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
	    // keep the "mnemonicIndex" client property in sync with the button's mnemonic
	    int aMnemonicIndex = -1;
	    if (evt.getPropertyName().equals("mnemonic")) {
	    	AbstractButton b = (AbstractButton)evt.getSource();
			Integer newValue = (Integer) evt.getNewValue();
			aMnemonicIndex =
				UITextUtilities.findDisplayedMnemonicIndex(
					b.getText(),
					newValue);
			b.putClientProperty("mnemonicIndex", new Integer(aMnemonicIndex));
	    } else if ((evt.getPropertyName().equals("displayedMnemonicIndex"))) {
			AbstractButton b = (AbstractButton)evt.getSource();
			Integer newValue = (Integer) evt.getNewValue();
			// intValue requires the event to carry a non-null Integer, which is the case for the
			// displayedMnemonicIndex events that AbstractButton fires.
			aMnemonicIndex = newValue.intValue();
			b.putClientProperty("mnemonicIndex", new Integer(aMnemonicIndex));
	    }
	}
}
