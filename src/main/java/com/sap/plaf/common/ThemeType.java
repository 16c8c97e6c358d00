package com.sap.plaf.common;

import javax.swing.UIManager;

/**
 * Class holding all ThemeTypes.
 */
public class ThemeType {
    
    public static final String __PerforceId = "$Id";

    public final static String CLASSIC = "OldClassic";
    public final static String ENJOY = "Enjoy";
    public final static String SYSTEMDEPENDENT = "Systemdependent";
    public final static String STREAMLINE = "Streamline";
    public final static String HIGHCONTRAST = "Highcontrast";
    public final static String TRADESHOW = "Tradeshow";
    public final static String BELIZE = "Belize";
    public final static String BELIZEQUARTZ = "BelizeQuartz";
    public final static String BELIZEHCB = "BelizeHCB";
    public final static String BELIZEHCW = "BelizeHCW";
    
    /** An array containing the hue shift theme types: Enjoy, Streamline and Tradeshow*/
    public static final String[] mHueShiftTypes = new String[] {  ENJOY, STREAMLINE, TRADESHOW};
    
    /**
     * Holds SYSTEMDEPENDENT until setThemeType is called.
     */
    private static String mThemeType = SYSTEMDEPENDENT;
    
    public ThemeType() {
    }
    
    /**
     * Gets the current ThemeType (e.g. "Enjoy").
     */
    public static String getThemeType() {
        return mThemeType;
    }

    /**
     * Sets the current ThemeType.
     * Does switch the UIManager setting, but we do not verify, whether such a theme exists.
     */
    public static void setThemeType(String themeType){
       // Both the lookAndFeel key, which SystemHueShift reads, and the static field are set. A
       // direct UIManager.put of lookAndFeel does not change getThemeType.
       UIManager.put("lookAndFeel", themeType);
       mThemeType = themeType;
    }
        
    /** @return An array containing the hue shift theme types: Enjoy, Streamline and Tradeshow*/
    public static String[] getHueShiftTypes(){
        // Returns the shared array itself, so a caller's changes are seen by all.
        return mHueShiftTypes;
    }

    /** @return true for the high contrast theme types: Highcontrast, BelizeHCB and BelizeHCW */
    public static boolean isHCFamily(String themeType){
        return HIGHCONTRAST.equals(themeType) || isBelizeHCBHCW(themeType);
    }

    public static boolean isBelize(String themeType){
        return BELIZE.equals(themeType);
    }

    public static boolean isBelizeQuartz(String themeType){
        return BELIZEQUARTZ.equals(themeType);
    }

    public static boolean isBelizeHCB(String themeType){
        return BELIZEHCB.equals(themeType);
    }

    /** @return true for BelizeHCB and BelizeHCW */
    public static boolean isBelizeHCBHCW(String themeType){
        return BELIZEHCB.equals(themeType) || BELIZEHCW.equals(themeType);
    }
}
