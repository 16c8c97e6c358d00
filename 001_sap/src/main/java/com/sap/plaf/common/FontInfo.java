/*
 * Maps the font indices EDITPROP to CONTROLBIG2 (0 to 10) to UIManager keys through mFontMap, and
 * resolves them to Font objects and Toolkit font metrics. The default names and sizes are held in
 * two static arrays built once when the class loads, and the sizes are adjusted by the "os.name"
 * property. The fonts themselves live only in UIManager, so getFont and the metric helpers see
 * whatever was last stored under those keys. updateFonts derives plain, bold, italic and resized
 * variants from three user fonts and stores them under every key in mFontMap and under many Swing
 * component keys, so it is what makes getFont usable for every index.
 */
package com.sap.plaf.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 *  Font indices, default font names and sizes, and the UIManager font keys.
 *  The use of class variables means this class does not follow changes
 *  of the L&F; the fonts themselves are kept in the UIManager.
 */
public class FontInfo {

    public static final String __PerforceId =
        "$Id: //javagui/640_COR/src/java/com/sap/plaf/common/FontInfo.java#2 $";

    /**
     * Of these keys, only "labelFontSize", "labelFont" and "fixedFont" are written by updateFonts;
     * "lookAndFeel" is the same key that ThemeType.setThemeType writes.
     */
    public final static String LABELFONTSIZE = "labelFontSize";
    public final static String PROPFONTSIZE = "propFontSize";
    public final static String FIXEDFONTSIZE = "fixedFontSize";
    public final static String LABELFONT = "labelFont";
    public final static String PROPFONT = "propFont";
    public final static String FIXEDFONT = "fixedFont";
    public final static String LOOKANDFEEL = "lookAndFeel";

    /**
     * Each index is a position in both mFontMap and mDefaultFontSizes, so the values must stay
     * contiguous from MIN to MAX.
     */
    public final static int EDITPROP = 0;
    public final static int EDITFIXED = 1;
    public final static int LABEL = 2;
    public final static int CONTROL = 3;
    public final static int EDITPROPBOLD = 4;
    public final static int EDITPROPBOLDITALIC = 5;
    public final static int EDITPROPITALIC = 6;
    public final static int MENU = 7;
    public final static int CONTROLBOLD = 8;
    public final static int CONTROLBIG1 = 9;
    public final static int CONTROLBIG2 = 10;

    public final static int MIN = 0;
    /**
     * Every range check in this class uses MAX, so a new index needs a larger MAX plus matching
     * entries in mFontMap and in the size table.
     */
    public final static int MAX = CONTROLBIG2;

    /**
     * Both arrays are public and not final, so any code that changes them changes what
     * getFontName, getDefaultFontSize and getDefaultFont return.
     */
    public static String mJavaFontNames[] = initJavaFontNames();
    public static int mDefaultFontSizes[] = initDefaultFontSizes();

    public static String[] initJavaFontNames() {
        // Only eight names are listed, covering EDITPROP through MENU.
        String[] javaFontNames = {
                "SansSerif",
                "Monospaced",
                "Dialog",
                "Dialog",
                "SansSerif",
                "SansSerif",
                "SansSerif",
                "Dialog"    };
        return javaFontNames;
    }

    public static int[] initDefaultFontSizes() {
        // One size per index from 0 to 10, which is 11 entries in all.
        int[] defaultFontSizes = {
                12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12
        };
        // The name is upper-cased first, so the prefix match ignores case; OS/2 only enlarges the
        // fixed font, to 13.
        if (System.getProperty("os.name").toUpperCase().startsWith("OS/2")) {
            defaultFontSizes[EDITFIXED] = 13;
        }
        if (System.getProperty("os.name").toUpperCase().startsWith("MAC")) {
            defaultFontSizes[EDITPROP] = 10;
        }
        // "MAC OS X" also matched the "MAC" test above, so EDITPROP first becomes 10 and is then
        // overwritten by the loop, which sets every size to 11; other Mac names keep 10 for
        // EDITPROP and 12 for the rest.
        if (System.getProperty("os.name").toUpperCase().startsWith("MAC OS X")) {
            for (int i = MIN; i <= MAX; i++) {
                defaultFontSizes[i] = 11;
            }
            return defaultFontSizes;
        }

        return defaultFontSizes;
    }


    // Get the FontMetrics for the default font
    public static FontMetrics getDefaultFontMetrics() {
        Toolkit tk = Toolkit.getDefaultToolkit();
        // Measures the font held in UIManager, not the font built from the default tables.
        return tk.getFontMetrics(FontInfo.getDefaultFont());
    }

    // Get the FontMetrics for a certain non-default font
    public static FontMetrics getFontMetrics(int fontIndex) {
        Toolkit tk = Toolkit.getDefaultToolkit();
        return tk.getFontMetrics(FontInfo.getFont(fontIndex));
    }

    // Get default font
    public static Font getDefaultFont() {
        // Reads the UIManager "proportionalFont" entry, while getDefaultFont(int) builds a font
        // from the tables, so the two can differ once updateFonts has run.
        return getFont(EDITPROP);
    }

    // Get the default font for a font type
    public static Font getDefaultFont(int inFontType) {
        Font retVal = null;
        // The style is always PLAIN, so getDefaultFont(CONTROLBOLD) gives Dialog, plain, size 12,
        // because that index lies past the end of the name table.
        retVal = new Font(getFontName(inFontType), Font.PLAIN, getDefaultFontSize(inFontType));
        return retVal;
    }

    // Get Integer Default Font Size
    public static int getDefaultFontSize(int val) {
        int retVal;
        retVal = 12;

        // An index out of range gets 12, even on Mac OS X where every valid index gets 11.
        if (val < 0 || val > MAX) {
            //TBD-Error Handling
        } else {
            retVal = mDefaultFontSizes[val];
        }
        return retVal;
    }

    // Get Font Name
    public static String getFontName(int val) {
        String retVal = "Dialog";

        // The name table ends at MENU, so CONTROLBOLD to CONTROLBIG2 fall back to Dialog too.
        if (val < 0 || val > MAX || val >= mJavaFontNames.length) {
            //TBD-Error Handling
        } else {
            retVal = mJavaFontNames[val];
        }

        return retVal;
    }

    public static String getFontString(int val) {
        // An index out of range yields "fixedFont", the same key as EDITFIXED.
        String retVal = FIXEDFONT;

        if (val < 0 || val > MAX) {
            //TBD-Error Handling
        } else {
            retVal = mFontMap[val];
        }

        return retVal;
    }

    public static Font getFont(int index) {
        // An invalid index prints a stack trace and returns null, so getFontString's fallback key
        // is never reached through this method.
        if ((index < MIN) || (index > MAX)) {
            Thread.dumpStack();
            return null;
        }
        // UIManager returns null when nothing is stored under the key; updateFonts fills all 11
        // keys.
        return UIManager.getFont(getFontString(index));
    }

    public static Dimension getFontDimension(int fontIndex) {
        Font fnt = getFont(fontIndex);
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm = tk.getFontMetrics(fnt);
        Dimension retVal = null;

        //TBD-Error
        if (fontIndex < 0 || fontIndex > MAX) {
            retVal = null;
        } else {
            // The height is reduced by HEIGHTKLUDGE; for example, a font height of 15 gives a cell
            // of 13, and the width of '1' gives the cell width.
            retVal = new Dimension(fm.charWidth('1'), fm.getHeight() - HEIGHTKLUDGE); //HUGE WORKAROUND
        }
        return retVal;
    }

    public static int getEMWidth(int fontIndex) {
        Font fnt = getFont(fontIndex);
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm = tk.getFontMetrics(fnt);
        int retVal = -1;

        //TBD-Error
        if (fontIndex < 0 || fontIndex > MAX) {
            retVal = -1;
        } else {
            // The width of a lowercase 'm' is used as the em width.
            retVal = fm.charWidth('m');
        }
        return retVal;
    }

    public static int getEXHeight(int fontIndex) {
        Font fnt = getFont(fontIndex);
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm = tk.getFontMetrics(fnt);
        int retVal = -1;

        //TBD-Error
        if (fontIndex < 0 || fontIndex > MAX) {
            retVal = -1;
        } else {
            // Returns the full ascent above the baseline, not the height of lowercase letters.
            retVal = fm.getAscent();
        }
        return retVal;
    }

    public static int getLength(int fontIndex) {
        Font fnt = getFont(fontIndex);
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm = tk.getFontMetrics(fnt);
        int retVal = -1;

        //TBD-Error
        if (fontIndex < 0 || fontIndex > MAX) {
            retVal = -1;
        } else {
            // This is the same width that getFontDimension uses for its cells.
            retVal = fm.charWidth('1');
        }
        return retVal;
    }

    /**
     * Subtracted from the metric height in getFontDimension.
     */
    private static final int HEIGHTKLUDGE = 2;

    /**
     * Entry i is the UIManager key for font index i, so the order must follow the index constants
     * exactly.
     */
    public static final String[] mFontMap = {
            "proportionalFont",      //EDITPROP
                "fixedFont",      //EDITFIXED
                "labelFont",      //LABEL
                "controlFont",        //CONTROL
                "proportionalFontBold",    //EDITPROPBOLD
                "proportionalFontBoldItalic",    //EDITPROPBOLDITALIC
                "proportionalFontItalic",    //EDITPROPITALIC
                "Menu.font",        //MENU
                "controlFontBold",           //CONTROLBOLD
                "controlFontBoldBig1",        //CONTROLBIG1
                "controlFontBoldBig2",        //CONTROLBIG2
    };


    /*
    * Update the fonts in the default table with the
    * user choice
    *
    * @param labelFont The font for labels and controls
    * @param propFont The proportional font
    * @param fixedFont The fixed font
    *
    * The constant size fonts are derived from the default font sizes.
    */
    public static void updateFonts(Font labelFont, Font propFont, Font fixedFont) {
        // save font sizes
        int propFontSize = propFont.getSize();
        // If any of the three fonts is null, these getSize calls throw NullPointerException before
        // anything in UIManager changes.
        int fixedFontSize = fixedFont.getSize();
        int labelFontSize = labelFont.getSize();
        UIManager.put("currentProportionalFontSize", new Integer(propFontSize));
        UIManager.put("currentFixedFontSize", new Integer(fixedFontSize));
        UIManager.put("currentLabelFontSize", new Integer(labelFontSize));

        // These take the user's font names but the table sizes, so they do not follow the user's
        // size choice; they are plain Fonts, not FontUIResource.
        Font controlFontConstSize = new Font(labelFont.getName(), Font.PLAIN, getDefaultFontSize(CONTROL));
        Font fixedFontConstSize = new Font(fixedFont.getName(), Font.PLAIN, getDefaultFontSize(EDITFIXED));

        // FontUIResource marks these as look-and-feel defaults, so Swing UI delegates may replace
        // them when a UI is reinstalled, while fonts set by the application stay.
        FontUIResource proportionalFont = new FontUIResource(propFont.getName(), Font.PLAIN, propFontSize);
        FontUIResource proportionalFontBold = new FontUIResource(propFont.getName(), Font.BOLD, propFontSize);
        FontUIResource proportionalFontBoldItalic = new FontUIResource(propFont.getName(), Font.BOLD | Font.ITALIC, propFontSize);
        FontUIResource proportionalFontItalic = new FontUIResource(propFont.getName(), Font.ITALIC, propFontSize);
        FontUIResource controlFont = new FontUIResource(labelFont.getName(), Font.PLAIN, labelFontSize);
        FontUIResource controlFontBold = new FontUIResource(labelFont.getName(), Font.BOLD, labelFontSize);
        // labelFont is reassigned with the same name, so the later labelFont.getName() calls still
        // return the user's label font name.
        labelFont = new FontUIResource(labelFont.getName(), Font.PLAIN, labelFontSize);
        // These use the label font's name with the proportional size: a proportional size of 12
        // gives accelerators at 10 and the OK-code field at 11.
        FontUIResource smallFont = new FontUIResource(labelFont.getName(), Font.PLAIN, propFontSize - 2);
        FontUIResource okCodeFont = new FontUIResource(labelFont.getName(), Font.PLAIN, propFontSize - 1);
        fixedFont = new FontUIResource(fixedFont.getName(), Font.PLAIN, fixedFontSize);
        // Extra bold fonts in bigger sizes
        FontUIResource controlFontBoldBig1 = new FontUIResource(labelFont.getName(), Font.BOLD, labelFontSize + 2);
        // With a label size of 12, Big1 is 14 and Big2 is 16.
        FontUIResource controlFontBoldBig2 = new FontUIResource(labelFont.getName(), Font.BOLD, labelFontSize + 4);

        // Overwrite the font key with the new font in the default table

        UIManager.put("currentProportionalFontSize", new Integer(propFontSize));
        UIManager.put("currentFixedFontSize", new Integer(fixedFontSize));
        UIManager.put("labelFontSize", new Integer(labelFontSize));
        // These puts, together with the Menu.font put below, cover every key in mFontMap, so
        // getFont returns a font for each index afterwards.
        UIManager.put("proportionalFont", proportionalFont);
        UIManager.put("proportionalFontBold", proportionalFontBold);
        UIManager.put("proportionalFontBoldItalic", proportionalFontBoldItalic);
        UIManager.put("proportionalFontItalic", proportionalFontItalic);
        UIManager.put("labelFont", labelFont);
        UIManager.put("controlFont", controlFont);
        UIManager.put("controlFontBold", controlFontBold);
        UIManager.put("controlFontBoldBig1", controlFontBoldBig1);
        UIManager.put("controlFontBoldBig2", controlFontBoldBig2);
        UIManager.put("fixedFont", fixedFont);

        // reset the fonts for basic components to apply setting immediately
        UIManager.put("TextField.font", labelFont);
        UIManager.put("PasswordField.font", labelFont);
        UIManager.put("TextArea.font", labelFont);
        UIManager.put("TextPane.font", labelFont);
        UIManager.put("EditorPane.font", labelFont);

        UIManager.put("Button.font", labelFont);
        UIManager.put("CheckBox.font", labelFont);
        UIManager.put("RadioButton.font", labelFont);
        UIManager.put("ToggleButton.font", controlFont);
        UIManager.put("ToolTip.font", labelFont);
        UIManager.put("ProgressBar.font", controlFont);

        UIManager.put("ComboBox.font", controlFont);
        UIManager.put("InternalFrame.font", controlFont);
        UIManager.put("TitledBorder.font", controlFont);
        UIManager.put("Label.font", labelFont);
        UIManager.put("TabbedPane.font", controlFont);
        UIManager.put("Table.font", labelFont);
        UIManager.put("MenuBar.font", labelFont);
        // "Menu.font" is also the mFontMap key for MENU, so getFont(MENU) returns the label font
        // after this call.
        UIManager.put("Menu.font", labelFont);

        UIManager.put("Menu.font", labelFont);
        UIManager.put("MenuItem.font", labelFont);
        UIManager.put("CheckBoxMenuItem.font", labelFont);
        UIManager.put("RadioButtonMenuItem.font", labelFont);

        UIManager.put("ToolBar.font", controlFont);

        UIManager.put("Panel.okCodeField.Font", okCodeFont);
        UIManager.put("Tree.font", labelFont);

        // set the smallFont to all accelerators!
        UIManager.put("Menu.acceleratorFont", smallFont);
        UIManager.put("MenuItem.acceleratorFont", smallFont);
        UIManager.put("CheckBoxMenuItem.acceleratorFont", smallFont);
        UIManager.put("RadioButtonMenuItem.acceleratorFont", smallFont);

        // fonts with constant font size
        UIManager.put("controlFontConstSize", controlFontConstSize);
        // These two keys are not in mFontMap, so they can only be read by their UIManager key.
        UIManager.put("fixedFontConstSize", fixedFontConstSize);
    }
}
