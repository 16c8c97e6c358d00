package com.sap.plaf.synth;

import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

/**
 * The divider of a Synth split pane (the JDK's own is not public): painted by the split pane
 * style's painter for the divider region, in the state that the split pane UI gives it.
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
    SynthPainter painter = SynthLookAndFeel.getPainter(context);
    painter.paintSplitPaneDividerBackground(context, g, 0, 0, getWidth(), getHeight(), orientation);
    painter.paintSplitPaneDividerForeground(context, g, 0, 0, getWidth(), getHeight(), orientation);
    super.paint(g);
  }

  /**
   * @return the one-touch button size of the divider's style, ONE_TOUCH_SIZE if it has none
   */
  protected int lookupOneTouchSize()
  {
    SynthContext context = ((SynthSplitPaneUI) splitPaneUI).getContext(splitPane, Region.SPLIT_PANE_DIVIDER);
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
