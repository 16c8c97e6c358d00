/*
 * Checks Frog button delegates by painting buttons of each kind into images and comparing colours
 * at chosen points: push, default, tool-bar, status-bar, combo-box, toggle and check-box buttons,
 * across states and client properties. The look and feel is installed once before any test, and
 * every button is built afterwards so that it picks up its Frog delegate. Expected colours come
 * either from a theme palette entry through themeColor or from SystemHueShift lookups made for the
 * same button. The expectations therefore follow whichever theme that button resolves to. The
 * mnemonic index search of UITextUtilities and the focus rectangle painting are checked alongside.
 */
package com.sap.plaf.frog;

import static com.sap.plaf.frog.FrogTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JRootPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.UITextUtilities;

public class FrogButtonsTest
{
    @BeforeClass
    public static void install() throws Exception
    {
        // Swing components take their UI delegate when constructed, so this has to run before any
        // test builds a button; a button made earlier would keep another delegate.
        UIManager.setLookAndFeel( new FrogLookAndFeel() );
    }

    @Test
    public void pushButtonsPaintFromTheSpritesPerState()
    {
        JButton button = new JButton( "OK" );
        assertTrue( button.getUI() instanceof FrogButtonUI );
        // The same Enjoy fill is expected at rest near the left edge and, once pressed, at the
        // centre (30, 12) of a 60 by 24 image.
        int sprite = themeColor( "Enjoy", FILL );
        assertEquals( sprite, at( paint( button, 60, 24 ), 5, 12 ) );
        // Armed and pressed together are the Swing model state of a held mouse button; pressed
        // alone would not count as pushed.
        button.getModel().setArmed( true );
        button.getModel().setPressed( true );
        assertEquals( sprite, at( paint( button, 60, 24 ), 30, 12 ) );

        // the enabled default button leaves its default-button insets free
        JButton defaultButton = new JButton( "Default" );
        // Default status is read through the root pane, so the button is placed in one and
        // registered as its default button before painting.
        JRootPane root = new JRootPane();
        root.getContentPane().add( defaultButton );
        root.setDefaultButton( defaultButton );
        // With the border off, the corner (0, 0) shows only what the delegate leaves free, while
        // (1, 1), one pixel in, already carries the sprite fill.
        defaultButton.setBorderPainted( false );
        BufferedImage image = paint( defaultButton, 80, 24 );
        assertEquals( UNDER, at( image, 0, 0 ) );
        assertEquals( sprite, at( image, 1, 1 ) );

        // flat in the application tool bar, too
        JButton flat = new JButton( "Flat" );
        // The buttontype value AppToolbar still gives the Enjoy fill at the centre.
        flat.putClientProperty( "buttontype", "AppToolbar" );
        assertEquals( sprite, at( paint( flat, 60, 24 ), 30, 12 ) );

        // an application colour is used as it is
        JButton red = new JButton( "Red" );
        // Color.red is a plain Color rather than a UIResource, and exactly 0xFF0000 is expected at
        // the centre in place of the sprite.
        red.setBackground( java.awt.Color.red );
        assertEquals( 0xFF0000, at( paint( red, 60, 24 ), 30, 12 ) );
    }

    @Test
    public void toolBarStatusBarAndComboBoxButtons()
    {
        JButton tool = new JButton( "Tool" );
        tool.putClientProperty( "buttontype", "Toolbar" );
        // Inside a JToolBar and at rest, the point (20, 20) near the bottom shows the tool bar
        // background as SystemHueShift resolves it for this button.
        new JToolBar().add( tool );
        int toolBar = rgb( SystemHueShift.getColor( tool, "ToolBar.background" ) );
        assertEquals( toolBar, at( paint( tool, 40, 24 ), 20, 20 ) );
        // hovering a tool bar button draws its hover art
        tool.dispatchEvent( new MouseEvent( tool, MouseEvent.MOUSE_ENTERED, 0, 0, 20, 12, 0, false ) );
        assertEquals( themeColor( "Enjoy", FILL ), at( paint( tool, 40, 24 ), 20, 20 ) );
        // The exit event lies at x 50, outside the 40-pixel width, and the tool bar background
        // must come back, so hover state ends on exit.
        tool.dispatchEvent( new MouseEvent( tool, MouseEvent.MOUSE_EXITED, 0, 0, 50, 12, 0, false ) );
        assertEquals( toolBar, at( paint( tool, 40, 24 ), 20, 20 ) );
        // A pressed tool bar button shows the Enjoy fill just as the hovered one does.
        tool.getModel().setArmed( true );
        tool.getModel().setPressed( true );
        assertEquals( themeColor( "Enjoy", FILL ), at( paint( tool, 40, 24 ), 20, 20 ) );

        JButton menu = new JButton();
        // A text-less status bar menu button is sampled near its right edge, x 35 of 40, where the
        // status bar background is expected.
        menu.putClientProperty( "StatusbarMenuButton", Boolean.TRUE );
        int statusBar = rgb( SystemHueShift.getColor( menu, "StatusBar.background" ) );
        assertEquals( statusBar, at( paint( menu, 40, 24 ), 35, 12 ) );

        JButton sizeBox = new JButton();
        // The size box is sampled at the centre of a 12 by 12 image.
        sizeBox.putClientProperty( "StatusbarSizeBox", Boolean.TRUE );
        assertEquals( themeColor( "Enjoy", FILL ), at( paint( sizeBox, 12, 12 ), 6, 6 ) );

        JButton openClose = new JButton();
        openClose.putClientProperty( "StatusbarOpenCloseButton", Boolean.TRUE );
        openClose.putClientProperty( "isOpen", Boolean.FALSE );
        // the arrow sprite stands in for the icon
        openClose.setIcon( new ImageIcon( new BufferedImage( 8, 8, BufferedImage.TYPE_INT_RGB ) ) );
        // x 4 lies left of the centred 8 by 8 icon area and shows the status bar background; x 15
        // is the centre of the 30-wide image.
        BufferedImage image = paint( openClose, 30, 20 );
        assertEquals( statusBar, at( image, 4, 10 ) );
        assertEquals( themeColor( "Enjoy", FILL ), at( image, 15, 10 ) );

        JButton comboButton = new JButton();
        comboButton.putClientProperty( "ComboBoxButton", Boolean.TRUE );
        // The expected colour is read from the button itself after its delegate is installed.
        assertEquals( rgb( comboButton.getBackground() ), at( paint( comboButton, 20, 20 ), 10, 10 ) );
    }

    @Test
    public void mnemonicUnderlineFocusAndDisabledText()
    {
        // VK_B is the code of 'B', so the first letter at 0 is found; 't' finds the first of the
        // two t's at 2; a key not in the text or null text gives -1.
        assertEquals( 0, UITextUtilities.findDisplayedMnemonicIndex( "Button", KeyEvent.VK_B ) );
        assertEquals( 2, UITextUtilities.findDisplayedMnemonicIndex( "Button", 't' ) );
        assertEquals( -1, UITextUtilities.findDisplayedMnemonicIndex( "Button", KeyEvent.VK_X ) );
        assertEquals( -1, UITextUtilities.findDisplayedMnemonicIndex( null, KeyEvent.VK_B ) );

        JButton button = new JButton( "Button" );
        button.setBorderPainted( false );
        // The Frog delegate keeps the position in the client property mnemonicIndex: -1 with no
        // mnemonic, 2 after the upper-case VK_T lands on the lower-case t, and an explicit
        // displayed index of 3 replaces the search result.
        assertEquals( Integer.valueOf( -1 ), button.getClientProperty( "mnemonicIndex" ) );
        button.setMnemonic( KeyEvent.VK_T );
        assertEquals( Integer.valueOf( 2 ), button.getClientProperty( "mnemonicIndex" ) );
        button.setDisplayedMnemonicIndex( 3 );
        assertEquals( Integer.valueOf( 3 ), button.getClientProperty( "mnemonicIndex" ) );

        // The disabled text colour must be absent while enabled and present once disabled, so text
        // in the normal colour in either state would fail.
        int disabledText = rgb( SystemHueShift.getColor( button, "Button.disabledText" ) );
        assertFalse( contains( paint( button, 80, 24 ), disabledText ) );
        button.setEnabled( false );
        assertTrue( contains( paint( button, 80, 24 ), disabledText ) );

        // the focus rectangle, dashed in the focus colour, 3 pixels inside
        BufferedImage image = paint( button, 80, 24 );
        ( ( FrogButtonUI )button.getUI() ).paintFocus( image.getGraphics(), button, null, null, null );
        // Null view, text and icon rectangles are passed, so the point (3, 3) checked here must
        // follow from the button's size alone.
        assertEquals( rgb( SystemHueShift.getColor( button, "Button.focus" ) ), at( image, 3, 3 ) );
        // Once the button is a Toolbar button, the same point must not show the focus colour.
        button.putClientProperty( "buttontype", "Toolbar" );
        image = paint( button, 80, 24 );
        ( ( FrogButtonUI )button.getUI() ).paintFocus( image.getGraphics(), button, null, null, null );
        assertNotEquals( rgb( SystemHueShift.getColor( button, "Button.focus" ) ), at( image, 3, 3 ) );
    }

    @Test
    public void toggleButtonsSelectAndPaintInTheToolBar()
    {
        JToggleButton toggle = new JToggleButton( "Toggle" );
        assertTrue( toggle.getUI() instanceof FrogToggleButtonUI );
        // Unselected and selected, the tool bar toggle shows the Enjoy fill at the centre; each
        // doClick flips the selection, so two clicks return it to unselected.
        toggle.putClientProperty( "buttontype", "Toolbar" );
        assertEquals( themeColor( "Enjoy", FILL ), at( paint( toggle, 60, 24 ), 30, 12 ) );
        toggle.doClick();
        assertTrue( toggle.isSelected() );
        assertEquals( themeColor( "Enjoy", FILL ), at( paint( toggle, 60, 24 ), 30, 12 ) );
        toggle.doClick();
        assertFalse( toggle.isSelected() );
    }

    @Test
    public void checkBoxesPaintTheirThemesIcon()
    {
        JCheckBox box = new JCheckBox( "Check", true );
        // The theme client property chooses Streamline for this box alone, so the icon's fill is
        // compared with Streamline's palette.
        box.putClientProperty( "theme", "Streamline" );
        assertTrue( box.getUI() instanceof FrogCheckBoxUI );
        // The check box is expected to be non-opaque.
        assertFalse( box.isOpaque() );
        BufferedImage image = paint( box, 80, 20 );
        // The 15 by 15 icon is taken to start after the left inset and to be centred vertically:
        // (20 - 15) / 2 = 2, so the probe at icon.x + 7, icon.y + 7 is its centre, row 9.
        Rectangle icon = new Rectangle( box.getInsets().left, ( 20 - 15 ) / 2, 15, 15 );
        assertEquals( themeColor( "Streamline", FILL ), at( image, icon.x + 7, icon.y + 7 ) );
        assertTrue( SystemHueShift.getIcon( box, "CheckBox.icon" ) instanceof FrogCheckBoxIcon );

        // Disabled and unselected, the icon centre still shows the Streamline fill.
        box.setEnabled( false );
        box.setSelected( false );
        assertEquals( themeColor( "Streamline", FILL ), at( paint( box, 80, 20 ), icon.x + 7, icon.y + 7 ) );

        SystemCheckBox system = new SystemCheckBox();
        system.setText( "ERP" );
        // The red text-area background set on the SystemCheckBox must appear somewhere in the
        // painted image.
        system.setTextAreaBackground( java.awt.Color.red );
        assertTrue( system.getUI() instanceof FrogSystemCheckBoxUI );
        assertTrue( contains( paint( system, 80, 20 ), 0xFF0000 ) );
    }
}
