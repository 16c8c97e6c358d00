/*
 * Tests the Nova panel and split-pane UIs on top of plain Synth. install maps the panel and
 * split-pane UI keys to the Nova classes, so every JPanel and JSplitPane created afterwards gets
 * them. Most tests paint components into images and dispatch mouse events straight to the divider.
 * Only the focus test uses the screen, through Robot. One test loads its own Synth style and calls
 * install again in finally, so later tests run against the default setup.
 */
package com.sap.plaf.synth;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

public class NovaTest
{
    @BeforeClass
    public static void install() throws Exception
    {
        // the focus test needs the screen where there is one
        if (System.getenv( "DISPLAY" ) != null)
            System.setProperty( "java.awt.headless", "false" );
        // Plain Synth with no style loaded. The two UIManager.put entries make UIManager hand out
        // the Nova delegates for JPanel and JSplitPane.
        UIManager.setLookAndFeel( new javax.swing.plaf.synth.SynthLookAndFeel() );
        UIManager.put( "PanelUI", NovaPanelUI.class.getName() );
        UIManager.put( "SplitPaneUI", NovaSplitPaneUI.class.getName() );
    }

    /**
     * Unlike FrogTestSupport.paint, nothing is filled first, so pixels the component leaves
     * unpainted stay at the image's initial black.
     */
    static BufferedImage paint( JComponent c, int width, int height )
    {
        c.setSize( width, height );
        c.doLayout();
        BufferedImage image = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
        Graphics g = image.getGraphics();
        c.paint( g );
        g.dispose();
        return image;
    }

    static void mouse( Component c, int id )
    {
        // The event is at (2, 2) in c's own coordinates.
        c.dispatchEvent( new MouseEvent( c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1 ) );
    }

    /**
     * Finds the one-touch button named "SplitPaneDivider.<side>OneTouchButton" among the divider's
     * children, or returns null if there is none.
     */
    static NovaArrowButton button( Container divider, String side )
    {
        for (Component c : divider.getComponents())
            if (( "SplitPaneDivider." + side + "OneTouchButton" ).equals( c.getName() ))
                return ( NovaArrowButton )c;
        return null;
    }

    static JSplitPane split( int orientation )
    {
        JSplitPane split = new JSplitPane( orientation, new JLabel( "left" ), new JLabel( "right" ) );
        split.setDividerSize( 10 );
        // The split is painted once at 300×200 so the layout gives the divider its bounds before a
        // test reads them.
        paint( split, 300, 200 );
        return split;
    }

    @Test
    public void panelTypeBecomesFlavour()
    {
        JPanel panel = new JPanel();
        assertTrue( panel.getUI() instanceof NovaPanelUI );
        panel.putClientProperty( "type", "GroupContainerNoTitle" );
        assertEquals( "GroupBoxContainerNoLabel", panel.getClientProperty( "flavour" ) );
        panel.putClientProperty( "type", "GroupContainerWithTitle" );
        assertEquals( "GroupBoxContainerWithLabel", panel.getClientProperty( "flavour" ) );
        panel.putClientProperty( "type", "Toolbar" );
        assertEquals( "Toolbar", panel.getClientProperty( "flavour" ) );
        // A non-string type leaves the flavour at "Toolbar" here.
        panel.putClientProperty( "type", Integer.valueOf( 3 ) );
        assertEquals( "Toolbar", panel.getClientProperty( "flavour" ) );
    }

    @Test
    public void panelPaintsBackgroundImageAndGrid()
    {
        JPanel panel = new JPanel();
        BufferedImage red = new BufferedImage( 10, 10, BufferedImage.TYPE_INT_RGB );
        Graphics rg = red.getGraphics();
        rg.setColor( Color.red );
        rg.fillRect( 0, 0, 10, 10 );
        // The 10×10 red image is drawn at the panel's top-left. Without a GridWidth, the pixel at
        // (50, 30) is not in the grid colour.
        panel.putClientProperty( "backgroundimage", red );
        BufferedImage image = paint( panel, 100, 60 );
        assertEquals( Color.red.getRGB(), image.getRGB( 5, 5 ) );
        assertNotEquals( Color.darkGray.getRGB(), image.getRGB( 50, 30 ) );

        // With GridWidth 25, the grid lines fall on multiples of 25. So (25, 40) and (0, 30) are
        // on vertical lines and (60, 50) is on a horizontal one, while (60, 40) is on neither.
        panel.putClientProperty( "GridWidth", Integer.valueOf( 25 ) );
        image = paint( panel, 100, 60 );
        assertEquals( Color.darkGray.getRGB(), image.getRGB( 25, 40 ) );
        assertEquals( Color.darkGray.getRGB(), image.getRGB( 60, 50 ) );
        assertEquals( Color.darkGray.getRGB(), image.getRGB( 0, 30 ) );
        assertNotEquals( Color.darkGray.getRGB(), image.getRGB( 60, 40 ) );
    }

    @Test
    public void dividerHoverAndPressStatesAndDragCursor()
    {
        JSplitPane split = split( JSplitPane.HORIZONTAL_SPLIT );
        NovaSplitPaneUI ui = ( NovaSplitPaneUI )split.getUI();
        NovaSplitPaneDivider divider = ( NovaSplitPaneDivider )ui.getDivider();
        split.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
        // in continuous layout press saves nothing, so release keeps the program's cursor
        split.setContinuousLayout( true );
        // With continuous layout on, the press and release leave the split's own cursor set.
        mouse( divider, MouseEvent.MOUSE_PRESSED );
        mouse( divider, MouseEvent.MOUSE_RELEASED );
        assertTrue( split.isCursorSet() );
        split.setContinuousLayout( false );

        // Before any mouse event, the divider's state has neither MOUSE_OVER nor PRESSED.
        int state = ui.getContext( split, Region.SPLIT_PANE_DIVIDER ).getComponentState();
        assertEquals( 0, state & ( SynthConstants.MOUSE_OVER | SynthConstants.PRESSED ) );

        mouse( divider, MouseEvent.MOUSE_ENTERED );
        assertTrue( divider.mMouseEntered );
        assertTrue( ( ui.getContext( split, Region.SPLIT_PANE_DIVIDER ).getComponentState() & SynthConstants.MOUSE_OVER ) != 0 );

        // A press keeps MOUSE_OVER, adds PRESSED and gives the split the divider's cursor.
        mouse( divider, MouseEvent.MOUSE_PRESSED );
        state = ui.getContext( split, Region.SPLIT_PANE_DIVIDER ).getComponentState();
        assertTrue( ( state & SynthConstants.PRESSED ) != 0 );
        assertTrue( ( state & SynthConstants.MOUSE_OVER ) != 0 );
        assertEquals( divider.getCursor(), split.getCursor() );

        // The release clears both pressed and entered and brings back the hand cursor set at the
        // start.
        mouse( divider, MouseEvent.MOUSE_RELEASED );
        assertFalse( divider.isMousePressed() );
        assertFalse( divider.mMouseEntered );
        assertEquals( Cursor.HAND_CURSOR, split.getCursor().getType() );
    }

    @Test
    public void oneTouchButtonsPerOrientation()
    {
        JSplitPane vertical = split( JSplitPane.VERTICAL_SPLIT );
        vertical.setOneTouchExpandable( true );
        // installed again, as a host does after setting the look and feel
        SwingUtilities.updateComponentTreeUI( vertical );
        paint( vertical, 300, 200 );
        NovaSplitPaneDivider divider = ( NovaSplitPaneDivider )( ( NovaSplitPaneUI )vertical.getUI() ).getDivider();
        // The buttons get their bounds only from the divider's layout, so it is laid out before
        // they are read.
        divider.doLayout();
        NovaArrowButton left = button( divider, "left" );
        NovaArrowButton right = button( divider, "right" );
        // In a vertical split, the left button points north, the two buttons sit on one row with
        // the right one further right, and each button is twice as wide as it is high.
        assertEquals( javax.swing.SwingConstants.NORTH, left.getDirection() );
        assertEquals( left.getY(), right.getY() );
        assertTrue( right.getX() > left.getX() );
        assertEquals( 2 * left.getHeight(), left.getWidth() );
        // the arrow is drawn in a colour of its own
        BufferedImage arrow = paint( left, left.getWidth(), left.getHeight() );
        // Counts dark-grey pixels inside a one-pixel margin of the button's image, so any found
        // belong to the arrow and not the button's edge.
        int arrowPixels = 0;
        for (int x = 1; x < arrow.getWidth() - 1; x++)
            for (int y = 1; y < arrow.getHeight() - 1; y++)
                arrowPixels += arrow.getRGB( x, y ) == Color.darkGray.getRGB() ? 1 : 0;
        assertTrue( arrowPixels > 0 );

        JSplitPane horizontal = split( JSplitPane.HORIZONTAL_SPLIT );
        horizontal.setOneTouchExpandable( true );
        divider = ( NovaSplitPaneDivider )( ( NovaSplitPaneUI )horizontal.getUI() ).getDivider();
        divider.doLayout();
        left = button( divider, "left" );
        right = button( divider, "right" );
        // In a horizontal split, the right button points east and the buttons are stacked at the
        // same x, the right one lower.
        assertEquals( javax.swing.SwingConstants.EAST, right.getDirection() );
        assertEquals( left.getX(), right.getX() );
        assertTrue( right.getY() > left.getY() );

        // Without one-touch expansion, the layout parks both buttons at (−5, −5) with size 1×1.
        horizontal.setOneTouchExpandable( false );
        divider.doLayout();
        assertEquals( new java.awt.Rectangle( -5, -5, 1, 1 ), left.getBounds() );
        assertEquals( new java.awt.Rectangle( -5, -5, 1, 1 ), right.getBounds() );
    }

    @Test
    public void dividerHandleAndEmptySides()
    {
        JSplitPane split = split( JSplitPane.HORIZONTAL_SPLIT );
        NovaSplitPaneDivider divider = ( NovaSplitPaneDivider )( ( NovaSplitPaneUI )split.getUI() ).getDivider();
        // Paints the divider on its own and counts the rows where the column two pixels left of
        // its centre has the regular handle colour; ten are expected.
        BufferedImage image = new BufferedImage( divider.getWidth(), divider.getHeight(), BufferedImage.TYPE_INT_RGB );
        divider.paint( image.getGraphics() );
        int regular = new Color( 0x8a, 0x97, 0xa4 ).getRGB();
        int squares = 0;
        for (int y = 0; y < image.getHeight(); y++)
            if (image.getRGB( divider.getWidth() / 2 - 2, y ) == regular)
                squares++;
        assertEquals( 10, squares );

        // The divider size drops to 0 while either side is null and returns to 10 once both sides
        // are set.
        assertEquals( 10, divider.getDividerSize() );
        split.setLeftComponent( null );
        assertEquals( 0, divider.getDividerSize() );
        split.setLeftComponent( new JLabel( "back" ) );
        assertEquals( 10, divider.getDividerSize() );
        split.setRightComponent( null );
        assertEquals( 0, divider.getDividerSize() );

        // a side empty at install hides the divider until the side comes
        split = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, new JLabel( "left" ), null );
        paint( split, 300, 200 );
        divider = ( NovaSplitPaneDivider )( ( NovaSplitPaneUI )split.getUI() ).getDivider();
        assertEquals( 0, divider.getWidth() );
        split.setRightComponent( new JLabel( "right" ) );
        paint( split, 300, 200 );
        assertEquals( split.getDividerSize(), divider.getWidth() );
    }

    @Test
    public void dividerFillsItsStylesColourPerState() throws Exception
    {
        // The style fills the divider blue by default, green under MOUSE_OVER and red under
        // MOUSE_OVER with PRESSED, gives it a drag-divider image painter, and is bound to the
        // SplitPaneDivider region.
        String xml = "<synth><style id='divider'><opaque value='true'/>"
            + "<state><color type='BACKGROUND' value='#0000FF'/></state>"
            + "<state value='MOUSE_OVER'><color type='BACKGROUND' value='#00FF00'/></state>"
            + "<state value='MOUSE_OVER and PRESSED'><color type='BACKGROUND' value='#FF0000'/></state>"
            + "<imagePainter method='splitPaneDragDivider' path='/com/sap/plaf/frog/resources/default/images/saptbgnd.gif' sourceInsets='0 0 0 0'/>"
            + "</style><bind style='divider' type='region' key='SplitPaneDivider'/></synth>";
        javax.swing.plaf.synth.SynthLookAndFeel styled = new javax.swing.plaf.synth.SynthLookAndFeel();
        styled.load( new java.io.ByteArrayInputStream( xml.getBytes( "UTF-8" ) ), NovaTest.class );
        // Values put through UIManager.put stay in effect across a look-and-feel change, so the
        // split still gets the Nova split-pane UI.
        UIManager.setLookAndFeel( styled );
        try
        {
            JSplitPane split = split( JSplitPane.HORIZONTAL_SPLIT );
            NovaSplitPaneDivider divider = ( NovaSplitPaneDivider )( ( NovaSplitPaneUI )split.getUI() ).getDivider();
            // Exited, entered and pressed, in that order, must give blue, green and red at the
            // divider's centre column, 5 pixels down.
            int[] colours = { 0x0000FF, 0x00FF00, 0xFF0000 };
            int[] events = { MouseEvent.MOUSE_EXITED, MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED };
            for (int i = 0; i < colours.length; i++)
            {
                mouse( divider, events[i] );
                BufferedImage image = new BufferedImage( divider.getWidth(), divider.getHeight(), BufferedImage.TYPE_INT_RGB );
                divider.paint( image.getGraphics() );
                assertEquals( colours[i], image.getRGB( divider.getWidth() / 2, 5 ) & 0xFFFFFF );
            }
            mouse( divider, MouseEvent.MOUSE_RELEASED );

            // a drag without continuous layout shows the style's drag divider over its background
            split.setContinuousLayout( false );
            // Pressing at x = 5 and dragging to x = 45 without continuous layout leaves a drag
            // position. At the pixel 2 to the right of it, at y = 100, the painted split must
            // match the top-left pixel of the sheet the style names.
            divider.dispatchEvent( new MouseEvent( divider, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 50, 1, false, MouseEvent.BUTTON1 ) );
            divider.dispatchEvent( new MouseEvent( divider, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 45, 50, 1, false, MouseEvent.BUTTON1 ) );
            int dragged = ( ( NovaSplitPaneUI )split.getUI() ).getLastDragLocation();
            int sheet = javax.imageio.ImageIO.read( NovaTest.class.getResource( "/com/sap/plaf/frog/resources/default/images/saptbgnd.gif" ) ).getRGB( 0, 0 );
            assertEquals( sheet, paint( split, 300, 200 ).getRGB( dragged + 2, 100 ) );
            mouse( divider, MouseEvent.MOUSE_RELEASED );
        }
        finally
        {
            // Puts back plain Synth and the Nova UI entries for the tests that follow.
            install();
        }
    }

    @Test
    public void finishingADragFiresUserDividerLocation()
    {
        JSplitPane split = split( JSplitPane.HORIZONTAL_SPLIT );
        List<Object> locations = new ArrayList<Object>();
        split.addPropertyChangeListener( "userDividerLocation", e -> locations.add( e.getNewValue() ) );
        NovaSplitPaneUI ui = ( NovaSplitPaneUI )split.getUI();
        // Finishing a drag at 120 sets the divider location and fires exactly one
        // userDividerLocation change, carrying 120.
        ui.finishDraggingTo( 120 );
        assertEquals( 120, split.getDividerLocation() );
        assertEquals( "[120]", locations.toString() );
    }

    @Test
    public void focusedPanelGetsItsFocusIndication() throws Exception
    {
        // Skipped without a display, since Robot has to capture the real screen.
        Assume.assumeFalse( "needs a display", GraphicsEnvironment.isHeadless() );
        JPanel panel = new JPanel();
        panel.setFocusable( true );
        panel.setPreferredSize( new Dimension( 100, 60 ) );
        JButton other = new JButton( "other" );
        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait( () -> {
            frame[0] = new JFrame();
            frame[0].getContentPane().add( panel );
            frame[0].getContentPane().add( other, BorderLayout.SOUTH );
            frame[0].pack();
            frame[0].setVisible( true );
        } );
        try
        {
            Robot robot = new Robot();
            focus( robot, other );
            BufferedImage unfocused = robot.createScreenCapture( new Rectangle( panel.getLocationOnScreen(), panel.getSize() ) );
            focus( robot, panel );
            BufferedImage focused = robot.createScreenCapture( new Rectangle( panel.getLocationOnScreen(), panel.getSize() ) );
            // Only row 1 of the captures is compared. More than 20 differing pixels there means
            // the focus rectangle was drawn.
            assertTrue( "changed " + changed( unfocused, focused ), changed( unfocused, focused ) > 20 );
            // the rectangle goes with the focus
            focus( robot, other );
            BufferedImage left = robot.createScreenCapture( new Rectangle( panel.getLocationOnScreen(), panel.getSize() ) );
            // Once focus has moved on, row 1 matches the unfocused capture exactly.
            assertEquals( 0, changed( unfocused, left ) );
        }
        finally
        {
            SwingUtilities.invokeAndWait( () -> frame[0].dispose() );
        }
    }

    /**
     * After focus arrives, it waits for the event queue to go idle, then 300 ms, then idle again,
     * so the repaint has reached the screen before a capture is taken.
     */
    static void focus( Robot robot, JComponent c ) throws Exception
    {
        SwingUtilities.invokeAndWait( () -> c.requestFocusInWindow() );
        for (int i = 0; i < 50 && !c.hasFocus(); i++)
            Thread.sleep( 100 );
        assertTrue( c.hasFocus() );
        robot.waitForIdle();
        Thread.sleep( 300 );
        robot.waitForIdle();
    }

    /**
     * Counts differing pixels in row 1, for x from 1 to 98. Both images must therefore be at least
     * 99 pixels wide and two rows high, which the 100×60 panel gives.
     */
    static int changed( BufferedImage a, BufferedImage b )
    {
        int changed = 0;
        for (int x = 1; x < 99; x++)
            if (a.getRGB( x, 1 ) != b.getRGB( x, 1 ))
                changed++;
        return changed;
    }
}
