package com.sap.plaf.common;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sap.plaf.DynamicColorUIResource;
import com.sap.plaf.DynamicFontUIResource;
import com.sap.plaf.frog.util.ThemeData;
import com.sap.xml.XMLNode;

public class LookAndFeelUtilTest
{
    private final String mOsName = System.getProperty( "os.name" );

    /** The JDK picks its font manager by os.name: start it before a test changes that. */
    @BeforeClass
    public static void startFontManager()
    {
        new JLabel().getFontMetrics( new Font( "Dialog", Font.PLAIN, 12 ) );
    }

    @After
    public void restoreOsName()
    {
        System.setProperty( "os.name", mOsName );
    }

    @Test
    public void dynamicResourcesKeepOneInstance()
    {
        UIDefaults table = UIManager.getDefaults();
        LookAndFeelUtil.putDynamicColor( table, "test.color", new ColorUIResource( Color.red ) );
        Object color = UIManager.get( "test.color" );
        assertTrue( color instanceof DynamicColorUIResource );

        assertSame( color, LookAndFeelUtil.updateDynamicColor( "test.color", new ColorUIResource( Color.green ) ) );
        assertEquals( Color.green.getRGB(), ( ( Color )color ).getRGB() );
        assertEquals( Color.green, color );
        assertEquals( 255, ( ( Color )color ).getGreen() );
        assertSame( color, UIManager.getColor( "test.color" ) );

        LookAndFeelUtil.putDynamicFont( table, "test.font", new FontUIResource( "Dialog", Font.PLAIN, 12 ) );
        Object font = UIManager.get( "test.font" );
        assertTrue( font instanceof DynamicFontUIResource );
        LookAndFeelUtil.putDynamicFont( table, "test.font", new FontUIResource( "Dialog", Font.BOLD, 20 ) );
        assertSame( font, UIManager.get( "test.font" ) );
        assertEquals( 20, ( ( Font )font ).getSize() );
        assertTrue( ( ( Font )font ).isBold() );

        // a null argument changes nothing
        LookAndFeelUtil.putDynamicColor( table, "test.color", null );
        assertSame( color, UIManager.get( "test.color" ) );
    }

    @Test
    public void systemNameFromComponentOrEnclosingRootPane()
    {
        JRootPane outer = new JRootPane();
        JPanel panel = new JPanel();
        JLabel label = new JLabel();
        panel.add( label );
        outer.getContentPane().add( panel );

        assertNull( LookAndFeelUtil.getSystemName( label ) );
        assertNull( LookAndFeelUtil.getSystemName( null ) );

        outer.putClientProperty( "system", "ERP" );
        assertEquals( "ERP", LookAndFeelUtil.getSystemName( label ) );

        // an inner root pane without the property does not hide the outer one
        JRootPane inner = new JRootPane();
        panel.add( inner );
        JLabel innerLabel = new JLabel();
        inner.getContentPane().add( innerLabel );
        assertEquals( "ERP", LookAndFeelUtil.getSystemName( innerLabel ) );

        label.putClientProperty( "system", "CRM" );
        assertEquals( "CRM", LookAndFeelUtil.getSystemName( label ) );
    }

    @Test
    public void xmlResourcesLoadThroughThemeDataClassLoader()
    {
        XMLNode root = LookAndFeelUtil.getXMLNode( ThemeData.XMLFILE );
        assertEquals( "ThemeData", root.getName() );
        assertFalse( root.getChildren().isEmpty() );
        assertNull( LookAndFeelUtil.getXMLNode( "com/sap/plaf/frog/staticData/xml/Missing.xml" ) );
    }

    @Test
    public void macInputMapFixOnlyOnMac()
    {
        KeyStroke ctrlC = KeyStroke.getKeyStroke( KeyEvent.VK_C, InputEvent.CTRL_MASK );
        KeyStroke home = KeyStroke.getKeyStroke( KeyEvent.VK_HOME, 0 );
        KeyStroke metaC = KeyStroke.getKeyStroke( KeyEvent.VK_C, KeyEvent.META_MASK );
        KeyStroke metaLeft = KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, KeyEvent.META_MASK );

        InputMap map = new InputMap();
        map.put( ctrlC, DefaultEditorKit.copyAction );
        map.put( home, DefaultEditorKit.beginLineAction );

        System.setProperty( "os.name", "Linux" );
        LookAndFeelUtil.fixInputMap( map );
        assertEquals( DefaultEditorKit.copyAction, map.get( ctrlC ) );
        assertNull( map.get( metaC ) );

        System.setProperty( "os.name", "Mac OS X" );
        LookAndFeelUtil.fixInputMap( map );
        LookAndFeelUtil.fixInputMap( null );
        assertNull( map.get( ctrlC ) );
        assertEquals( DefaultEditorKit.copyAction, map.get( metaC ) );
        // begin of line keeps its stroke and gains Meta-Left
        assertEquals( DefaultEditorKit.beginLineAction, map.get( home ) );
        assertEquals( DefaultEditorKit.beginLineAction, map.get( metaLeft ) );
    }

    @Test
    public void macTypedKeyFixIgnoresMetaKeys()
    {
        Keymap keymap = JTextComponent.getKeymap( JTextComponent.DEFAULT_KEYMAP );
        Action before = keymap.getDefaultAction();
        try
        {
            System.setProperty( "os.name", "Windows 10" );
            LookAndFeelUtil.fixLookAndFeel();
            assertSame( before, keymap.getDefaultAction() );

            System.setProperty( "os.name", "Mac OS X" );
            LookAndFeelUtil.fixLookAndFeel();
            Action typed = keymap.getDefaultAction();
            assertNotSame( before, typed );

            JTextField field = new JTextField();
            typed.actionPerformed( new ActionEvent( field, 0, "a", ActionEvent.META_MASK ) );
            typed.actionPerformed( new ActionEvent( field, 0, "\u0001", 0 ) );
            assertEquals( "", field.getText() );
            typed.actionPerformed( new ActionEvent( field, 0, "b", 0 ) );
            assertEquals( "b", field.getText() );
            field.setEditable( false );
            typed.actionPerformed( new ActionEvent( field, 0, "c", 0 ) );
            assertEquals( "b", field.getText() );
        }
        finally
        {
            keymap.setDefaultAction( before );
        }
    }
}
