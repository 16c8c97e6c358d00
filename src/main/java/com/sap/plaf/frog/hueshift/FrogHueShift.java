package com.sap.plaf.frog.hueshift;

import com.sap.plaf.common.ThemeType;

import java.util.Hashtable;

import javax.swing.plaf.ColorUIResource;

/**
 * The registry of the hue-shift themes: the root themes Enjoy, Streamline and Tradeshow
 * (ThemeType.getHueShiftTypes()), each with the 23 colours that replace the palette entries 73 to
 * 95 of the sheets. Enjoy is the current theme.
 */
public class FrogHueShift
{
    /** The colours of palette entries 73 to 95, per root theme, in ThemeType.getHueShiftTypes() order. */
    private static final int[][] mThemeColors = {
        { 0xF0F0F0, 0xFFFFFF, 0xDAE0EA, 0xCED6E2, 0xC2CCDA, 0xE6E2D8, 0xB2BECE, 0xEEECE6,
          0xD4D0C8, 0xF8F6F2, 0xA09C94, 0xE2E8F0, 0x788CAA, 0x606060, 0x68645C, 0xFF9900,
          0x4A6EA0, 0x325082, 0xFFFFCC, 0xC83C3C, 0x3C8C3C, 0x8C8880, 0x1E1E1E },
        { 0xE2ECFA, 0xF1FBFF, 0xCCDCF4, 0xC0D2EC, 0xB4C8E4, 0xD8DEE2, 0xA4BAD8, 0xE0E8F0,
          0xC6CCD2, 0xEAF2FC, 0x92989E, 0xD4E4FA, 0x6A88B4, 0x525C6A, 0x5A6066, 0xFF9900,
          0x3C6AAA, 0x244C8C, 0xF1FBD6, 0xBA3846, 0x2E8846, 0x7E848A, 0x101A28 },
        { 0xC8E0FF, 0xD7EFFF, 0xB2D0FF, 0xA6C6FA, 0x9ABCF2, 0xBED2F0, 0x8AAEE6, 0xC6DCFE,
          0xACC0E0, 0xD0E6FF, 0x788CAC, 0xBAD8FF, 0x507CC2, 0x385078, 0x405474, 0xFF9900,
          0x225EB8, 0x0A409A, 0xD7EFE4, 0xA02C54, 0x147C54, 0x647898, 0x000E36 }
    };

    /** The themes by name. */
    private static Hashtable mThemes = new Hashtable();

    private static HueShiftTheme mCurrentTheme;

    static
    {
        String[] names = ThemeType.getHueShiftTypes();
        for (int i = 0; i < names.length; i++)
        {
            ColorUIResource[] colors = new ColorUIResource[mThemeColors[i].length];
            for (int j = 0; j < colors.length; j++)
                colors[j] = new ColorUIResource(mThemeColors[i][j]);
            mThemes.put(names[i], new HueShiftTheme(names[i], colors));
        }
        mCurrentTheme = (HueShiftTheme) mThemes.get(ThemeType.ENJOY);
    }

    /**
     * @return the active theme, never null
     */
    public static HueShiftTheme getCurrentTheme()
    {
        return mCurrentTheme;
    }

    /**
     * @param name a theme name
     * @return the named theme, or the current theme for null or an unknown name
     */
    public static HueShiftTheme getTheme(String name)
    {
        HueShiftTheme theme = name == null ? null : (HueShiftTheme) mThemes.get(name);
        return theme == null ? mCurrentTheme : theme;
    }
}
