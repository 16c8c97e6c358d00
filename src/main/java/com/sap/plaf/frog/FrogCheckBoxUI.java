/*
 * Gives check boxes the radio button UI under the "CheckBox." key prefix, with one UI instance
 * shared by every check box. Each paint reloads the icon field from SystemHueShift before the
 * superclass draws, so the UIManager icon read in installDefaults only lasts until the first
 * paint.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class FrogCheckBoxUI extends FrogRadioButtonUI {    
	private static final FrogCheckBoxUI checkboxUI = new FrogCheckBoxUI();

	private static final String propertyPrefix = "CheckBox.";
	
	private boolean defaults_initialized = false;
    
	public static ComponentUI createUI(JComponent b) {
	    return checkboxUI;
	}
	
	public String getPropertyPrefix() {
	    return propertyPrefix;
	}
	
	public void installDefaults(AbstractButton b) {
	    super.installDefaults(b);
	    b.setOpaque(false);
	    // The flag sits on the shared instance, so the icon lookup happens on the first install
	    // and again only after an uninstall clears the flag.
	    if (!defaults_initialized) {
		icon = UIManager.getIcon(getPropertyPrefix() + "icon");
	    	defaults_initialized = true;
	    }
	}

	public void paint(Graphics g, JComponent c) {
		icon = SystemHueShift.getIcon(c, getPropertyPrefix() + "icon");

		super.paint(g, c);
	}
	
	protected void uninstallDefaults(AbstractButton b) {
	    super.uninstallDefaults(b);
	    defaults_initialized = false;
	}
}
