/*
 * Covers behaviour that needs real windows: combo popups, the tab-list popup, focus painting,
 * switching the look and feel from the customizing frame, and the Save As dialog. Swing work runs
 * on the event thread through edt. The test thread then polls up to 50 times, 100 ms apart, until
 * a component is showing, has focus, or a dialog appears. Frames opened by show are kept in mFrame
 * and disposed after each test; frames a test builds itself are disposed in its finally block.
 */
package com.sap.plaf.frog;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sap.plaf.common.ThemeType;
import com.sap.plaf.frog.customizing.CustomizeFrame;
import com.sap.plaf.frog.customizing.HueShiftPanel;
import com.sap.plaf.frog.customizing.SaveAsDialog;
import com.sap.plaf.frog.hueshift.FrogHueShift;

/**
 * What needs windows on the screen: popups, frames and dialogs. .ci/run gives these tests a
 * display; without one (no DISPLAY) they are skipped.
 */
public class FrogWindowsTest
{
    /**
     * Set only by show. It stays null in tests that build their own frames, which is why close
     * checks it.
     */
    JFrame mFrame;

    @BeforeClass
    public static void display() throws Exception
    {
        // An assumption that fails in @BeforeClass marks every test in the class as skipped, not
        // failed.
        Assume.assumeTrue( "needs a display", System.getenv( "DISPLAY" ) != null );
        System.setProperty( "java.awt.headless", "false" );
        UIManager.setLookAndFeel( new FrogLookAndFeel() );
    }

    @After
    public void close() throws Exception
    {
        if (mFrame != null)
            SwingUtilities.invokeAndWait( () -> mFrame.dispose() );
    }

    /** Runs on the event thread and waits for it. */
    static void edt( Runnable r ) throws Exception
    {
        SwingUtilities.invokeAndWait( r );
    }

    /**
     * setVisible returns before the frame is actually on screen, so the loop waits up to about
     * five seconds for c to be showing. If it never shows, the test fails.
     */
    void show( java.awt.Component c ) throws Exception
    {
        edt( () -> {
            mFrame = new JFrame();
            mFrame.getContentPane().add( c );
            mFrame.pack();
            mFrame.setVisible( true );
        } );
        for (int i = 0; i < 50 && !c.isShowing(); i++)
            Thread.sleep( 100 );
        assertTrue( c.isShowing() );
    }

    static void click( java.awt.Component c, Point p, int id )
    {
        c.dispatchEvent( new MouseEvent( c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1 ) );
    }

    @Test
    public void comboBoxPopupOpensAndSelects() throws Exception
    {
        JComboBox combo = new JComboBox( new String[] { "one", "two", "three" } );
        show( combo );
        edt( () -> combo.showPopup() );
        // For a basic combo UI, accessible child 0 is the popup. The test then requires it to be
        // Frog's own popup.
        ComboPopup popup = ( ComboPopup )combo.getUI().getAccessibleChild( combo, 0 );
        assertTrue( popup instanceof FrogComboPopup );
        assertTrue( popup.isVisible() );
        JList list = popup.getList();
        // The press and release run on the event thread, at the top-left of row 2 as reported by
        // indexToLocation.
        edt( () -> {
            Point p = list.indexToLocation( 2 );
            click( list, p, MouseEvent.MOUSE_PRESSED );
            click( list, p, MouseEvent.MOUSE_RELEASED );
        } );
        assertEquals( "three", combo.getSelectedItem() );
        assertFalse( popup.isVisible() );

        // Down in an open sorted list with nothing selected goes to the item that the typed text
        // starts
        JComboBox sorted = new JComboBox( new String[] { "Apple", "Banana", "Cherry" } );
        // The combo is editable, its list is sorted, and nothing is selected, which is the case
        // the Down key is checked for.
        sorted.putClientProperty( "SortedList", Boolean.TRUE );
        sorted.setEditable( true );
        sorted.setSelectedIndex( -1 );
        // The combo goes into the frame that show opened and is packed there, so its editor can
        // take focus.
        edt( () -> mFrame.getContentPane().add( sorted, BorderLayout.SOUTH ) );
        edt( () -> mFrame.pack() );
        JComponent editor = ( JComponent )sorted.getEditor().getEditorComponent();
        focus( editor );
        edt( () -> {
            ( ( javax.swing.text.JTextComponent )editor ).setText( "Ch" );
            sorted.showPopup();
            // The action bound to the Down key is looked up on the combo and run directly instead
            // of posting a key event. With "Ch" typed, it selects "Cherry".
            sorted.getActionForKeyStroke( javax.swing.KeyStroke.getKeyStroke( java.awt.event.KeyEvent.VK_DOWN, 0 ) ).actionPerformed( new ActionEvent( sorted, 0, "" ) );
        } );
        assertEquals( "Cherry", sorted.getSelectedItem() );
    }

    @Test
    public void tabListButtonChoosesATabAndFocusIsShown() throws Exception
    {
        JTabbedPane pane = FrogTabbedPaneTest.pane( 12 );
        // The fixed 400×200 size makes twelve tabs overflow the strip, so the strip shows its
        // buttons. The "other" button is there to take the focus away from the pane later on.
        pane.setPreferredSize( new Dimension( 400, 200 ) );
        JButton other = new JButton( "other" );
        JPanel panel = new JPanel( new BorderLayout() );
        panel.add( pane );
        panel.add( other, BorderLayout.SOUTH );
        // a tab's icon is left out of a list that ignores icons
        pane.setIconAt( 0, new javax.swing.ImageIcon( new BufferedImage( 16, 16, BufferedImage.TYPE_INT_RGB ) ) );
        pane.putClientProperty( "ignoreIconsInList", Boolean.TRUE );
        show( panel );
        FrogTabbedPaneUI ui = ( FrogTabbedPaneUI )pane.getUI();
        // Button 0 at the strip's end opens the tab-list popup; the press is made on the event
        // thread.
        Rectangle button = ui.getButtonBounds( pane, 0 );
        edt( () -> FrogTabbedPaneTest.click( pane, button.x + 2, button.y + 2 ) );
        JComboBox tabList = ui.mTabListButton;
        ComboPopup popup = ( ComboPopup )tabList.getUI().getAccessibleChild( tabList, 0 );
        assertTrue( popup.isVisible() );
        JList list = popup.getList();
        // The list holds one row per tab, 12 in all.
        assertEquals( 12, list.getModel().getSize() );
        Component row = list.getCellRenderer().getListCellRendererComponent( list, list.getModel().getElementAt( 0 ), 0, false, false );
        // Tab 0 has an icon, yet with ignoreIconsInList set its row renders without one.
        assertNull( ( ( javax.swing.JLabel )row ).getIcon() );
        // with icons in the list, the combo box's own value (index -1) gets none
        pane.putClientProperty( "ignoreIconsInList", null );
        // With the property cleared, the popup is opened again at the button's position through
        // the combo UI's own method.
        edt( () -> ( ( FrogTabStripComboBoxUI )tabList.getUI() ).showXIPopup( button.x, button.y, pane ) );
        row = list.getCellRenderer().getListCellRendererComponent( list, list.getModel().getElementAt( 0 ), -1, false, false );
        assertNull( ( ( javax.swing.JLabel )row ).getIcon() );
        // Pressing row 9 must close the popup and select tab 9.
        edt( () -> {
            Point p = list.indexToLocation( 9 );
            click( list, p, MouseEvent.MOUSE_PRESSED );
            click( list, p, MouseEvent.MOUSE_RELEASED );
        } );
        assertFalse( popup.isVisible() );
        assertEquals( 9, pane.getSelectedIndex() );

        // the focused pane marks the selected tab's text
        focus( other );
        BufferedImage unfocused = FrogTestSupport.paint( pane, 400, 200 );
        focus( pane );
        BufferedImage focused = FrogTestSupport.paint( pane, 400, 200 );
        Rectangle tab = ui.getTabBounds( pane, 9 );
        assertFalse( same( unfocused.getSubimage( tab.x, tab.y, tab.width, tab.height ),
                           focused.getSubimage( tab.x, tab.y, tab.width, tab.height ) ) );
    }

    /**
     * Requests focus on the event thread, then waits up to about five seconds for it to arrive. If
     * it never does, the test fails.
     */
    static void focus( JComponent c ) throws Exception
    {
        edt( () -> c.requestFocusInWindow() );
        for (int i = 0; i < 50 && !c.hasFocus(); i++)
            Thread.sleep( 100 );
        assertTrue( c.hasFocus() );
    }

    /**
     * Compares every pixel of a with the pixel at the same place in b, so b must be at least as
     * large as a. Returns false at the first difference.
     */
    static boolean same( BufferedImage a, BufferedImage b )
    {
        for (int x = 0; x < a.getWidth(); x++)
            for (int y = 0; y < a.getHeight(); y++)
                if (a.getRGB( x, y ) != b.getRGB( x, y ))
                    return false;
        return true;
    }

    /**
     * Searches depth first through nested containers and returns the first JButton whose text
     * matches, or null if there is none.
     */
    static JButton button( Container c, String text )
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof JButton && text.equals( ( ( JButton )child ).getText() ))
                return ( JButton )child;
            if (child instanceof Container && button( ( Container )child, text ) != null)
                return button( ( Container )child, text );
        }
        return null;
    }

    /**
     * Polls all windows up to 50 times, 100 ms apart, for a showing Dialog with exactly this
     * title. After about five seconds it fails with an AssertionError naming the title.
     */
    static Window showing( String title ) throws Exception
    {
        for (int i = 0; i < 50; i++)
        {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof Dialog && title.equals( ( ( Dialog )w ).getTitle() ))
                    return w;
            Thread.sleep( 100 );
        }
        throw new AssertionError( "no dialog " + title );
    }

    @Test
    public void customizeFrameSwitchesLookAndFeelAndRefreshesWindows() throws Exception
    {
        // A one-element array lets the lambda that runs on the event thread hand the frame back to
        // the test thread.
        CustomizeFrame[] frame = new CustomizeFrame[1];
        edt( () -> frame[0] = new CustomizeFrame() );
        // the frame's main panel shows the look and feel's panel colour
        assertEquals( UIManager.getColor( "Panel.background" ), frame[0].getContentPane().getComponent( 0 ).getBackground() );
        // The first two images are 208 pixels wide and the third is 160.
        Image[] images = frame[0].loadImages();
        assertEquals( 208, images[0].getWidth( null ) );
        assertEquals( 208, images[1].getWidth( null ) );
        assertEquals( 160, images[2].getWidth( null ) );

        JPanel window = new JPanel();
        JButton button = new JButton( "registered" );
        button.setMnemonic( 'G' );
        JTabbedPane pane = FrogTabbedPaneTest.pane( 2 );
        pane.setSelectedIndex( 1 );
        window.add( button );
        window.add( pane );
        // The panel is never shown. Registering it makes the frame's look-and-feel switch update
        // it too. It is removed in finally so later tests do not carry it.
        CustomizeFrame.addHueShiftWindow( window );
        try
        {
            // The classic setting installs Metal, replaces the registered button's UI and leaves
            // no Frog theme as Metal's current theme.
            edt( () -> frame[0].actionPerformed( new ActionEvent( frame[0], 0, "VisualSetting.ChangeToClassic" ) ) );
            assertEquals( MetalLookAndFeel.class, UIManager.getLookAndFeel().getClass() );
            assertFalse( button.getUI() instanceof FrogButtonUI );
            assertFalse( MetalLookAndFeel.getCurrentTheme() instanceof FrogTheme );
            // no Frog listener is left on the pane to break Metal's own
            edt( () -> pane.setTabLayoutPolicy( JTabbedPane.SCROLL_TAB_LAYOUT ) );

            // Switching back reinstalls the Frog UIs. The mnemonic 'G' matches the 'g' of
            // "registered" at index 2, the pane's UI is Frog's again, and its selected tab 1
            // survives both switches.
            edt( () -> frame[0].actionPerformed( new ActionEvent( frame[0], 0, "VisualSetting.ChangeToFrog" ) ) );
            assertEquals( "Frog", UIManager.getLookAndFeel().getName() );
            assertTrue( button.getUI() instanceof FrogButtonUI );
            assertEquals( Integer.valueOf( 2 ), button.getClientProperty( "mnemonicIndex" ) );
            assertTrue( pane.getUI() instanceof FrogTabbedPaneUI );
            assertEquals( 1, pane.getSelectedIndex() );
        }
        finally
        {
            CustomizeFrame.removeHueShiftWindow( window );
            edt( () -> frame[0].dispose() );
        }
    }

    @Test
    public void saveAsNamesTheThemeOrWarnsOfAnEmptyName() throws Exception
    {
        // Records every action command the panel fires. The panel is built on the event thread,
        // uses the frame's Save As dialog, and starts with Streamline as the current theme.
        List<String> commands = new ArrayList<String>();
        HueShiftPanel[] panel = new HueShiftPanel[1];
        CustomizeFrame[] frame = new CustomizeFrame[1];
        edt( () -> {
            frame[0] = new CustomizeFrame();
            panel[0] = new HueShiftPanel();
            panel[0].setSaveAsDialog( frame[0].getSaveAsDialog() );
            panel[0].addActionListener( e -> commands.add( e.getActionCommand() ) );
            panel[0].update( ThemeType.getHueShiftTypes().clone(), ThemeType.getHueShiftTypes(), FrogHueShift.getTheme( "Streamline" ), null );
            frame[0].getContentPane().add( panel[0], 0 );
            frame[0].setVisible( true );
        } );
        try
        {
            commands.clear();
            // The click goes through invokeLater, not edt, so the test thread is not held while
            // the click runs and can poll for the dialog it opens.
            SwingUtilities.invokeLater( () -> button( panel[0], "Save As" ).doClick() );
            Window dialog = showing( "Save As" );
            assertTrue( dialog instanceof SaveAsDialog );
            // The dialog opens pre-filled with the selected theme's name.
            assertEquals( "Streamline", ( ( SaveAsDialog )dialog ).getText() );
            edt( () -> {
                ( ( SaveAsDialog )dialog ).setText( "Mine" );
                button( ( SaveAsDialog )dialog, "OK" ).doClick();
            } );
            assertFalse( dialog.isShowing() );
            // OK with the name "Mine" closes the dialog, fires exactly one SaveTheme command and
            // records "Mine" as the created theme name.
            assertEquals( "[VisualSetting.SaveTheme]", commands.toString() );
            assertEquals( "Mine", panel[0].getCreatedThemeName() );

            commands.clear();
            SwingUtilities.invokeLater( () -> button( panel[0], "Save As" ).doClick() );
            Window again = showing( "Save As" );
            // An empty name makes OK open a "Save Error Dialog" instead of saving. The click again
            // uses invokeLater so the test thread can wait for that warning.
            SwingUtilities.invokeLater( () -> {
                ( ( SaveAsDialog )again ).setText( "" );
                button( ( SaveAsDialog )again, "OK" ).doClick();
            } );
            Window warning = showing( "Save Error Dialog" );
            edt( () -> warning.dispose() );
            // After the warning, no command has been fired.
            assertTrue( commands.isEmpty() );

            SwingUtilities.invokeLater( () -> button( panel[0], "Save As" ).doClick() );
            Window cancelled = showing( "Save As" );
            // Cancel closes the dialog without firing any command.
            edt( () -> button( ( SaveAsDialog )cancelled, "Cancel" ).doClick() );
            assertFalse( cancelled.isShowing() );
            assertTrue( commands.isEmpty() );
        }
        finally
        {
            edt( () -> frame[0].dispose() );
        }
    }
}
