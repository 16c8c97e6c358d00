/*
 * A JButton that takes its background from the UIManager "control" color when built; the focus
 * override only passes the flag on to JButton.
 */
package com.sap.plaf.frog;

import java.awt.Image;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class FrogArrowButton extends JButton implements SwingConstants {

	protected int direction;
	private Image mIcon;
	
	public FrogArrowButton() {
		setBackground(UIManager.getColor("control"));
		
	}

	public void setRequestFocusEnabled(boolean focusable) {
		super.setRequestFocusEnabled(focusable);
	}

}
