package com.sap.plaf.common;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Painting helpers of the Nova delegates.
 */
public class UIUtils
{
  /**
   * Draws the Image held by the component's "backgroundimage" client property at the component's
   * origin, at its own size; nothing when the property holds no Image.
   */
  public static void paintBackgroundImage(Graphics g, JComponent c)
  {
    Object image = c.getClientProperty("backgroundimage");
    if (image instanceof Image)
      g.drawImage((Image) image, 0, 0, c);
  }
}
