package com.sap.plaf.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.UIManager;

/**
 * Class which tracks the font information in a look
 *
 */
public class FontInfo
{
    /** Revision control String. */
    public static final String __PerforceId = "$Id: //javagui/700_COR/src/java/com/sap/plaf/common/FontInfo.java#4 $";

    /**
     * Defines the UIManger property for the label font size.
     */
    public final static String LABELFONTSIZE = "labelFontSize";

    /**
     * Defines the UIManger property for the proportional font size.
     */
    public final static String PROPFONTSIZE = "propFontSize";

    /**
     * Defines the UIManger property for the fixed font size.
     */
    public final static String FIXEDFONTSIZE = "fixedFontSize";

    public final static String LABELFONT    = "labelFont";
    public final static String PROPFONT     = "propFont";
    public final static String FIXEDFONT    = "fixedFont";
    public final static String LOOKANDFEEL  = "lookAndFeel";

    /** Defines the UIManger property for the label font size. */
    public final static String URLABELFONTSIZE = "urLabelFontSize";

    /** Defines the UIManger property for the proportional font size. */
    public final static String URPROPFONTSIZE = "urPropFontSize";

    /** Defines the UIManger property for the fixed font size. */
    public final static String URFIXEDFONTSIZE = "urFixedFontSize";

    public final static String URLABELFONT      = "urLabelFont";
    public final static String URPROPFONT       = "urPropFont";
    public final static String URFIXEDFONT      = "urFixedFont";
    public final static String URLOOKANDFEEL    = "urLookAndFeel";

    /**
     * This index can be used to access a proportional font for editable text input.
     */
    public static final int EDITPROP            = 0;

    /**
     * This index can be used to access a fixed font for editable text input.
     */
    public static final int EDITFIXED           = 1;

    /**
     * This index can be used to access the label font.
     */
    public static final int LABEL               = 2;

    /** This index can be used to access the font for all controls. */
    public static final int CONTROL             = 3;

    /**
     * This index can be used to access a proportional bold font for editable text input.
     */
    public static final int EDITPROPBOLD        = 4;

    /**
     * This index can be used to access a proportional bold italic font
     * for editable text input.
     */
    public static final int EDITPROPBOLDITALIC  = 5;

    /**
     * This index can be used to access a proportional italic font for editable text input.
     */
    public static final int EDITPROPITALIC      = 6;

    /**
     * This index can be used to access the menu font.
     */
    public static final int MENU                = 7;

    /**
     * This index can be used to access the control bold font
     * for pushbuttons, labels, etc.
     */
    public static final int CONTROLBOLD         = 8;

    /**
     * This index can be used to access the control big font
     * for pushbuttons, labels, etc.
     */
    public static final int CONTROLBIG1         = 9;

    /**
     * This index can be used to access the control bigger font
     * for pushbuttons, labels, etc.
     */
    public static final int CONTROLBIG2         = 10;

    /**
     * Lowest valid font index.
     */
    public static final int MIN                  = EDITPROP;

    /**
     * Highest valid font index.
     */
    public static final int MAX                  = CONTROLBIG2;

    /**
      * This array is used to translate between an Int and the Java
      * font names
      */
    public static String [] mJavaFontNames = initJavaFontNames();

    /**
     * Holds names only for EDITPROP through MENU, indices 0 to 7. getFontName returns "Dialog" for
     * CONTROLBOLD, CONTROLBIG1 and CONTROLBIG2 because they lie past the end of this array.
     */
    public static String[] initJavaFontNames()
    {
		String [] javaFontNames =
		{
			"SansSerif",      // EDITPROP
			"Monospaced",     // EDITFIXED
			"Dialog",         // LABEL
			"Dialog",         // CONTROL
			"SansSerif",      // EDITPROPBOLD
			"SansSerif",      // EDITPROPBOLDITALIC
			"SansSerif",      // EDITPROPITALIC
			"Dialog"          // MENU
	 	};

        return javaFontNames;
    }

    /**
      * The default font sizes, indexed by font type.
      */
    public static int [] mDefaultFontSizes = initDefaultFontSizes();

    /**
     * Returns one size per index from MIN to MAX, so the array must keep eleven entries;
     * getDefaultFontSize reads it with no length check.
     */
    public static int [] initDefaultFontSizes()
    {
        int [] defaultFontSizes =
        {
            12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12
        };

        // On OS/2 the fixed font is one point larger.
        if ( System.getProperty( "os.name" ).toUpperCase().startsWith( "OS/2" ) )
            defaultFontSizes[EDITFIXED] = 13;

        // Any name starting with "MAC", Mac OS X included, first sets the proportional edit size
        // to 10.
        if ( System.getProperty( "os.name" ).toUpperCase().startsWith( "MAC" ) )
            defaultFontSizes[EDITPROP] = 10;

        // This test runs after the "MAC" one, so on Mac OS X the 10 is overwritten and every
        // index, proportional edit included, gets 11.
        if ( System.getProperty( "os.name" ).toUpperCase().startsWith( "MAC OS X" ) )
        {
            for ( int ix = MIN; ix <= MAX; ix++ )
                defaultFontSizes[ix] = 11;

            return defaultFontSizes;
        }

        return defaultFontSizes;
    }

    /** Get Default FontMetrics */
    public static FontMetrics getDefaultFontMetrics()
    {
        return Toolkit.getDefaultToolkit().getFontMetrics( getDefaultFont() );
    }

    /** Get Provided FontMetrics. */
    public static FontMetrics getFontMetrics( int inFontType )
    {
        return Toolkit.getDefaultToolkit().getFontMetrics( getFont( inFontType ) );
    } // public static FontMetrics getFontMetrics( int inFontType )


    /** Get Default Font in Default Size */
    public static Font getDefaultFont()
    {
        // Unlike getDefaultFont(int), this reads the UIManager entry "proportionalFont", so it
        // returns null when the current look has not installed that key.
        return getFont( EDITPROP );
    }

    /** Get Default Font in Default Size */
    public static Font getDefaultFont( int inFontType )
    {
        return new Font( getFontName( inFontType ), Font.PLAIN,
                         getDefaultFontSize( inFontType ) );
    }

    /** Get Default Font in reduced Size */
    public static Font getDefaultReducedFont( int inFontType )
    {
        return new Font( getFontName( inFontType ), Font.PLAIN,
                         getDefaultReducedFontSize( inFontType ) );
    }

    /**
     * Retrieve the default font size depending of the current look
     */
    public static int getDefaultFontSize( int inFontType )
    {
        // Indices outside MIN to MAX fall back to 12 points instead of throwing.
        int retVal = 12;

        if (( inFontType >= MIN ) && ( inFontType <= MAX ))
            retVal = mDefaultFontSizes[inFontType];

        return retVal;
    }

    /*
     * Factor applied to the default font sizes to get the reduced sizes.
     */
    public static double mReduceFactor = 0.9167;

    /**
     * Retrieve the reduced default font size depending of the current look
     */
    public static int getDefaultReducedFontSize( int inFontType )
    {
        int retVal = 12;

        if (( inFontType >= MIN ) && ( inFontType <= MAX ))
            retVal = mDefaultFontSizes[inFontType];

        // mReduceFactor is public and not final, so changing it alters every reduced size.
        // Rounding turns 12 into 11 (11.0004), 11 into 10 (10.08) and 13 into 12 (11.92).
        retVal = (int) Math.round( retVal * mReduceFactor );

        return retVal;
    }

    /**
     * Provide the Name of the Java Font.
     */
    public static String getFontName( int inFontType )
    {
        String retVal = "Dialog";

        // The length test is required because the name table is shorter than MAX + 1.
        if ((inFontType >= MIN) && (inFontType <= MAX) && (inFontType < mJavaFontNames.length))
            retVal = mJavaFontNames[inFontType];

        return retVal;
    }

    /**
     * This is the key for the fonts in the UIManager
     */
    public final static String[] mFontMap =
    {
        "proportionalFont",            // EDITPROP,
        "fixedFont",                   // EDITFIXED,
        "labelFont",                   // LABEL
        "controlFont",                 // CONTROL
        "proportionalFontBold",        // EDITPROPBOLD
        "proportionalFontBoldItalic",  // EDITPROPBOLDITALIC
        "proportionalFontItalic",      // EDITPROPITALIC
        "Menu.font",                   // MENU
        "controlFontBold",             // CONTROLBOLD
        "controlFontBoldBig1",         // CONTROLBIG1
        "controlFontBoldBig2"          // CONTROLBIG2
    };


    /**
     * Provide the UIManager font key String.
     */
    public static String getFontString( int inFontType )
    {
        // Out-of-range indices map to the "fixedFont" key rather than raising an exception.
        String  retVal = "fixedFont";

        if (( inFontType >= MIN ) && ( inFontType <= MAX ))
             retVal = mFontMap[inFontType];

        return retVal;
    }

    /**
     * Provide the UIManager font Object.
     */
    public static Font getFont( int inFontType )
    {
        if (( inFontType >= MIN ) && ( inFontType <= MAX ))
        {
            // UIManager.getFont returns null when the key is absent or its value is not a Font.
            return UIManager.getFont( getFontString( inFontType ) );
        }

      // its a wrong index
      Thread.dumpStack();
      // An invalid index only prints the current stack to standard error, so callers must handle
      // the null result.
      return null;
    }

    /**
     * Retrieve the dimension (width of character 1, reduced height) of the provided font
     */
    public static Dimension getFontDimension( int inFontType )
    {
        Font fnt = getFont( inFontType );
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm = tk.getFontMetrics( fnt );
        Dimension retVal = null;

        // Width is that of the digit 1 and height is the line height minus HEIGHTKLUDGE; a font
        // with height 15 gives 13.
        if ((inFontType >= MIN ) && ( inFontType <= MAX ))
            retVal = new Dimension(fm.charWidth('1'),(fm.getHeight() - HEIGHTKLUDGE));

        return retVal;
    }


    /**
     * Retrieve the em width (width of character m)
     */
    public static int getEMWidth( int inFontType )
    {
        Font fnt = getFont( inFontType );
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm = tk.getFontMetrics( fnt );
        int retVal = -1;

        if ((inFontType >= MIN ) && ( inFontType <= MAX ))
            retVal = fm.charWidth( 'm' );

        return retVal;
    }

    /**
      * Amount subtracted from the font height in getFontDimension.
      */
    private final static int HEIGHTKLUDGE = 2;


    /**
     * Retrieve the height of a letter with an ascent
     */
    public static int getEXHeight( int inFontType )
    {
        Font fnt = getFont( inFontType );
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm = tk.getFontMetrics( fnt );
        int retVal = -1;

        // This reports the full ascent of the font, not the measured height of any particular
        // glyph.
        if ((inFontType >= MIN ) && ( inFontType <= MAX ))
            retVal = fm.getAscent();

        return retVal;
    }

    /**
     * Retrieve the width of character 1 of the provided font
     */
    public static int getLength( int inFontType )
    {
        Font fnt = getFont( inFontType );
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm = tk.getFontMetrics( fnt );
        int retVal = -1;

        if ((inFontType >= MIN ) && ( inFontType <= MAX ))
            retVal = fm.charWidth('1');

        return retVal;
    }

   /**
    *  Does nothing.
    */
   public static void updateFonts( Font labelFont, Font propFont, Font fixedFont )
   {
   }

} // End of Class FontInfo
