package com.sap.plaf.frog;

import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * The renderer of the combo box's list and current value; as a UIResource it is replaced when the
 * look and feel changes.
 */
public class FrogComboBoxRenderer extends BasicComboBoxRenderer implements UIResource
{
}
