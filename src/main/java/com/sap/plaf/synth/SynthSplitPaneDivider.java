package com.sap.plaf.synth;

import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

/**
 * The divider of a Synth split pane (the JDK's own is not public): filled with the background
 * colour of the divider region's style where that is opaque and painted by its painter, in the
 * state that the split pane UI gives it.
 */
public class SynthSplitPaneDivider extends BasicSplitPaneDivider
{
  public SynthSplitPaneDivider(BasicSplitPaneUI ui)
  {
    super(ui);
  }

  public void paint(Graphics g)
  {
    SynthContext context = ((SynthSplitPaneUI) splitPaneUI).getContext(splitPane, Region.SPLIT_PANE_DIVIDER);
    if (context.getStyle().isOpaque(context))
    {
      g.setColor(context.getStyle().getColor(context, ColorType.BACKGROUND));
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    SynthPainter painter = SynthLookAndFeel.getPainter(context);
    painter.paintSplitPaneDividerBackground(context, g, 0, 0, getWidth(), getHeight(), orientation);
    painter.paintSplitPaneDividerForeground(context, g, 0, 0, getWidth(), getHeight(), orientation);
    super.paint(g);
  }

  /**
   * @return the one-touch button size of the split pane's style, ONE_TOUCH_SIZE if it has none; the
   *         divider that asks is not yet the UI's, so the UI's divider state is not read
   */
  protected int lookupOneTouchSize()
  {
    SynthContext context = ((SynthSplitPaneUI) splitPaneUI).getContext(splitPane);
    return context.getStyle().getInt(context, "SplitPaneDivider.oneTouchButtonSize", ONE_TOUCH_SIZE);
  }

  /**
   * @return the direction of the arrow of the left (top) or right (bottom) one-touch button
   */
  protected int mapDirection(boolean isLeft)
  {
    if (splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT)
      return isLeft ? SwingConstants.WEST : SwingConstants.EAST;
    return isLeft ? SwingConstants.NORTH : SwingConstants.SOUTH;
  }
}
