package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

/**
 * Changes to BasicTextAreaUI
 * Paints the correct background in the method paintBackground(Graphics g)
 * depending on the current enabled/disabled state of the component.
 */
public class FrogTextAreaUI extends BasicTextAreaUI {


	public static final String __PerforceId = "$Id$";

	protected static FrogTextAreaUI textAreaUI = new FrogTextAreaUI();



	public static ComponentUI createUI(JComponent c)
	{
		return new FrogTextAreaUI();
	}

	/**
	 * A background color set by the application (not a ColorUIResource) on a text area without the
	 * "system" or "theme" property is painted by the superclass; otherwise the theme colors below
	 * are used.
	 */
	public void paintBackground(Graphics g)
	{
		// for system TextAreas, we paint our background color only.
		// for themesupport TextAreas use the background color that is set in the theme
		if ( getComponent().getClientProperty("system") == null && getComponent().getClientProperty("theme") == null
			 && getComponent().getBackground() !=null && !(getComponent().getBackground() instanceof ColorUIResource))
		{
		     super.paintBackground(g);
		}
		else
		{
		// Enabled and editable areas get the text field background; disabled or read-only ones get
		// the hue-shifted read-only color.
		if (getComponent().isEnabled() && getComponent().isEditable())
		{
			g.setColor(UIManager.getColor("TextField.background"));
		}
		else
		{
			g.setColor(SystemHueShift.getColor(getComponent(),"TextPane.readOnlyBackground"));
		}
		g.fillRect(0, 0, getComponent().getWidth(), getComponent().getHeight());
		}
	}

}
