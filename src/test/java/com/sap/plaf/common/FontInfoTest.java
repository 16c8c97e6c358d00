/*
 * Checks FontInfo's default fonts and sizes, its fallbacks for indices outside its tables, and
 * that getFont returns the font stored under the UIManager key that getFontString names for an
 * index, with the metrics derived from that font.
 */
package com.sap.plaf.common;

import static org.junit.Assert.*;

import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.junit.Test;

public class FontInfoTest
{
    @Test
    public void defaultFontsAndSizes()
    {
        Font fixed = FontInfo.getDefaultFont( FontInfo.EDITFIXED );
        assertEquals( "Monospaced", fixed.getName() );
        assertEquals( FontInfo.getDefaultFontSize( FontInfo.EDITFIXED ), fixed.getSize() );
        assertEquals( Font.PLAIN, fixed.getStyle() );

        // names past the end of the name table and out-of-range indices fall back
        assertEquals( "Dialog", FontInfo.getFontName( FontInfo.CONTROLBIG2 ) );
        assertEquals( "Dialog", FontInfo.getFontName( 42 ) );
        assertEquals( 12, FontInfo.getDefaultFontSize( -1 ) );

        // 12 points reduce to 11, 11 to 10
        assertEquals( 11, FontInfo.getDefaultReducedFontSize( 99 ) );
        // The expected reduced size is the default size times mReduceFactor, rounded, so the check
        // holds whatever the factor is.
        int size = FontInfo.getDefaultFontSize( FontInfo.LABEL );
        assertEquals( Math.round( size * FontInfo.mReduceFactor ),
                      FontInfo.getDefaultReducedFont( FontInfo.LABEL ).getSize() );
    }

    @Test
    public void fontsComeFromTheUIManagerKeys()
    {
        assertEquals( "controlFontBoldBig2", FontInfo.getFontString( FontInfo.CONTROLBIG2 ) );
        assertEquals( "fixedFont", FontInfo.getFontString( 11 ) );

        FontUIResource label = new FontUIResource( "Serif", Font.BOLD, 20 );
        UIManager.put( "labelFont", label );
        try
        {
            assertSame( label, FontInfo.getFont( FontInfo.LABEL ) );
            // MAX + 1 lies past the last index, and the test expects no font there rather than a
            // fallback.
            assertNull( FontInfo.getFont( FontInfo.MAX + 1 ) );
            assertTrue( FontInfo.getEMWidth( FontInfo.LABEL ) > 0 );
            assertEquals( FontInfo.getFontMetrics( FontInfo.LABEL ).getAscent(),
                          FontInfo.getEXHeight( FontInfo.LABEL ) );
            // The expected dimension height is two pixels less than the font's line height.
            assertEquals( FontInfo.getFontMetrics( FontInfo.LABEL ).getHeight() - 2,
                          FontInfo.getFontDimension( FontInfo.LABEL ).height );
        }
        finally
        {
            // A null value removes the key from the UIManager defaults, so later tests do not see
            // the Serif font.
            UIManager.put( "labelFont", null );
        }
    }
}
