package com.sap.plaf.synth;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * The arrow button of the Nova split pane divider's one-touch buttons. Its arrow and edges take the
 * look and feel's control colours where it sets them, else fixed ones (SynthLookAndFeel sets none),
 * as the divider handle does.
 */
public class NovaArrowButton extends BasicArrowButton
{
  public NovaArrowButton(int direction)
  {
    super(direction, UIManager.getColor("control"), color("controlShadow", Color.gray),
      color("controlDkShadow", Color.darkGray), color("controlLtHighlight", Color.white));
  }

  private static Color color(String key, Color fixed)
  {
    Color color = UIManager.getColor(key);
    return color != null ? color : fixed;
  }
}
