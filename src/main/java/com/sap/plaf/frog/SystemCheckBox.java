package com.sap.plaf.frog;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * A check box whose text stands on a coloured area, as the system list of the customizing panel
 * shows it. FrogSystemCheckBoxUI paints it.
 */
public class SystemCheckBox extends JCheckBox
{
  private static final String uiClassID = "SystemCheckBoxUI";

  private Color mTextAreaBackground;

  /**
   * @return "SystemCheckBoxUI" where the look and feel maps it, else the check box id
   */
  public String getUIClassID()
  {
    return UIManager.get( uiClassID ) != null ? uiClassID : super.getUIClassID();
  }

  public void setTextAreaBackground(Color c)
  {
    mTextAreaBackground = c;
    repaint();
  }

  public Color getTextAreaBackground()
  {
    return mTextAreaBackground;
  }
}
