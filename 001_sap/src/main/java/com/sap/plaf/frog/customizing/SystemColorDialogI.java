/*
 * Declares the operations a system-color dialog provides: reading and setting the selected theme
 * in its list, showing a preview image, registering action listeners and exposing that list, while
 * itself receiving action events.
 */
package com.sap.plaf.frog.customizing;

import java.awt.Image;
import java.awt.event.ActionListener;

import javax.swing.JList;

public interface SystemColorDialogI 
extends ActionListener
{
    public static final String __PerforceId = "$Id: //javagui/640_COR/src/java/com/sap/plaf/frog/customizing/SystemColorDialogI.java#1 $";
    public String getSelectedThemeName();
    public void setThemeListSelectedValue(String themeName);
    public void setPreviewImage(Image img);
    public void addActionListener(ActionListener l);
    public void removeActionListener(ActionListener l);
    public JList getSystemList();
}
