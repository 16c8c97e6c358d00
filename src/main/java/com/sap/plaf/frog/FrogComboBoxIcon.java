/*
 * Paints the combo box arrow image from SystemHueShift at the right edge of the component, shifted
 * one pixel right and down while a button holding it is pressed and armed. Width and height come
 * from an icon looked up once through a new JPanel and kept in mIcon. Painting, by contrast, looks
 * the icon up again for the actual component each time.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class FrogComboBoxIcon implements Icon, Serializable {
	private Icon mIcon = null;
	
	public void paintIcon(Component c, Graphics g, int x, int y) {
		JComponent component = (JComponent) c;
		int iconWidth		= getIconWidth();

		ButtonModel model = null;
		Icon icon = SystemHueShift.getIcon(component, "ComboBox.iconButton");
		if (c instanceof AbstractButton) {
			model = ((AbstractButton) component).getModel();	
		}
		
		if (model!=null && model.isPressed() && model.isArmed()) {
			   // The x argument is ignored; for example, with component width 100 and icon width
			   // 16 the icon paints at x 85 when pressed and at 84 otherwise.
			   icon.paintIcon(c, g, c.getWidth() - iconWidth + 1, y+1);
		} else {
			   icon.paintIcon(c, g, c.getWidth() - iconWidth, y);
		}
	}

	public int getIconWidth() {
		if (mIcon != null)
			return mIcon.getIconWidth();
		else {
			// A JPanel stands in for the component, since width and height are asked for without
			// one.
			JPanel c = new JPanel();
			mIcon = SystemHueShift.getIcon(c, "ComboBox.iconButton");
			return mIcon.getIconWidth();
		}
	}	


	public int getIconHeight() {	
		if (mIcon != null)
			return mIcon.getIconHeight();
		else {
			JPanel c = new JPanel();
			mIcon = SystemHueShift.getIcon(c, "ComboBox.iconButton");
			return mIcon.getIconHeight();
		}
	}
}
