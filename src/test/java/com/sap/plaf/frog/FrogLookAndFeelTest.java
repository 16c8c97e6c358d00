/*
 * Checks how FrogLookAndFeel is set up and how each component's theme is looked up. This covers
 * the installed delegates and defaults, the metal theme built from palette entries, and the
 * displayed theme, which follows the theme client property, the root pane's system property and
 * the current ThemeType. It also covers the themed sprites and colours that SystemHueShift stores
 * in UIManager under theme-prefixed keys. ResManager answering through SystemHueShift, the icon
 * cache of PlafBitmapMgr, and FrogTrace printing only while its system property is set are tested
 * as well. The rgb and themeColor helpers turn images and palette indices into 0xRRGGBB values for
 * comparison.
 */
package com.sap.plaf.frog;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sap.plaf.DynamicFontUIResource;
import com.sap.plaf.ResManager;
import com.sap.plaf.common.PlafBitmapMgr;
import com.sap.plaf.common.ThemeType;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.FrogTrace;
import com.sap.plaf.frog.util.ThemeData;

public class FrogLookAndFeelTest
{
    /** The placeholder sheets are filled with palette index 79, the theme's ninth colour... */
    static final int FILL = 79;

    @BeforeClass
    public static void install() throws Exception
    {
        UIManager.setLookAndFeel( new FrogLookAndFeel() );
    }

    /**
     * Draws the image into a TYPE_INT_RGB buffer of the same size, so any Image kind can be read
     * with getRGB; the mask drops the top byte and leaves 0xRRGGBB.
     */
    static int rgb( Image image, int x, int y )
    {
        BufferedImage buffer = new BufferedImage( image.getWidth( null ), image.getHeight( null ), BufferedImage.TYPE_INT_RGB );
        buffer.getGraphics().drawImage( image, 0, 0, null );
        return buffer.getRGB( x, y ) & 0xFFFFFF;
    }

    /**
     * A palette index maps to a theme colour slot by subtracting 73: index 79 reads slot 6, index
     * 81 reads slot 8 and index 78 reads slot 5 of the named theme.
     */
    static int themeColor( String theme, int index )
    {
        return FrogHueShift.getTheme( theme ).getColor( index - 73 ).getRGB() & 0xFFFFFF;
    }

    @Test
    public void installsDelegatesDefaultsAndTheme() throws Exception
    {
        // installed again here, since other tests load sheets of other themes
        UIManager.setLookAndFeel( new FrogLookAndFeel() );
        // getInstance must return the very instance just installed.
        assertEquals( "Frog", UIManager.getLookAndFeel().getName() );
        assertSame( FrogLookAndFeel.getInstance(), UIManager.getLookAndFeel() );
        assertEquals( "com.sap.plaf.frog.FrogTextPaneUI", UIManager.get( "TextPaneUI" ) );
        assertEquals( ThemeType.SYSTEMDEPENDENT, UIManager.getString( "lookAndFeel" ) );
        assertEquals( "Streamline", UIManager.getString( "StreamlineDefault" ) );
        assertEquals( "Enjoy", UIManager.getString( "currentTheme" ) );
        // controlFontBoldBig2 must be a DynamicFontUIResource and bold.
        assertTrue( UIManager.get( "controlFontBoldBig2" ) instanceof DynamicFontUIResource );
        assertTrue( UIManager.getFont( "controlFontBoldBig2" ).isBold() );
        assertNotNull( UIManager.getFont( "controlFontConstSize" ) );

        // FrogTheme's colours are palette entries of the background sheet: 81 is the Enjoy
        // control colour, 48 lies outside the theme slots
        assertTrue( MetalLookAndFeel.getCurrentTheme() instanceof FrogDefaultTheme );
        FrogTheme theme = ( FrogTheme )MetalLookAndFeel.getCurrentTheme();
        assertEquals( themeColor( "Enjoy", 81 ), theme.getControl().getRGB() & 0xFFFFFF );
        assertEquals( new Color( 48, 48, 48 ), theme.getSeparatorBackground() );
        // The control colour of the metal theme reaches UIManager as control, and
        // Button.background carries the same slot 8 colour.
        assertEquals( theme.getControl(), UIManager.getColor( "control" ) );
        assertEquals( themeColor( "Enjoy", 81 ), UIManager.getColor( "Button.background" ).getRGB() & 0xFFFFFF );
    }

    @Test
    public void displayedThemeFollowsSystemThemeAndThemeType()
    {
        // The labels sit in a panel inside the content pane of a root pane, and the system
        // property is later set on that root pane.
        JRootPane root = new JRootPane();
        JPanel panel = new JPanel();
        root.getContentPane().add( panel );
        JLabel plain = new JLabel();
        JLabel streamline = new JLabel();
        streamline.putClientProperty( "theme", "Streamline" );
        panel.add( plain );
        panel.add( streamline );

        // Without a theme property, the plain label resolves to DEFAULTTHEME, which displays as
        // Enjoy; the Streamline property is kept as given.
        assertEquals( SystemHueShift.DEFAULTTHEME, SystemHueShift.getDisplayedThemeName( plain ) );
        assertEquals( "Enjoy", SystemHueShift.getDisplayedTheme( plain ).getName() );
        assertEquals( "Streamline", SystemHueShift.getDisplayedThemeName( streamline ) );
        assertEquals( "Streamline", SystemHueShift.getDisplayedTheme( streamline ).getName() );

        // a system is looked up once; the plain SystemHueShift maps every system to the default
        root.putClientProperty( "system", "ERP" );
        assertEquals( SystemHueShift.DEFAULTTHEME, SystemHueShift.getDisplayedThemeName( plain ) );
        assertEquals( SystemHueShift.DEFAULTTHEME, SystemHueShift.getSchemeOfSystem( "ERP" ) );

        // Under ThemeType.CLASSIC the Streamline request resolves to DEFAULTTHEME. The finally
        // block restores SYSTEMDEPENDENT, since the type stays set for the other tests.
        ThemeType.setThemeType( ThemeType.CLASSIC );
        try
        {
            assertEquals( SystemHueShift.DEFAULTTHEME, SystemHueShift.getDisplayedThemeName( streamline ) );
        }
        finally
        {
            ThemeType.setThemeType( ThemeType.SYSTEMDEPENDENT );
        }
        assertEquals( "Streamline", SystemHueShift.getDisplayedThemeName( streamline ) );

        // without a default theme for its type, a component keeps the default theme
        UIManager.getLookAndFeelDefaults().remove( "StreamlineDefault" );
        try
        {
            // Both the theme name and a derived colour are compared. The finally block puts the
            // removed entry back with ThemeType.STREAMLINE.
            assertEquals( SystemHueShift.DEFAULTTHEME, SystemHueShift.getDisplayedThemeName( streamline ) );
            assertEquals( SystemHueShift.getColor( plain, "Button.background" ), SystemHueShift.getColor( streamline, "Button.background" ) );
        }
        finally
        {
            UIManager.getLookAndFeelDefaults().put( "StreamlineDefault", ThemeType.STREAMLINE );
        }
    }

    @Test
    public void spritesAndColoursComeInTheComponentsTheme()
    {
        JLabel plain = new JLabel();
        JLabel tradeshow = new JLabel();
        tradeshow.putClientProperty( "theme", "Tradeshow" );
        // The image data is fetched with a null component; its path, left and top serve every
        // theme below.
        FrogImageData data = ThemeData.getImageData( null, "CButton.CE" );

        // The crop keeps the sprite's width and shows the Tradeshow fill at (3, 3). A second call
        // returns the same Image, and UIManager holds it under Tradeshow.CButton.CE, while the
        // default theme's crop sits under the bare key.
        Image crop = SystemHueShift.getCropImage( tradeshow, data );
        assertEquals( data.getWidth(), crop.getWidth( null ) );
        assertEquals( themeColor( "Tradeshow", FILL ), rgb( crop, 3, 3 ) );
        assertSame( crop, SystemHueShift.getCropImage( tradeshow, data ) );
        assertSame( crop, UIManager.get( "Tradeshow.CButton.CE" ) );

        Image defaultCrop = SystemHueShift.getCropImage( plain, data );
        assertEquals( themeColor( "Enjoy", FILL ), rgb( defaultCrop, 0, 0 ) );
        assertSame( defaultCrop, UIManager.get( "CButton.CE" ) );

        // the palette index at a sheet pixel, in the component's theme colours
        assertEquals( themeColor( "Tradeshow", FILL ),
                      FrogGIFReader.getColor( tradeshow, data.getPath(), data.getLeft(), data.getTop() ).getRGB() & 0xFFFFFF );
        // For the plain label the same sheet pixel reads in Enjoy colours, so the colour depends
        // on the component and not on the sheet alone.
        assertEquals( themeColor( "Enjoy", FILL ),
                      FrogGIFReader.getColor( plain, data.getPath(), data.getLeft(), data.getTop() ).getRGB() & 0xFFFFFF );

        // the whole themed sheet, to be cropped by the caller
        Image sheet = FrogLookAndFeel.getImageFromData( tradeshow, data );
        // The uncropped sheet is at least as wide as the sprite's right edge, and the sprite's
        // top-left pixel already has Tradeshow's fill.
        assertTrue( sheet.getWidth( null ) >= data.getRight() );
        assertEquals( themeColor( "Tradeshow", FILL ), rgb( sheet, data.getLeft(), data.getTop() ) );

        // theme-specific defaults are put under the theme's name when first asked for; the
        // Tradeshow control colour is palette entry 78
        assertEquals( themeColor( "Tradeshow", 78 ), SystemHueShift.getColor( tradeshow, "Button.background" ).getRGB() & 0xFFFFFF );
        // Once looked up, the colour exists under Tradeshow.Button.background; the expected value
        // is palette 78, theme slot 5.
        assertNotNull( UIManager.get( "Tradeshow.Button.background" ) );
    }

    @Test
    public void resManagerAnswersThroughSystemHueShift()
    {
        JLabel streamline = new JLabel();
        streamline.putClientProperty( "theme", "Streamline" );
        // ResManager.getColor must agree with SystemHueShift for a Streamline label, while
        // getResource gives null and getInt gives -1 for these keys.
        assertEquals( SystemHueShift.getColor( streamline, "ToolBar.background" ),
                      ResManager.getColor( streamline, "ToolBar.background" ) );
        assertNull( ResManager.getResource( streamline, "ToolBar.background" ) );
        assertEquals( -1, ResManager.getInt( streamline, "ScrollBar.width" ) );
    }

    @Test
    public void bitmapManagerLoadsAndCachesIcons()
    {
        // The caller owns the cache: after the first load it holds one entry, a repeat call
        // returns the same Icon, and a missing file gives null.
        Hashtable cache = new Hashtable();
        String path = "com/sap/plaf/frog/resources/default/images/";
        // saptbgnd.gif must be 16 pixels wide.
        Icon icon = PlafBitmapMgr.getIconFromPath( path, "saptbgnd.gif", cache );
        assertEquals( 16, icon.getIconWidth() );
        assertSame( icon, PlafBitmapMgr.getIconFromPath( path, "saptbgnd.gif", cache ) );
        assertEquals( 1, cache.size() );
        assertNull( PlafBitmapMgr.getIconFromPath( path, "missing.gif", cache ) );
    }

    @Test
    public void traceLinesOnlyWhileTracing()
    {
        // System.err is replaced by an autoflushing stream over a byte buffer, so the trace output
        // can be compared exactly, and it is restored in finally.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr( new PrintStream( out, true ) );
        try
        {
            // Before TRACE_PROPERTY is set, nothing may be printed. After it is set, the line
            // reads category, colon, space and message, followed by the platform line separator.
            FrogTrace.trace( "UIS", "not shown" );
            System.setProperty( FrogLookAndFeel.TRACE_PROPERTY, "true" );
            FrogTrace.trace( "UIS", "shown" );
        }
        finally
        {
            // Clearing the property in finally keeps tracing off for later tests even if a trace
            // call throws.
            System.clearProperty( FrogLookAndFeel.TRACE_PROPERTY );
            System.setErr( err );
        }
        assertEquals( "UIS: shown" + System.lineSeparator(), out.toString() );
    }
}
