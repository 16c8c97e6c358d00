/*
 * Checkbox UI for SystemCheckBox components that fills the text area's background colour behind
 * the label before painting the text; one instance is shared by all checkboxes.
 */
package com.sap.plaf.frog;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class FrogSystemCheckBoxUI extends FrogCheckBoxUI
{
  public static final String __PerforceId = "$Id: //javagui/700_COR/src/java/com/sap/plaf/frog/FrogSystemCheckBoxUI.java#1 $";

  // This is used to save the ui between uninstalls.
  private static final FrogSystemCheckBoxUI checkboxUI = new FrogSystemCheckBoxUI();
  /**
   * This is an instance field on the single shared UI, so it stays set across every checkbox the
   * UI is installed on.
   */
  private boolean mHueShiftInitialized = false;
  
  public void installDefaults(AbstractButton b){
      super.installDefaults(b);
      
      // The gap is set only on the first install.
      if (! mHueShiftInitialized) {
          defaultTextIconGap = 8;
      }
      mHueShiftInitialized = true;
  }

  public static ComponentUI createUI(JComponent b) 
  { 
    return checkboxUI; 
  }

  protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
  {
    // Requires a SystemCheckBox. The fill ends gap pixels short of the right edge: with textRect.x
    // 20, component width 100 and gap 8 it runs from x=19 to 93, and it is 4 pixels shorter than
    // the text.
    g.setColor(((SystemCheckBox)c).getTextAreaBackground());
    g.fillRect(textRect.x-1,textRect.y+2,c.getWidth()-defaultTextIconGap - (textRect.x-2),textRect.height-4);    
    super.paintText(g, c, textRect, text);
  }
}
