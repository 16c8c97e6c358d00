package com.sap.plaf.frog.customizing;

import java.awt.Image;
import java.awt.event.ActionListener;

import javax.swing.JList;

/**
 * Every implementation is also an ActionListener, so it must supply actionPerformed besides the
 * methods declared here.
 */
public interface SystemColorDialogI extends ActionListener
{

  public final static String __PerforceId = "$Id: //javagui/700_COR/src/java/com/sap/plaf/frog/customizing/SystemColorDialogI.java#1 $";

	/**
	 * Set the preview image of the SystemHueShiftTestFrame.
	 * 
	 * @param image
	 */
	public void setPreviewImage(Image image);

	/**
	 * Get the selected theme name of the SystemHueShiftTestFrame.
	 * 
	 * @return String selected theme name
	 */
	public String getSelectedThemeName();

	/**
	 * Set the selected Value in the ThemeList of the SystemHueShiftTestFrame.
	 * 
	 * @param value Selected value of ThemeList
	 */
	public void setThemeListSelectedValue(String value);

	public void addActionListener(ActionListener listener);

	public void removeActionListener(ActionListener listener);
	

	/**
	 * Return the system list JList object.
	 * @return the system list
	 */
	public JList getSystemList();

}
