/*
 * Paints a check box's mark as a square cut out of theme image data, picking the image from the
 * state of the check box's model. paintIcon reads the JCheckBox model, looks up a FrogImageData
 * through ThemeData, and hands it to paintFroggyStyle2. That method gets the Image from
 * FrogLookAndFeel and scales the data's source rectangle into a square whose side is
 * getControlSize. Width and height come from the same size, so setting a size property through
 * setControlSizeProperty changes layout and painting together.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.HueShiftTheme;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

public class FrogCheckBoxIcon implements Icon, UIResource, Serializable {
	private static final int kDefaultCheckBoxSize = 15;

	private String mCheckBoxSizeProperty = "";
	private HueShiftTheme mTheme = null;

	public FrogCheckBoxIcon(HueShiftTheme theme) {
		mTheme = theme;
	}

	public void reloadHueShiftDefaults() { }

	/**
	 * Returns 15 until setControlSizeProperty names a UIManager key; after that, the key's value
	 * is cast to Integer without a check, so it must hold one.
	 */
	protected int getControlSize() {
		return mCheckBoxSizeProperty == "" ? kDefaultCheckBoxSize : ((Integer) UIManager.get(mCheckBoxSizeProperty)).intValue();
	}

	public void setControlSizeProperty(String p) {
		mCheckBoxSizeProperty = p;
	}
	
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Because of this cast, the icon can only be painted for a JCheckBox.
		JCheckBox cb = (JCheckBox) c;
		ButtonModel model = cb.getModel();

		// Each of the six combinations of enabled, pressed-and-armed and selected picks its own
		// image key; a disabled box ignores the pressed state.
		if (model.isEnabled()) {
			if (model.isPressed() && model.isArmed()) {
				if (model.isSelected())
					paintFroggyStyle2(g, cb, x, y, ThemeData.getImageData(cb, "CButton.CF"));
				else  
					paintFroggyStyle2(g, cb, x, y, ThemeData.getImageData(cb, "CButton.UF"));
			} else {
				if (model.isSelected()) 
					paintFroggyStyle2(g, cb, x, y, ThemeData.getImageData(cb, "CButton.CE"));
				else 
					paintFroggyStyle2(g, cb, x, y, ThemeData.getImageData(cb, "CButton.UE"));
			}
		} else {
			if (model.isSelected()) 
				paintFroggyStyle2(g, cb, x, y, ThemeData.getImageData(cb, "CButton.CD"));
			else 
				paintFroggyStyle2(g, cb, x, y, ThemeData.getImageData(cb, "CButton.UD"));
		}
	}

	private void paintFroggyStyle(Graphics g, Component c, int x, int y, Image box) {
		g.drawImage(box, x, y, getControlSize(), getControlSize(), null);
	}
	
	// uses FrogImageData
	private void paintFroggyStyle2(Graphics g, JComponent c, int x, int y, FrogImageData imageData) {
		Image img = FrogLookAndFeel.getImageFromData(c, imageData);
		// Copies the source rectangle (left, top)-(right, bottom) onto (x, y)-(x+size, y+size);
		// for example, size 15 at (2, 3) fills out to corner (17, 18).
		g.drawImage(img, 
					x, y, x + getControlSize(), y + getControlSize(), 
					imageData.getLeft(), imageData.getTop(), imageData.getRight(), imageData.getBottom(),
 					null);

	}
	
	public int getIconWidth() {
		return getControlSize();
	}

	public int getIconHeight() {
		return getControlSize();
	}

}
