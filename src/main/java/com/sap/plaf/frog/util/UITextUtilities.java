package com.sap.plaf.frog.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Text painting and layout helpers of the Frog delegates.
 */
public class UITextUtilities
{
	/**
	 * Draws the text with its baseline at y and underlines the character at underlinedIndex;
	 * -1 means no underline.
	 */
	public static void drawStringUnderlineCharAt(Graphics g, String text, int underlinedIndex, int x, int y)
	{
		BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, underlinedIndex, x, y);
	}

	/**
	 * Draws the text with its baseline at y, underlining the character at underlinedIndex or, when
	 * that is -1, the first occurrence of underlinedChar (0 for none).
	 */
	public static void paintText(Graphics g, String text, int underlinedChar, int x, int y, int underlinedIndex)
	{
		if (underlinedIndex < 0)
			underlinedIndex = findDisplayedMnemonicIndex(text, underlinedChar);
		drawStringUnderlineCharAt(g, text, underlinedIndex, x, y);
	}

	/**
	 * @param text the text, possibly null
	 * @param mnemonic the mnemonic key code or character, 0 for none
	 * @return the index of the first character of the text that matches the mnemonic, ignoring
	 *         case, or -1
	 */
	public static int findDisplayedMnemonicIndex(String text, int mnemonic)
	{
		if (text == null || mnemonic == 0)
			return -1;
		char upper = Character.toUpperCase((char) mnemonic);
		for (int i = 0; i < text.length(); i++)
		{
			if (Character.toUpperCase(text.charAt(i)) == upper)
				return i;
		}
		return -1;
	}

	/**
	 * Lays out icon and text in viewR as SwingUtilities.layoutCompoundLabel does.
	 */
	public static String layoutCompoundLabel(JComponent c, FontMetrics fm, String text, Icon icon,
		int verticalAlignment, int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition,
		Rectangle viewR, Rectangle iconR, Rectangle textR, int textIconGap)
	{
		return SwingUtilities.layoutCompoundLabel(c, fm, text, icon, verticalAlignment, horizontalAlignment,
			verticalTextPosition, horizontalTextPosition, viewR, iconR, textR, textIconGap);
	}
}
