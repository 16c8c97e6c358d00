package com.sap.plaf.frog.util;

import java.awt.Graphics;

import javax.swing.LookAndFeel;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Helpers of the Frog look and feel.
 */
public class FrogUtil
{
	/**
	 * @param laf the installed look and feel, possibly null
	 * @return false when the look and feel is the host program's ("platin") one, which takes over
	 *         tracing; true for the plain Frog look and feel and any other
	 */
	public static boolean isStandAlone(LookAndFeel laf)
	{
		return laf == null || !laf.getClass().getName().startsWith("com.sap.platin.");
	}

	/**
	 * Draws the outline of a disabled area in the control shadow colour.
	 */
	public static void drawDisabledBorder(Graphics g, int x, int y, int w, int h)
	{
		g.setColor(MetalLookAndFeel.getControlShadow());
		g.drawRect(x, y, w - 1, h - 1);
	}
}
