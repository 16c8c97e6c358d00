package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * The borders of the Frog look and feel and the sprites they are drawn from. The get...Border and
 * get...Image methods give the sprite, those without a component in the default theme; the
 * getA...Border methods give it cropped in the component's theme.
 */
public class FrogBorders {

	/**
	 * The focus indication: a dashed rectangle in the focus colour.
	 */
	public static class FocusBorder {

		/** Draws the focus rectangle 3 pixels inside the component. */
		public static void drawFocus(Graphics g, JComponent c) {
			g.setColor(SystemHueShift.getColor(c, "Button.focus"));
			drawFocusRect(g, 3, 3, c.getWidth() - 6, c.getHeight() - 6);
		}

		/** Draws a dashed rectangle in the current colour. */
		public static void drawFocusRect(Graphics g, int x, int y, int width, int height) {
			BasicGraphicsUtils.drawDashedRect(g, x, y, width, height);
		}
	}

	/**
	 * The tool bar border: the upper and bottom strips stretched over the width.
	 */
	public static class ToolBarBorder extends AbstractBorder implements UIResource {

		public static FrogImageData getUpperBorder(JComponent c) {
			return ThemeData.getImageData(c, "Toolbar.Bord.UB");
		}

		public static FrogImageData getBottomBorder(JComponent c) {
			return ThemeData.getImageData(c, "Toolbar.Bord.BB");
		}

		public static Image getAUpperBorder(JComponent c) {
			return SystemHueShift.getCropImage(c, getUpperBorder(c));
		}

		public static Image getABottomBorder(JComponent c) {
			return SystemHueShift.getCropImage(c, getBottomBorder(c));
		}

		public void paintBorder(Component comp, Graphics g, int x, int y, int width, int height) {
			JComponent c = (JComponent) comp;
			FrogImageData upper = getUpperBorder(c);
			FrogImageData bottom = getBottomBorder(c);
			g.drawImage(FrogLookAndFeel.getImageFromData(c, upper), x, y, x + width, y + upper.getHeight(),
				upper.getLeft(), upper.getTop(), upper.getRight(), upper.getBottom(), null);
			g.drawImage(FrogLookAndFeel.getImageFromData(c, bottom), x, y + height - bottom.getHeight(), x + width, y + height,
				bottom.getLeft(), bottom.getTop(), bottom.getRight(), bottom.getBottom(), null);
		}

		public Insets getBorderInsets(Component c, Insets insets) {
			insets.top = getUpperBorder((JComponent) c).getHeight();
			insets.bottom = getBottomBorder((JComponent) c).getHeight();
			insets.left = insets.right = 0;
			return insets;
		}
	}

	/**
	 * The strips above and below the status bar's text fields and buttons.
	 */
	public static class StatusTextFieldBorder {

		public static FrogImageData getUpperBorder() {
			return ThemeData.getImageData(null, "Statusbar.Bord.UB");
		}

		public static FrogImageData getBottomBorder() {
			return ThemeData.getImageData(null, "Statusbar.Bord.BB");
		}

		public static Image getAUpperBorder(JComponent c) {
			return SystemHueShift.getCropImage(c, getUpperBorder());
		}

		public static Image getABottomBorder(JComponent c) {
			return SystemHueShift.getCropImage(c, getBottomBorder());
		}
	}

	/**
	 * The strips above and below the status bar's system information field and menu button.
	 */
	public static class SystemInfoBorder {

		public static FrogImageData getUpperBorder() {
			return ThemeData.getImageData(null, "Statusbar.SystemInfo.UB");
		}

		public static FrogImageData getBottomBorder() {
			return ThemeData.getImageData(null, "Statusbar.SystemInfo.BB");
		}

		public static Image getAUpperBorder(JComponent c) {
			return SystemHueShift.getCropImage(c, getUpperBorder());
		}

		public static Image getABottomBorder(JComponent c) {
			return SystemHueShift.getCropImage(c, getBottomBorder());
		}
	}

	/**
	 * The left and right edges of a docked popup menu.
	 */
	public static class PopupMenuDockedBorder {

		public static FrogImageData getLBImage() {
			return ThemeData.getImageData(null, "PopupMenu.Bord.LB");
		}

		public static FrogImageData getRBImage() {
			return ThemeData.getImageData(null, "PopupMenu.Bord.RB");
		}
	}
}
