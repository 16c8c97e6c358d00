/*
 * Fills Metal's colour and font slots for the Frog theme. The six primary and secondary colours
 * are fixed palette indices looked up through FrogGIFReader on every call. Each font getter builds
 * a new FontUIResource from a FontInfo default font, either restyled with deriveFont or taken in
 * its reduced form unchanged.
 */
package com.sap.plaf.frog;

import com.sap.plaf.common.FontInfo;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

/**
 * The Frog theme that FrogLookAndFeel installs as Metal's current theme. Its colours are palette
 * entries of the last loaded sheet (see FrogTheme); its fonts are FontInfo's default fonts.
 */
public class FrogDefaultTheme extends FrogTheme {

	public String getName() {
		return "Frog";
	}

	protected ColorUIResource getPrimary1() {
		// The lookup runs on each call rather than once, so the returned colour follows whichever
		// sheet was loaded most recently.
		return FrogGIFReader.getColor(90);
	}

	protected ColorUIResource getPrimary2() {
		return FrogGIFReader.getColor(89);
	}

	protected ColorUIResource getPrimary3() {
		return FrogGIFReader.getColor(75);
	}

	protected ColorUIResource getSecondary1() {
		return FrogGIFReader.getColor(87);
	}

	protected ColorUIResource getSecondary2() {
		return FrogGIFReader.getColor(83);
	}

	protected ColorUIResource getSecondary3() {
		return FrogGIFReader.getColor(81);
	}

	/**
	 * deriveFont keeps the default font's family and size and replaces only its style; every call
	 * returns a new resource.
	 */
	private static FontUIResource font(int fontType, int style) {
		return new FontUIResource(FontInfo.getDefaultFont(fontType).deriveFont(style));
	}

	/**
	 * Reduced fonts are used as FontInfo returns them, with no style applied.
	 */
	private static FontUIResource reducedFont(int fontType) {
		return new FontUIResource(FontInfo.getDefaultReducedFont(fontType));
	}

	public FontUIResource getControlTextFont() {
		return font(FontInfo.CONTROL, Font.PLAIN);
	}

	public FontUIResource getControlTextFontBold() {
		return font(FontInfo.CONTROL, Font.BOLD);
	}

	public FontUIResource getSystemTextFont() {
		return font(FontInfo.LABEL, Font.PLAIN);
	}

	public FontUIResource getUserTextFont() {
		return font(FontInfo.EDITPROP, Font.PLAIN);
	}

	public FontUIResource getMenuTextFont() {
		return font(FontInfo.MENU, Font.PLAIN);
	}

	public FontUIResource getWindowTitleFont() {
		// The window title uses the same bold control font as getControlTextFontBold.
		return font(FontInfo.CONTROL, Font.BOLD);
	}

	public FontUIResource getSubTextFont() {
		return reducedFont(FontInfo.CONTROL);
	}

	public FontUIResource getAbapTextFont() {
		return font(FontInfo.EDITFIXED, Font.PLAIN);
	}

	public FontUIResource getOKCodeFont() {
		return font(FontInfo.EDITPROP, Font.PLAIN);
	}

	public FontUIResource getEmphasizedFont() {
		// The bold style is applied explicitly here even though the FontInfo type is already a
		// bold variant.
		return font(FontInfo.EDITPROPBOLD, Font.BOLD);
	}

	public FontUIResource getHeader1Font() {
		return font(FontInfo.CONTROLBIG2, Font.BOLD);
	}

	public FontUIResource getHeader2Font() {
		return font(FontInfo.CONTROLBIG1, Font.BOLD);
	}

	public FontUIResource getHeader3Font() {
		return font(FontInfo.CONTROLBOLD, Font.BOLD);
	}

	public FontUIResource getHeader4Font() {
		return font(FontInfo.CONTROL, Font.BOLD);
	}

	public FontUIResource getLabelFont() {
		return font(FontInfo.LABEL, Font.PLAIN);
	}

	public FontUIResource getLabelSmallFont() {
		return reducedFont(FontInfo.LABEL);
	}

	public FontUIResource getLegendFont() {
		return reducedFont(FontInfo.LABEL);
	}

	public FontUIResource getMonospaceFont() {
		return font(FontInfo.EDITFIXED, Font.PLAIN);
	}

	public FontUIResource getStandardFont() {
		return font(FontInfo.EDITPROP, Font.PLAIN);
	}

	public FontUIResource getReferenceFont() {
		// Italic is likewise forced on top of the italic FontInfo type.
		return font(FontInfo.EDITPROPITALIC, Font.ITALIC);
	}
}
