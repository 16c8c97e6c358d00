package com.sap.plaf.frog;

import javax.swing.plaf.basic.BasicRadioButtonUI;

/**
 * The base of FrogCheckBoxUI: paints the button's icon field, which its subclasses set, and the
 * text through paintText, which they may override.
 */
public class FrogRadioButtonUI extends BasicRadioButtonUI
{
}
