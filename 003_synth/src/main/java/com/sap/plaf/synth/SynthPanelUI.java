package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;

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
}
