package com.sap.plaf.frog.customizing;

import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.Image;

import javax.swing.JDialog;

/**
 * Defines the interface of the dialog used for HueShift declaration
 * in the customizing.
 */
public interface HueShiftDialogI extends SystemColorDialogI
{
  /** Perforce revision identifier */
  final static String __PerforceId = "$Id: //javagui/640_COR/src/java/com/sap/plaf/frog/customizing/HueShiftDialogI.java#1 $";

  /**
   * Name of the theme created in the dialog.
   */
  String getCreatedThemeName();

  /**
   * Foreground and background are plain ints, and this interface places no range on them.
   */
  void setForegroundValue(int foreground);

  int getForegroundValue();

  void setBackgroundValue(int background);

  int getBackgroundValue();

  void setThemeListSelectedValue(String themeName);

  /**
   * Takes no images, unlike setRainbowImage, so implementations must obtain them themselves.
   */
  void setImages();

  void setDeleteButtonEnabled(boolean enableDeleteButton);

  /**
   * The dialog is supplied from outside rather than created by the implementation.
   */
  void setSaveAsDialog(JDialog dialog);

  void setRainbowImage(Image mRainbowImage);
  
  /** 
   * Returns the name of the theme selected in the ListBox.
   * Returns the displayname or directory depending on the 
   * display flag used for the dialog
   */ 
  String getSelectedDesignName();

  /** Sets the name of the current theme. */
  void setCurrentThemeName(String themeName);

  /**
   * Updates all interesting details of the dialog.
   * 
   * @param aHueShiftThemes themes to display
   * @param aSystemColors system colors to display
   * @param aActiveTheme theme currently customized
   * @param aRainbowImage rainbow image to display
   */
  void update(String[] aHueShiftThemes, 
      String[] aSystemColors, 
      HueShiftTheme aActiveTheme,
      Image aRainbowImage);
}
