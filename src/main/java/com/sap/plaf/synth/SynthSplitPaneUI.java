package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;

/**
 * Swing's Synth split pane delegate with the members that the JDK keeps to itself and the Nova
 * split pane builds on: the context of a region, whose state subclasses decide, and the painter.
 */
public class SynthSplitPaneUI extends javax.swing.plaf.synth.SynthSplitPaneUI
{
  protected SynthContext getContext(JComponent c, Region region)
  {
    return new SynthContext(c, region, SynthLookAndFeel.getStyle(c, region), getComponentState(c, region));
  }

  protected int getComponentState(JComponent c, Region subregion)
  {
    return SynthLookAndFeel.getComponentState(c);
  }
}
