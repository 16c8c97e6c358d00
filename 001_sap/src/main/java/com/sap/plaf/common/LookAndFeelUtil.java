/*
 * Adjusts Swing text editing for the Macintosh and loads XML theme resources. isMacintosh, which
 * tests "os.name" for the case-sensitive prefix "Mac", guards both fixLookAndFeel and fixInputMap,
 * so both do nothing on other systems. fixLookAndFeel replaces the typing action of the shared
 * default text keymap, and fixInputMap rewrites the clipboard, word and line keys of one InputMap
 * to use Command or Option. getXMLNode finds an XML resource through the class loader of a theme
 * data class, which it looks up by name once and caches in themeDataClass, and it parses the
 * resource into an XMLNode, returning null on any failure.
 */
package com.sap.plaf.common;

import com.sap.xml.XMLNode;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * This class performs some adjustments to a new UI.
 * If not required, does nothing.
 * The adjustments are made for the Macintosh look & feel only.
 */
public class LookAndFeelUtil {

    public static final String __PerforceId = "$Id: //javagui/640_COR/src/java/com/sap/plaf/common/LookAndFeelUtil.java#5 $";

/**
 * This method attempts to enable the default key behaviour on the Macintosh.
 * Typed printable characters are inserted unless the meta key is pressed.
 */
    public static void fixLookAndFeel() {
        // Returns at once off the Macintosh, so the default keymap is left untouched.
        if (!isMacintosh()) {
            return;
        }
        // The default keymap is a single static keymap, so the new default action affects every
        // text component that resolves keys through it.
        Keymap defaultKeymap = JTextComponent.getKeymap(JTextComponent.DEFAULT_KEYMAP);
        // The default action runs for typed keys that have no explicit binding.
        defaultKeymap.setDefaultAction(new DefaultEditorKit.DefaultKeyTypedAction() {
            public void actionPerformed(ActionEvent e) {
                JTextComponent target = getTextComponent(e);
                if ((target != null) && (e != null)) {
                    if ((target.isEditable()) && (target.isEnabled())) {
                        String content = e.getActionCommand();
                        int mod = e.getModifiers();
                        // Keys typed with Command held down are dropped, so a shortcut such as
                        // Command+S does not also insert an 's'.
                        if ((content != null) && (content.length() > 0) &&
                                ((mod & ActionEvent.META_MASK) == 0)) {
                            char c = content.charAt(0);
                            // Control characters below space and DEL (0x7F) are rejected, for
                            // example tab 0x09; when the first character passes, the whole command
                            // string is inserted.
                            if (c >= 0x20 && c != 0x7F) {
                                target.replaceSelection(content);
                            }
                        }
                    }
                }
            }
        });
    }

/**
 * If this is Macintosh, rearrange the copy and paste keys from control to command
 */
    public static void fixInputMap(final InputMap bindings) {
        // A null map is ignored, and off the Macintosh the map is left unchanged.
        if (bindings == null) {
            return;
        }
        if (isMacintosh()) {
            // allKeys returns an array that also includes keys from parent maps, so the loop can
            // change the map while it runs; remove clears only this map's own binding.
            KeyStroke[] keystrokes = bindings.allKeys();

            for (int i = 0; i < keystrokes.length; i++) {
                // Matches on the bound action name: for example, a Ctrl+C binding to
                // "copy-to-clipboard" is removed and Meta+C is bound in its place.
                if (bindings.get(keystrokes[i]).equals("copy-to-clipboard")) {
                    bindings.remove(keystrokes[i]);
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                            KeyEvent.META_MASK), "copy-to-clipboard");
                } else if (bindings.get(keystrokes[i]).equals("paste-from-clipboard")) {
                    bindings.remove(keystrokes[i]);
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_V,
                            KeyEvent.META_MASK), "paste-from-clipboard");
                } else if (bindings.get(keystrokes[i]).equals("cut-to-clipboard")) {
                    bindings.remove(keystrokes[i]);
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_X,
                            KeyEvent.META_MASK), "cut-to-clipboard");
                } else if (bindings.get(keystrokes[i]).equals("select-all")) {
                    bindings.remove(keystrokes[i]);
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_A,
                            KeyEvent.META_MASK), "select-all");
                } else if (bindings.get(keystrokes[i]).equals("caret-previous-word")) {
                    bindings.remove(keystrokes[i]);
                    // Word moves use Alt, which is the Option key, rather than Command.
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
                            KeyEvent.ALT_MASK), "caret-previous-word");
                } else if (bindings.get(keystrokes[i]).equals("caret-next-word")) {
                    bindings.remove(keystrokes[i]);
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
                            KeyEvent.ALT_MASK), "caret-next-word");
                } else if (bindings.get(keystrokes[i]).equals("caret-begin-line")) {
                    // For line begin and end the old keystroke is not removed, so both the old key
                    // and Meta+Left or Meta+Right work.
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
                            KeyEvent.META_MASK), "caret-begin-line");
                } else if (bindings.get(keystrokes[i]).equals("caret-end-line")) {
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
                            KeyEvent.META_MASK), "caret-end-line");
                } else if (bindings.get(keystrokes[i]).equals("selection-previous-word")) {
                    bindings.remove(keystrokes[i]);
                    // SHIFT_MASK and ALT_MASK are separate bits, so adding them gives the same
                    // value as combining them with OR.
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
                            KeyEvent.SHIFT_MASK + KeyEvent.ALT_MASK), "selection-previous-word");
                } else if (bindings.get(keystrokes[i]).equals("selection-next-word")) {
                    bindings.remove(keystrokes[i]);
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
                            KeyEvent.SHIFT_MASK + KeyEvent.ALT_MASK), "selection-next-word");
                } else if (bindings.get(keystrokes[i]).equals("selection-begin-line")) {
                    bindings.remove(keystrokes[i]);
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
                            KeyEvent.SHIFT_MASK + KeyEvent.META_MASK), "selection-begin-line");
                } else if (bindings.get(keystrokes[i]).equals("selection-end-line")) {
                    bindings.remove(keystrokes[i]);
                    bindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
                            KeyEvent.SHIFT_MASK + KeyEvent.META_MASK), "selection-end-line");
                }
            }
        }
    }


    /**
    * Returns true if this platform is a Macintosh
    */
    public static boolean isMacintosh() {
        // A null "os.name" counts as not Macintosh; the prefix test is case-sensitive, unlike the
        // upper-cased checks in FontInfo.
        String os = System.getProperty("os.name");
        if ((os != null) && (os.startsWith("Mac"))) {
            return true;
        }
        return false;
    }


    /**
     * Caches the ThemeData class once getXMLNode has first looked it up by name.
     */
    static Class themeDataClass;
    /**
     * @return XMLNode root node of xmlfile
     * @param xmlFile name of xml-file. name of an existing xmlFile with path like 'com/sap/plaf/frog/staticData/xml/NewLK90Light.xml'
     */
    public static XMLNode getXMLNode(String xmlFile) {

        XMLNode xmlNode = null;
        // The first call loads the class by name, and a ClassNotFoundException is rethrown as
        // NoClassDefFoundError.
        Class themeClass = themeDataClass;
        if (themeClass == null) {

            try {
                themeClass =
                Class.forName("com.sap.plaf.frog.util.ThemeData");

            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            themeDataClass = themeClass;
        }
        // A null loader means the bootstrap loader, so the system class loader is used to find the
        // resource.
        ClassLoader loader = themeClass.getClassLoader();
        InputStream inputStream;
        if (loader == null) {
            inputStream = ClassLoader.getSystemResourceAsStream(xmlFile);
        } else {
            // The resource path is relative to the loader root, without a leading slash, as in the
            // parameter example.
            inputStream = (loader.getResourceAsStream(xmlFile));
        }

        if (inputStream != null) {
            // The reader uses the platform default charset.
            InputStreamReader inputreader = new InputStreamReader(inputStream);
            try {
                // A parse failure only prints a stack trace, and a missing resource only prints a
                // message, so callers must handle a null result.
                xmlNode = XMLNode.parseFrom(inputreader, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.err.println("Error: Can not load xmlFile: " + xmlFile);
        }
        return xmlNode;
    }
}
