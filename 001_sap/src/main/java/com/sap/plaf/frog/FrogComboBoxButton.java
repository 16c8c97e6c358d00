package com.sap.plaf.frog;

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
}
