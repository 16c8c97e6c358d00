package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

/**
 * Swing's SynthLookAndFeel with the helpers that the JDK keeps to itself and the Nova delegates
 * call.
 */
public class SynthLookAndFeel extends javax.swing.plaf.synth.SynthLookAndFeel
{
  /**
   * @return ENABLED, with FOCUSED while the component owns the focus, or DISABLED
   */
  public static int getComponentState(Component c)
  {
    if (!c.isEnabled())
      return SynthConstants.DISABLED;
    return c.isFocusOwner() ? SynthConstants.ENABLED | SynthConstants.FOCUSED : SynthConstants.ENABLED;
  }

  /**
   * Fills an opaque component with its style's background colour.
   */
  public static void update(SynthContext context, Graphics g)
  {
    JComponent c = context.getComponent();
    if (c.isOpaque())
    {
      g.setColor(context.getStyle().getColor(context, ColorType.BACKGROUND));
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }
  }

  /**
   * @return the context's painter, or one that paints nothing where the style has none
   */
  public static SynthPainter getPainter(SynthContext context)
  {
    SynthPainter painter = context.getStyle().getPainter(context);
    return painter != null ? painter : new SynthPainter() {};
  }
}
