/*
 * Checks the Frog tabbed-pane UI with no window on screen. Each test builds a pane, paints it
 * through FrogTestSupport.paint and then reads tab and button bounds from the UI. The paint call
 * gives the pane its size and layout, so the bounds are only meaningful after it. Mouse input is
 * dispatched straight to the pane, keyboard input runs the pane's actions directly, and the
 * results are checked through pixel colours, the selected index and the UI's visible-tab fields.
 */
package com.sap.plaf.frog;

import static com.sap.plaf.frog.FrogTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sap.plaf.frog.hueshift.SystemHueShift;

public class FrogTabbedPaneTest
{
    /**
     * Runs once per class, before any pane exists, because a JTabbedPane takes its UI delegate
     * from UIManager when it is constructed.
     */
    @BeforeClass
    public static void install() throws Exception
    {
        UIManager.setLookAndFeel( new FrogLookAndFeel() );
    }

    /**
     * Each tab is titled "Tab number i" and holds a label. FrogWindowsTest reuses this method.
     * With these long titles, twelve tabs do not fit a 400-pixel strip, which
     * scrollButtonsMoveTheVisibleTabs relies on.
     */
    static JTabbedPane pane( int tabs )
    {
        JTabbedPane pane = new JTabbedPane();
        for (int i = 0; i < tabs; i++)
            pane.addTab( "Tab number " + i, new JLabel( "content " + i ) );
        return pane;
    }

    static void click( JTabbedPane pane, int x, int y )
    {
        // Only a press and a release are sent, with no click event, through dispatchEvent, so no
        // window is needed. The coordinates are in the pane's own space.
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
            pane.dispatchEvent( new MouseEvent( pane, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1 ) );
    }

    @Test
    public void tabsContentBorderAndTextPaintFromTheSprites()
    {
        JTabbedPane pane = pane( 3 );
        assertTrue( pane.getUI() instanceof FrogTabbedPaneUI );
        FrogTabbedPaneUI ui = ( FrogTabbedPaneUI )pane.getUI();
        BufferedImage image = paint( pane, 400, 200 );

        Rectangle selected = ui.getTabBounds( pane, 0 );
        Rectangle other = ui.getTabBounds( pane, 1 );
        // Neighbouring tabs may overlap by up to 20 pixels: the second tab must start no more than
        // 20 pixels before the first one ends.
        assertTrue( selected.width > 0 && other.x >= selected.x + selected.width - 20 );
        int sprite = themeColor( "Enjoy", FILL );
        // the content border's corners and edges come from the sheet
        assertEquals( sprite, at( image, 200, 199 ) );
        // In the 400×200 image, (200, 199) lies on the bottom edge of the content border and (0,
        // 150) on its left edge. Both pixels must match the sheet's fill colour.
        assertEquals( sprite, at( image, 0, 150 ) );
        // the primary tab is filled in its theme colour; the texts are drawn on the tabs
        int primary = rgb( SystemHueShift.getColor( pane, "TabbedPane.primaryTabBackground" ) );
        // Each search uses getSubimage, so it is limited to one tab's bounds and cannot be met by
        // pixels elsewhere in the strip.
        assertTrue( contains( image.getSubimage( selected.x, selected.y, selected.width, selected.height ), primary ) );
        assertTrue( contains( image.getSubimage( other.x, other.y, other.width, other.height ), rgb( pane.getForegroundAt( 1 ) ) ) );
        // the selected tab's content fills the frame
        assertTrue( pane.getComponentAt( 0 ).isVisible() );
        // More than 100 of the pane's 200 pixels means the content component took the area below
        // the tab strip.
        assertTrue( pane.getComponentAt( 0 ).getHeight() > 100 );
    }

    @Test
    public void selectingByMouseAndKeyboard()
    {
        JTabbedPane pane = pane( 3 );
        FrogTabbedPaneUI ui = ( FrogTabbedPaneUI )pane.getUI();
        paint( pane, 400, 200 );

        Rectangle tab = ui.getTabBounds( pane, 2 );
        click( pane, tab.x + tab.width / 2, tab.y + tab.height / 2 );
        assertEquals( 2, pane.getSelectedIndex() );
        assertTrue( pane.getComponentAt( 2 ).isVisible() );
        assertFalse( pane.getComponentAt( 0 ).isVisible() );

        // A press on a disabled tab is ignored, so the selection stays on tab 2.
        pane.setEnabledAt( 1, false );
        tab = ui.getTabBounds( pane, 1 );
        click( pane, tab.x + tab.width / 2, tab.y + tab.height / 2 );
        assertEquals( 2, pane.getSelectedIndex() );

        // Disabled tab 1 is skipped in both directions: left from 2 lands on 0, and right from 0
        // lands on 2.
        pane.getActionMap().get( "navigateLeft" ).actionPerformed( new ActionEvent( pane, 0, "navigateLeft" ) );
        assertEquals( 0, pane.getSelectedIndex() );
        pane.getActionMap().get( "navigateRight" ).actionPerformed( new ActionEvent( pane, 0, "navigateRight" ) );
        assertEquals( 2, pane.getSelectedIndex() );
    }

    @Test
    public void scrollButtonsMoveTheVisibleTabs()
    {
        JTabbedPane pane = pane( 12 );
        FrogTabbedPaneUI ui = ( FrogTabbedPaneUI )pane.getUI();
        BufferedImage image = paint( pane, 400, 200 );
        assertEquals( 0, ui.m_visibleTabsStart );
        assertTrue( ui.hasRightStack( pane ) );
        assertFalse( ui.hasLeftStack( pane ) );
        int lastVisible = ui.m_visibleTabsEnd;
        assertTrue( lastVisible < 11 );

        // the three buttons are painted at the right end of the strip
        Rectangle right = ui.getButtonBounds( pane, 1 );
        assertEquals( themeColor( "Enjoy", FILL ), at( image, right.x + right.width / 2, right.y + right.height / 2 ) );
        // the area that a scroll repaints holds the three buttons and ends at the pane's edge
        Rectangle buttons = ui.getButtonAreaBounds( pane );
        assertTrue( buttons.contains( ui.getButtonBounds( pane, 2 ) ) && buttons.contains( ui.getButtonBounds( pane, 0 ) ) );
        assertTrue( buttons.x + buttons.width <= 400 );

        // below the strip, in the button's column, is the content and not the button
        click( pane, right.x + 2, 150 );
        assertEquals( 0, ui.m_visibleTabsStart );
        click( pane, right.x + 2, right.y + 2 );
        assertTrue( ui.m_visibleTabsStart > 0 );
        assertTrue( ui.m_visibleTabsEnd > lastVisible );
        assertTrue( ui.hasLeftStack( pane ) );
        // Scrolling only moves the strip; the selected tab stays 0.
        assertEquals( 0, pane.getSelectedIndex() );

        Rectangle left = ui.getButtonBounds( pane, 2 );
        click( pane, left.x + 2, left.y + 2 );
        paint( pane, 400, 200 );
        assertEquals( 0, ui.m_visibleTabsStart );

        // selecting a hidden tab scrolls it into the strip
        pane.setSelectedIndex( 11 );
        paint( pane, 400, 200 );
        assertEquals( 11, ui.m_visibleTabsEnd );

        // the tab list's row count follows the pane's client property
        pane.putClientProperty( "TabbedPane.maxRowsForTabList", 5 );
        assertEquals( 5, ui.mTabListButton.getMaximumRowCount() );
    }
}
