/*
 * Swing UI delegate for toggle buttons that reuses FrogButtonUI but reads its colors from
 * "ToggleButton."-prefixed UIManager keys and gives each button a FrogToggleButtonListener. One
 * shared instance serves every component, so the focus, select and disabled-text colors are held
 * once for all toggle buttons.
 */
package com.sap.plaf.frog;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;

/************************************************************************
 * FrogToggleButtonUI class. This UI class derives from FrogButtonUI instead of
 * extending the MetalToggleButtonUI class.
 */

public class FrogToggleButtonUI extends FrogButtonUI
{

	public static final String __PerforceId    = "$Id$";

	/**
	 * createUI returns this one instance for every component.
	 */
	private static final FrogToggleButtonUI frogToggleButtonUI = new FrogToggleButtonUI();
	private static boolean mDefaultsInitialized = false;

  /**
   * With this prefix, installDefaults looks up keys such as "ToggleButton.focus" and
   * "ToggleButton.select".
   */
  private final static String propertyPrefix = "ToggleButton" + ".";


    public static ComponentUI createUI(JComponent b) {
		return frogToggleButtonUI;
    }

	protected String getPropertyPrefix() {
		return propertyPrefix;
    }

    public void installUI(JComponent c) {
	try {
	    super.installUI(c);
	} catch (ClassCastException cce) {
	// components that are not buttons are silently ignored
	}
    }

	public void installDefaults(JComponent c) {
		super.installDefaults((AbstractButton)c);
		if(FrogButtonUI.areDefaultsInitialized())
		{
			mDefaultsInitialized = true;
		}
		else
		{
			mDefaultsInitialized = false;
		}
		if(!mDefaultsInitialized)
			mDefaultsInitialized = true;
		// Re-read from UIManager on each install, so a later install overwrites the values every
		// toggle button sees.
		focusColor = UIManager.getColor(getPropertyPrefix() + "focus");
		selectColor = UIManager.getColor(getPropertyPrefix() + "select");
		disabledTextColor = UIManager.getColor(getPropertyPrefix() +
			"disabledText");
	}

	public void uninstallDefaults(AbstractButton b) {
		super.uninstallDefaults(b);
	}

  /**
   * Each button gets its own listener, even though the UI object is shared.
   */
  protected BasicButtonListener createButtonListener(AbstractButton b) {
	  return new FrogToggleButtonListener( b );
    }

  protected Color getSelectColor() { return selectColor; }
  protected Color getDisabledTextColor() { return disabledTextColor; }
  protected Color getFocusColor() { return focusColor; }


    private boolean isPresSel( ButtonModel model ) {
        return model.isSelected() || ( model.isArmed() && model.isPressed() ) || ( model.isSelected() );
    }

}
