package com.sap.plaf.frog.util;

import javax.swing.LookAndFeel;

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
}
