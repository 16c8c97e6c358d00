package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

/**
 * Swing's Synth panel delegate with the members that the JDK keeps to itself and the Nova panel
 * builds on.
 */
public class SynthPanelUI extends javax.swing.plaf.synth.SynthPanelUI
{
  protected int getComponentState(JComponent c)
  {
    return SynthLookAndFeel.getComponentState(c);
  }

  protected SynthContext getContext(JComponent c, int state)
  {
    return new SynthContext(c, Region.PANEL, SynthLookAndFeel.getStyle(c, Region.PANEL), state);
  }

  /**
   * @return the context's painter, or one that paints nothing where the style has none
   */
  protected SynthPainter getPainter(SynthContext context)
  {
    SynthPainter painter = context.getStyle().getPainter(context);
    return painter != null ? painter : new SynthPainter() {};
  }
}
