package com.sap.plaf.frog;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * The listener that FrogToggleButtonUI gives each toggle button.
 */
public class FrogToggleButtonListener extends BasicButtonListener
{
	public FrogToggleButtonListener(AbstractButton b)
	{
		super(b);
	}
}
