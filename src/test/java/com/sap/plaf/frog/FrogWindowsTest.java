package com.sap.plaf.frog;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.ComboPopup;

import org.junit.After;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * What needs windows on the screen: popups, frames and dialogs. .ci/run gives these tests a
 * display; without one (no DISPLAY) they are skipped.
 */
public class FrogWindowsTest
{
    JFrame mFrame;

    @BeforeClass
    public static void display() throws Exception
    {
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
        ComboPopup popup = ( ComboPopup )combo.getUI().getAccessibleChild( combo, 0 );
        assertTrue( popup instanceof FrogComboPopup );
        assertTrue( popup.isVisible() );
        JList list = popup.getList();
        edt( () -> {
            Point p = list.indexToLocation( 2 );
            click( list, p, MouseEvent.MOUSE_PRESSED );
            click( list, p, MouseEvent.MOUSE_RELEASED );
        } );
        assertEquals( "three", combo.getSelectedItem() );
        assertFalse( popup.isVisible() );
    }
}
