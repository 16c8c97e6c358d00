package com.sap.plaf.common;

import com.sap.xml.XMLNode;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 *
 * The class is used for general Look and Feel support methods.
 *
 */
public class LookAndFeelUtil
{
    /** Identifier String containing the versionID. */
    public static final String __PerforceId = "$Id: //javagui/700_COR/src/java/com/sap/plaf/common/LookAndFeelUtil.java#3 $";

    /**
     * On Mac OS, installs a default key typed action that ignores
     * keys typed with the meta modifier.
     */
    public static void fixLookAndFeel()
    {
        if ( ! isMacintosh())
            return;

        // The default keymap is shared, so replacing its default action changes typed-key handling
        // for every text component that falls back to it.
        Keymap defaultKeymap = JTextComponent.getKeymap( JTextComponent.DEFAULT_KEYMAP );
        defaultKeymap.setDefaultAction( new DefaultEditorKit.DefaultKeyTypedAction()
        {
            public void actionPerformed( ActionEvent e )
            {
                JTextComponent target = getTextComponent( e );
                if (target != null && e != null)
                {
                    // Read-only or disabled components receive no typed text.
                    if ((! target.isEditable() )
                    || (! target.isEnabled() ))
                    {
                        return;
                    }
                    String content = e.getActionCommand();
                    int mod = e.getModifiers();
                    // Keys typed with Meta held are Command shortcuts on Mac and must not insert
                    // text. Null or empty commands are dropped as well.
                    if (content != null
                    && content.length() > 0
                    && ( mod & ActionEvent.META_MASK ) == 0)
                    {
                        char c = content.charAt( 0 );
                        // Only the first character is tested. Control characters below 0x20 and
                        // DEL (0x7F) are dropped; anything else inserts the whole command string.
                        if (( c >= 0x20 ) && ( c != (char) 0x7F ))
                            target.replaceSelection( content );
                    }
                }
            }
        });

    }

    /**
     * On Macintosh, rebinds the editing actions of the input map to the
     * Mac key strokes.
     */
    public static void fixInputMap( InputMap bindings )
    {
        if ( bindings == null || ! isMacintosh())
            return;

        // allKeys returns a snapshot that also includes keys bound in parent maps. Puts and
        // removes inside the loop therefore do not disturb the iteration, and strokes added here
        // are not visited again.
        KeyStroke[] keystrokes = bindings.allKeys();
        for ( int i = 0; i < keystrokes.length; i++ )
        {
            if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.copyAction ) )
            {
                bindings.remove( keystrokes[i] );
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_C, KeyEvent.META_MASK ), DefaultEditorKit.copyAction );
            }
            else if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.pasteAction ) )
            {
                bindings.remove( keystrokes[i] );
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_V, KeyEvent.META_MASK ), DefaultEditorKit.pasteAction );
            }
            else if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.cutAction ) )
            {
                bindings.remove( keystrokes[i] );
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_X, KeyEvent.META_MASK ), DefaultEditorKit.cutAction );
            }
            else if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.selectAllAction ) )
            {
                bindings.remove( keystrokes[i] );
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_A, KeyEvent.META_MASK ), DefaultEditorKit.selectAllAction );
            }
            else if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.previousWordAction ) )
            {
                bindings.remove( keystrokes[i] );
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, KeyEvent.ALT_MASK ), DefaultEditorKit.previousWordAction );
            }
            else if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.nextWordAction ) )
            {
                bindings.remove( keystrokes[i] );
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_RIGHT, KeyEvent.ALT_MASK ), DefaultEditorKit.nextWordAction );
            }
            else if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.beginLineAction ) )
            {
                // Begin and end of line keep their existing stroke and gain Meta plus arrow beside
                // it, while the other actions lose their old stroke.
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, KeyEvent.META_MASK ), DefaultEditorKit.beginLineAction );
            }
            else if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.endLineAction ) )
            {
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_RIGHT, KeyEvent.META_MASK ), DefaultEditorKit.endLineAction );

            }
            else if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.selectionPreviousWordAction ) )
            {
                bindings.remove( keystrokes[i] );
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, KeyEvent.ALT_MASK|KeyEvent.SHIFT_MASK ), DefaultEditorKit.selectionPreviousWordAction );
            }
            else if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.selectionNextWordAction ) )
            {
                bindings.remove( keystrokes[i] );
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_RIGHT, KeyEvent.ALT_MASK|KeyEvent.SHIFT_MASK ), DefaultEditorKit.selectionNextWordAction );
            }
            else if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.selectionBeginLineAction ) )
            {
                bindings.remove( keystrokes[i] );
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, KeyEvent.META_MASK|KeyEvent.SHIFT_MASK ), DefaultEditorKit.selectionBeginLineAction );
            }
            else if ( bindings.get( keystrokes[i] ).equals( DefaultEditorKit.selectionEndLineAction ) )
            {
                bindings.remove( keystrokes[i] );
                bindings.put( KeyStroke.getKeyStroke( KeyEvent.VK_RIGHT, KeyEvent.META_MASK|KeyEvent.SHIFT_MASK ), DefaultEditorKit.selectionEndLineAction );
            }

        } // for loop

    } // public static void fixInputMap( InputMap bindings )

    /**
     * @return the current theme type, as ThemeType holds it (e.g. "Enjoy")
     */
    public static String getCurrentLAF()
    {
        return ThemeType.getThemeType();
    }

    /**
     * Check for Mac OS.
     */
    public static boolean isMacintosh()
    {
        String os = System.getProperty( "os.name" );

        // The test is case-sensitive, and a missing os.name counts as not Mac; FontInfo compares
        // an upper-cased name instead.
        if ( ( os != null )
          && os.startsWith( "Mac" ) )
        {
            return true;
        }

        return false;
    }


    static Class themeDataClass;

    /**
     * This method calculates a XMLNode from an XML file
     */
    public static XMLNode getXMLNode( String filename )
    {
        XMLNode xmlNode = null;

        // The ThemeData class is looked up once and cached so that resources resolve through the
        // loader that loaded it. An unsynchronized race only repeats the same lookup.
        Class c = themeDataClass;
        if ( c == null )
        {
            try
            {
                c = Class.forName( "com.sap.plaf.frog.util.ThemeData" );
            }
            catch( ClassNotFoundException ex )
            {
                // A missing ThemeData class surfaces as an Error, not as a null result.
                throw new NoClassDefFoundError( ex.getMessage() );
            }
            themeDataClass = c;
        }

        ClassLoader loader = c.getClassLoader();

        InputStream inputStream;
        // A null loader means the bootstrap loader, which cannot be asked directly, so the system
        // loader is used instead.
        if ( loader == null )
        {
            inputStream = ClassLoader.getSystemResourceAsStream( filename );
        }
        else
            inputStream = loader.getResourceAsStream( filename );

        if ( inputStream != null )
        {
            // The reader decodes with the platform default charset.
            InputStreamReader inputreader = new InputStreamReader( inputStream );
            try
            {
                xmlNode = XMLNode.parseFrom( inputreader, 0 );
            }
            catch (java.lang.Exception e)
            {
                // Parse failures are only printed, and the method then returns null, just as it
                // does for a missing file.
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    inputreader.close();
                }
                catch (java.io.IOException e)
                {
                }
            }

        }
        else
            System.err.println( "Error: Can not load xmlFile: " + filename);
        return xmlNode;
    } // public static XMLNode getXMLNode( String filename )

    /**
     * Determines the current system, the JComponent belongs to.
     */
    public static String getSystemName( JComponent c )
    {
        String systemName = null;

        JRootPane currentRootPane = null;
        Container cont = null;

        // System specific stuff
        cont = c;
        // Get the system property by finding the root pane.
        // The property "system" is stored there.
        Object system = null;
        // Search order is the component's own "system" client property first, then the component's
        // own root pane when it is a root pane container, then each enclosing JRootPane from the
        // innermost outward, and the first non-null value wins. A null component or no match
        // yields null, and a non-String value throws ClassCastException.
        if ( c != null )
        {
            // first we check for the own JComponent (and all its inherited properties)
            system = c.getClientProperty( "system" );
            // if the system is not specified, the next try is to fetch the ROOT PANE
            if (system == null)
            {
                // the first check starts from the bottom of the chain
                if ( c instanceof RootPaneContainer )
                {
                    currentRootPane = ((RootPaneContainer)c).getRootPane();
                    // the walk below starts at the component's own root pane, whose parent it is
                    if ( currentRootPane != null )
                        cont = currentRootPane;
                }
                // walk up the containment hierarchy
                while( cont != null )
                {
                        // in case the containment hierarchy is contained within a root pane....
                    if ( cont instanceof JRootPane )
                    {
                        // check, whether this one is the normal rootpane or another (outer) one
                        currentRootPane = (JRootPane)cont;
                        system = currentRootPane.getClientProperty( "system" );
                        if ( system != null )
                        {
                            // we are finished searching, the only way out
                            return (String)system;
                        }
                    }
                    cont = cont.getParent();
                }
            }
            else
            if ( system != null )
            {
                systemName = (String)system;
            }
        }
        return systemName;
   }

   public static void putColor( UIDefaults propertyTable,
                                String name,
                                ColorUIResource color )
   {
       putDynamicColor( propertyTable, name, color );
   }

    /**
     * Create a DynamicColorUIResource and update the properties accordingly.
     */
    static public com.sap.plaf.DynamicColorUIResource updateDynamicColor( String name, ColorUIResource color )
    {
        // Only UIManager is consulted here, not the table passed to putDynamicColor.
        Object dynamicColor = UIManager.get( name );

        // An existing dynamic color is updated in place, so the same instance stays registered;
        // any other value is replaced by a new wrapper.
        if (dynamicColor != null && dynamicColor instanceof com.sap.plaf.DynamicColorUIResource)
        {
            ((com.sap.plaf.DynamicColorUIResource)dynamicColor).setResource( color );
        }
        else
        {
            dynamicColor = new com.sap.plaf.DynamicColorUIResource( color );
        }

        return (com.sap.plaf.DynamicColorUIResource)dynamicColor;
    }

    static public void putDynamicColor( UIDefaults propertyTable, String name, ColorUIResource color )
    {
        // A null table, name or color makes this a no-op.
        if ( propertyTable == null || name == null || color == null )
            return;

        propertyTable.put( name, updateDynamicColor( name, color ) );
    }

    /**
     * Create a DynamicFontUIResource and update the properties accordingly.
     */
    static public com.sap.plaf.DynamicFontUIResource updateDynamicFont( String name, FontUIResource font )
    {
        Object dynamicFont = UIManager.get( name );

        // The same reuse rule as updateDynamicColor applies here to fonts.
        if (dynamicFont != null && dynamicFont instanceof com.sap.plaf.DynamicFontUIResource)
        {
            ((com.sap.plaf.DynamicFontUIResource)dynamicFont).setResource( font );
        }
        else
        {
            dynamicFont = new com.sap.plaf.DynamicFontUIResource( font );
        }

        return (com.sap.plaf.DynamicFontUIResource)dynamicFont;
    }

    static public void putDynamicFont( UIDefaults propertyTable, String name, FontUIResource font )
    {
        if ( propertyTable == null || name == null || font == null )
            return;

        propertyTable.put( name, updateDynamicFont( name, font ) );
    }


} // public class LookAndFeelUtil
