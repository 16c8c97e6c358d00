package com.sap.plaf.frog;

import javax.swing.plaf.metal.MetalComboBoxEditor;

/**
 * The editor of an editable combo box, a text field.
 */
public class FrogComboBoxEditor extends MetalComboBoxEditor
{
    /**
     * The editor that the look and feel installs, replaced when the look and feel changes.
     */
    public static class UIResource extends FrogComboBoxEditor implements javax.swing.plaf.UIResource
    {
    }
}
