/*
 * Tests the hue-shift and system-colour panels without a display. It calls their methods, sets
 * list selections and scroll-bar values directly, and records the action commands they fire into
 * mCommands through mRecorder. Controls are located by type and by their position among the
 * panel's direct children, so the checks depend on the order in which the panels add them.
 */
package com.sap.plaf.frog.customizing;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sap.plaf.common.ThemeType;
import com.sap.plaf.frog.FrogLookAndFeel;
import com.sap.plaf.frog.SystemCheckBox;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;

public class CustomizingPanelsTest
{
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     * Tests clear it again before each step they check.
     */
    final List<String> mCommands = new ArrayList<String>();
    final ActionListener mRecorder = e -> mCommands.add( e.getActionCommand() );

    @BeforeClass
    public static void install() throws Exception
    {
        UIManager.setLookAndFeel( new FrogLookAndFeel() );
    }

    /**
     * The names are not in alphabetical order. The scheme list shows them sorted: Enjoy,
     * Streamline, Tradeshow.
     */
    static String[] themes()
    {
        return new String[] { "Tradeshow", "Enjoy", "Streamline" };
    }

    /**
     * Looks only at direct children, not at nested containers, and keeps their order.
     */
    static <T> List<T> children( JComponent panel, Class<T> type )
    {
        List<T> found = new ArrayList<T>();
        for (Component c : panel.getComponents())
            if (type.isInstance( c ))
                found.add( type.cast( c ) );
        return found;
    }

    /**
     * Takes the index-th scroll pane among the panel's direct children and returns its view as a
     * list.
     */
    static JList list( JComponent panel, int index )
    {
        return ( JList )children( panel, JScrollPane.class ).get( index ).getViewport().getView();
    }

    /**
     * Fails with an AssertionError carrying the text when no direct child button matches.
     */
    static JButton button( JComponent panel, String text )
    {
        for (JButton b : children( panel, JButton.class ))
            if (b.getText().equals( text ))
                return b;
        throw new AssertionError( text );
    }

    @Test
    public void hueShiftPanelSchemesDesignsAndButtons()
    {
        HueShiftPanel panel = new HueShiftPanel();
        panel.addActionListener( mRecorder );
        panel.update( themes(), ThemeType.getHueShiftTypes(), FrogHueShift.getTheme( "Streamline" ), null );

        JList schemes = list( panel, 0 );
        assertEquals( "Enjoy", schemes.getModel().getElementAt( 0 ) );
        assertEquals( "Streamline", panel.getSelectedThemeName() );
        assertEquals( "Streamline", panel.getSelectedDesignName() );
        // A single update fires both the theme-selected and the design-selected commands.
        assertTrue( mCommands.contains( "VisualSetting.FrogThemeSelected" ) );
        assertTrue( mCommands.contains( "VisualSetting.DesignSelected" ) );

        mCommands.clear();
        // In the sorted list, index 2 is Tradeshow. Selecting it fires only the theme command.
        schemes.setSelectedIndex( 2 );
        assertEquals( "Tradeshow", panel.getSelectedThemeName() );
        assertEquals( "[VisualSetting.FrogThemeSelected]", mCommands.toString() );

        mCommands.clear();
        // Delete fires nothing until setDeleteButtonEnabled(true). After that, Delete and Restore
        // each fire their own command, in click order.
        button( panel, "Delete" ).doClick();
        assertTrue( mCommands.isEmpty() );
        panel.setDeleteButtonEnabled( true );
        button( panel, "Delete" ).doClick();
        button( panel, "Restore" ).doClick();
        assertEquals( "[VisualSetting.DeleteTheme, VisualSetting.RestoreThemes]", mCommands.toString() );
    }

    @Test
    public void hueShiftSlidersMoveTogetherWhenLinked()
    {
        HueShiftPanel panel = new HueShiftPanel();
        panel.addActionListener( mRecorder );
        // The first scroll bar among the panel's children is the foreground one and the second is
        // the background one.
        JScrollBar foreground = children( panel, JScrollBar.class ).get( 0 );
        JScrollBar background = children( panel, JScrollBar.class ).get( 1 );

        // The programmatic setters fire no commands; only value changes made on the bars do.
        panel.setForegroundValue( 40 );
        panel.setBackgroundValue( 95 );
        assertTrue( mCommands.isEmpty() );

        // While the sliders are not linked, moving the foreground leaves the background at 95.
        foreground.setValue( 45 );
        assertEquals( 95, panel.getBackgroundValue() );
        assertEquals( "[VisualSetting.ForegroundChanged]", mCommands.toString() );

        // linked: the other slider moves by the same amount and wraps within 0..100
        children( panel, JCheckBox.class ).get( 0 ).setSelected( true );
        mCommands.clear();
        // Foreground 45 → 50 is +5, so background 95 + 5 = 100 shows as 0. The linked background
        // change is reported before the foreground change.
        foreground.setValue( 50 );
        assertEquals( 0, panel.getBackgroundValue() );
        assertEquals( "[VisualSetting.BackgroundChanged, VisualSetting.ForegroundChanged]", mCommands.toString() );
        // Background 0 → 10 (+10) moves foreground 50 → 60. Foreground 60 → 52 (−8) moves
        // background 10 → 2. Foreground 52 → 49 (−3) takes background 2 → −1, which shows as 100.
        background.setValue( 10 );
        assertEquals( 60, panel.getForegroundValue() );
        foreground.setValue( 52 );
        assertEquals( 2, panel.getBackgroundValue() );
        foreground.setValue( 49 );
        assertEquals( 100, panel.getBackgroundValue() );
    }

    @Test
    public void systemColorsPanelAssignsTheSelectedTheme()
    {
        SystemColorsPanel panel = new SystemColorsPanel();
        panel.addActionListener( mRecorder );
        HueShiftTheme enjoy = FrogHueShift.getTheme( "Enjoy" );
        panel.update( themes(), ThemeType.getHueShiftTypes(), enjoy, null );
        assertEquals( "Enjoy", panel.getSelectedThemeName() );
        // Update on this panel fires the system-colour dialog's theme command instead of the
        // visual-setting one.
        assertEquals( "[SystemColorDialog.FrogThemeSelected]", mCommands.toString() );

        SystemListData erp = new SystemListData( "ERP", enjoy );
        SystemListData crm = new SystemListData( "CRM", enjoy );
        Vector<SystemListData> systems = new Vector<SystemListData>();
        systems.add( erp );
        systems.add( crm );
        panel.setSystemListData( systems );
        JList systemList = panel.getSystemList();
        // There is no window to lay the list out, so it is given a size here before cell locations
        // are taken from it.
        systemList.setSize( 150, 276 );

        JList themeList = list( panel, 0 );
        themeList.setSelectedValue( "Tradeshow", false );
        assertEquals( "Tradeshow", panel.getSelectedThemeName() );

        // pressing a system assigns the selected theme and checks it; pressing again restores
        Point second = systemList.indexToLocation( 1 );
        // A press on the second row gives CRM the selected Tradeshow theme and checks it; ERP
        // keeps Enjoy.
        press( systemList, second );
        assertEquals( "Tradeshow", crm.getTheme().getName() );
        assertTrue( crm.isChecked() );
        assertEquals( "Enjoy", erp.getTheme().getName() );
        // A second press on the same row restores CRM's Enjoy, and CRM stays checked.
        press( systemList, second );
        assertEquals( "Enjoy", crm.getTheme().getName() );
        assertTrue( crm.isChecked() );

        // with the current theme selected, assigning it leaves the entry unchecked
        themeList.setSelectedValue( "Enjoy", false );
        press( systemList, systemList.indexToLocation( 0 ) );
        assertFalse( erp.isChecked() );

        // the cells show the system's name in its theme's colours
        crm.setTheme( FrogHueShift.getTheme( "Streamline" ) );
        // The renderer returns a SystemCheckBox labelled with the system's name. Its text-area
        // background is theme colour 5 and its background is theme colour 22 of CRM's current
        // theme.
        SystemCheckBox cell = ( SystemCheckBox )systemList.getCellRenderer().getListCellRendererComponent( systemList, crm, 1, false, false );
        assertEquals( "CRM", cell.getText() );
        assertEquals( FrogHueShift.getTheme( "Streamline" ).getColor( 5 ), cell.getTextAreaBackground() );
        assertEquals( FrogHueShift.getTheme( "Streamline" ).getColor( 22 ), cell.getBackground() );
        assertFalse( cell.isSelected() );
    }

    /** Hands a press to the panel's own listener on the list (the list's UI needs a display). */
    static void press( JList list, Point p )
    {
        // The press lands 5 pixels right of and 2 pixels below the cell's top-left corner. Only
        // SystemListOrganizer listeners receive it; all other listeners on the list are skipped.
        MouseEvent press = new MouseEvent( list, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, p.x + 5, p.y + 2, 1, false, MouseEvent.BUTTON1 );
        for (MouseListener l : list.getMouseListeners())
            if (l instanceof SystemColorsPanel.SystemListOrganizer)
                l.mousePressed( press );
    }
}
