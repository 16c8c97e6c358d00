package com.sap.plaf.synth;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Paints the focus indication of the Nova components: a dashed rectangle one pixel inside the
 * focused component, in the colour "Focus.color" (black where that is not set). The components
 * call checkFocusedComponent while they paint; the rectangle is drawn once their painting has
 * reached the screen.
 */
public class NovaFocusPaintManager
{
  private static final NovaFocusPaintManager mCurrentManager = new NovaFocusPaintManager();

  public static NovaFocusPaintManager getCurrentManager()
  {
    return mCurrentManager;
  }

  public void checkFocusedComponent(final JComponent c)
  {
    if (!c.hasFocus())
      return;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        Graphics g = c.getGraphics();
        if (g == null || !c.hasFocus())
          return;
        Color color = UIManager.getColor("Focus.color");
        g.setColor(color != null ? color : Color.black);
        BasicGraphicsUtils.drawDashedRect(g, 1, 1, c.getWidth() - 2, c.getHeight() - 2);
        g.dispose();
      }
    });
  }
}
