package com.sap.plaf.frog;

import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.metal.MetalComboBoxButton;

/**
 * The arrow button of the combo box; FrogButtonUI paints its background plain ("ComboBoxButton").
 */
public class FrogComboBoxButton extends MetalComboBoxButton
{
    public FrogComboBoxButton(JComboBox cb, Icon icon, boolean iconOnly, CellRendererPane pane, JList list)
    {
        super(cb, icon, iconOnly, pane, list);
    }

    /**
     * The button of an editable combo box shows only its own icon, which FrogButtonUI paints; the
     * combo icon stands beside the current value of the others.
     */
    public void paintComponent(Graphics g)
    {
        if (isIconOnly())
            ui.update(g, this);
        else
            super.paintComponent(g);
    }
}
