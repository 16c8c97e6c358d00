package com.sap.plaf.frog.customizing;

import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.Image;

import javax.swing.JDialog;

/**
 * An interface of the Frog Hue Shift Dialog. The Frog Hue Shift Dialog is
 * implemented by the plugin.
 *
 */
public interface HueShiftDialogI extends SystemColorDialogI {

  /**
   * Interface fields are implicitly public, static and final. This one hides the field of the same
   * name in SystemColorDialogI, so HueShiftDialogI.__PerforceId and
   * SystemColorDialogI.__PerforceId are two separate strings. Implementing dialogs see this one
   * when they use the name without a qualifier.
   */
  public final static String __PerforceId = "$Id: //javagui/700_COR/src/java/com/sap/plaf/frog/customizing/HueShiftDialogI.java#1 $";

	/**
	 * Returns the theme name which the user has entered on the FrogSaveAsDialog.<br>
	 *
	 * @return entered theme name
	 */
	public String getCreatedThemeName();


	/**
	 * Sets the foreground hue shift value showing on the seek bar and text field.<br>
	 *
	 * @param value Hue shift value
	 */
	public void setForegroundValue(int value);

	/**
	 * Returns the foreground hue shift value showing on the seek bar or text field.<br>
	 *
	 * @return Foreground hue shift value
	 */
   public int getForegroundValue();


	/**
	 * Sets the background hue shift value showing on the seek bar and text field.<br>
	 *
	 * @param value Hue shift value
	 */
	public void setBackgroundValue(int value);


	/**
	 * Returns the background hue shift value showing on the seek bar or text field.<br>
	 *
	 * @return Background hue shift value
	 */
   public int getBackgroundValue();

	/**
	 * Set the selected Value in the ThemeList of the Frog Hue Shift Dialog.
	 * 
	 * @param value Selected value of ThemeList
	 */
	public void setThemeListSelectedValue(String value);
	
	/**
	 * Set the images of the Frog Hue Shift Dialog.
	 */
	public void setImages();
	
	/**
	 * Set the delete button enabled or not, with respect to given boolean value.
	 * @param b Should be button be enabled?
	 */
	public void setDeleteButtonEnabled(boolean b);
	
	/**
	 * Set the save as dialog of the HueShift Dialog.
	 * 
	 * @param d JDialog to be shown on SaveAs
	 */
	public void setSaveAsDialog(JDialog d);
	

	/**
	 * Set the rainbow image.
	 * 
	 * @param image Current image
	 */
	public void setRainbowImage(Image image);

	/**
	 * Return the selected design name
	 * 
	 * @return Selected design name
	 */
	public String getSelectedDesignName();
	
	/**
	 * Set the current Theme Name
	 * 
	 * @param themeName current Theme Name
	 */
	public void setCurrentThemeName(String themeName);

	/**
	 * Set the content of the dialog.
	 * 
	 * @param systems system names
	 * @param designs design names
	 * @param theme current theme
	 * @param rainbow rainbow image
	 */
	public void update(String[] systems, String[] designs,
	                   HueShiftTheme theme, Image rainbow);

}
