package com.sap.plaf.frog.hueshift;

import java.awt.Component;

import javax.swing.plaf.ColorUIResource;

/**
 * Description: An application specific (Frog) theme.
 */
public class HueShiftTheme extends Component {

    private String mName = null;
    private ColorUIResource[] mColors = null;
    // the number of supported colors
    static int mNumberOfColors = 23;
    // Flag indicating the theme is the default theme
    private boolean mIsDefaultTheme = true;
    // Theme name of parent D theme or own name if root theme.
    private String mRootThemeName;
    /**
     * Constructor
     */
    public HueShiftTheme(String themeName, ColorUIResource[] themeColors) {
        mName = themeName;
        // The array is kept, not copied, so later changes to the caller's array show through
        // getColor.
        mColors = themeColors;
        // A theme is its own root until setRootThemeName says otherwise.
        mRootThemeName = themeName;
    }

    /**
     * Set Root theme name. For the Root themes this is the same as its own name,.
     * for the D themes, this is the name of its root theme.
     */
    public void setRootThemeName(String rootThemeName){
        mRootThemeName = rootThemeName;
    }
    /**
     * Get the Root theme name. For the Root themes this is the same as its own name,.
     * for the D themes, this is the name of its root theme.
     */
    public String getRootThemeName(){
        return(mRootThemeName);
    }
    
  /**
   * return name
   */
    public String getName() {
        // This overrides Component.getName, so Component.setName does not change the theme name.
        return mName;
    }
    
  /**
   * return colors
   */
  public ColorUIResource[] getColors() {
    // The result always has 23 entries. A shorter colour array makes this throw, and a longer one
    // is cut off. Only the array is new; the colours are shared.
    ColorUIResource[]helper = new ColorUIResource [mNumberOfColors]; 
      for(int i =0; i< mNumberOfColors; i++){
        helper[i] = getColor(i);
      }    
    return helper;
      }

  /**
   * return color 
   */
    public ColorUIResource getColor(int index) {
        // There is no range check, so the index must be valid for the array given to the
        // constructor.
        return mColors[index];

    }

    /**
     * Return if this theme was masked as default theme.
     * @return     Returns if the theme is only a MasterApp default theme.
     */
    public boolean isMaskedAsDefaultTheme() {
        return (mIsDefaultTheme);
    }

    /**
     * Set if theme is a MasterApp default theme.
     * @param b     Set if the theme is only a MasterApp default theme.
     */
    public void setMaskedAsDefaultTheme (boolean b) {
        mIsDefaultTheme = b;
    }
    
}
