package com.sap.plaf.frog.customizing;

import com.sap.plaf.frog.hueshift.HueShiftTheme;

/**
 * A system's entry in the system list of SystemColorsPanel: the system's name, the theme it
 * shows, the theme to go back to, and whether the entry carries a pending change.
 */
public class SystemListData
{
    private String mSystemName;
    private HueShiftTheme mTheme;
    private HueShiftTheme mRestoreTheme;
    private boolean mChecked = false;

    public SystemListData(String systemName, HueShiftTheme theme)
    {
        mSystemName = systemName;
        mTheme = theme;
        mRestoreTheme = theme;
    }

    public String getSystemName()
    {
        return mSystemName;
    }

    public HueShiftTheme getTheme()
    {
        return mTheme;
    }

    public void setTheme(HueShiftTheme theme)
    {
        mTheme = theme;
    }

    /** Keeps the theme that restoreTheme gives back. */
    public void setRestoreTheme(HueShiftTheme theme)
    {
        mRestoreTheme = theme;
    }

    /** Sets the theme back to the one kept by setRestoreTheme. */
    public void restoreTheme()
    {
        mTheme = mRestoreTheme;
    }

    public boolean isChecked()
    {
        return mChecked;
    }

    public void setChecked(boolean checked)
    {
        mChecked = checked;
    }
}
