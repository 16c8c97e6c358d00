package com.sap.plaf.synth;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * The arrow button of the Nova split pane divider's one-touch buttons.
 */
public class NovaArrowButton extends BasicArrowButton
{
  public NovaArrowButton(int direction)
  {
    super(direction);
  }
}
