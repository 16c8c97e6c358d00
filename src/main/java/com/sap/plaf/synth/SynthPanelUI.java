package com.sap.plaf.synth;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;

/**
 * Swing's Synth panel delegate with the members that the JDK keeps to itself and the Nova panel
 * builds on.
 */
public class SynthPanelUI extends javax.swing.plaf.synth.SynthPanelUI
{
  /** The state holds FOCUSED: the panel is painted again when it gains or loses the focus. */
  private final FocusListener mFocusListener = new FocusListener() {
    public void focusGained(FocusEvent e) {
      e.getComponent().repaint();
    }

    public void focusLost(FocusEvent e) {
      e.getComponent().repaint();
    }
  };

  protected void installListeners(JPanel p)
  {
    super.installListeners(p);
    p.addFocusListener(mFocusListener);
  }

  protected void uninstallListeners(JPanel p)
  {
    super.uninstallListeners(p);
    p.removeFocusListener(mFocusListener);
  }

  protected int getComponentState(JComponent c)
  {
    return SynthLookAndFeel.getComponentState(c);
  }

  protected SynthContext getContext(JComponent c, int state)
  {
    return new SynthContext(c, Region.PANEL, SynthLookAndFeel.getStyle(c, Region.PANEL), state);
  }
}
