/*
 * Exercises the Frog delegates of combo boxes, scroll bars, progress bars, separators and text
 * components, partly by painting them into images and partly by driving them with synthetic mouse
 * events and key actions. The look and feel is installed once; each test then builds its
 * components, checks the delegate class and compares sampled colours with theme palette entries or
 * SystemHueShift defaults. The scroll bar tests step its model through arrow clicks, track pages,
 * thumb drags and auto-repeat. The mouse helper builds left-button events, and items builds a
 * sorted 30-entry list for the sorted combo-box test.
 */
package com.sap.plaf.frog;

import static com.sap.plaf.frog.FrogTestSupport.*;
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sap.plaf.frog.hueshift.SystemHueShift;

public class FrogControlsTest
{
    @BeforeClass
    public static void install() throws Exception
    {
        UIManager.setLookAndFeel( new FrogLookAndFeel() );
    }

    /**
     * dispatchEvent delivers the event synchronously to the component, with BUTTON1 both in the
     * modifiers and as the button and a click count of 1, so Swing listeners see a left-button
     * press, drag or release.
     */
    static void mouse( JComponent c, int id, int x, int y )
    {
        c.dispatchEvent( new MouseEvent( c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1 ) );
    }

    /**
     * The leading letter advances every five entries: entries 0 to 4 start with A, and entry 15
     * gets 'A' + 15 / 5 = 'D' and becomes Ditem15. The result is in sorted order.
     */
    static String[] items()
    {
        String[] items = new String[30];
        for (int i = 0; i < items.length; i++)
            items[i] = ( char )( 'A' + i / 5 ) + "item" + i;
        return items;
    }

    @Test
    public void comboBoxesWithFrogPartsAndArrowIcon()
    {
        JComboBox combo = new JComboBox( new String[] { "one", "two" } );
        assertTrue( combo.getUI() instanceof FrogComboBoxUI );
        assertTrue( combo.getRenderer() instanceof FrogComboBoxRenderer );
        assertTrue( combo.getEditor() instanceof FrogComboBoxEditor.UIResource );
        // Frog sets eight visible rows, and the combo's first child is its Frog arrow button.
        assertEquals( 8, combo.getMaximumRowCount() );
        assertTrue( combo.getComponent( 0 ) instanceof FrogComboBoxButton );
        // The arrow icon is looked up for this combo; its width is used below as the exact count
        // of arrow pixels in one row.
        assertTrue( SystemHueShift.getIcon( combo, "ComboBox.iconButton" ).getIconWidth() > 0 );

        // the arrow icon stands at the right edge of the arrow button
        BufferedImage image = paint( combo, 120, 22 );
        int sprite = themeColor( "Enjoy", FILL );
        // x 116, four pixels inside the right edge of the 120-wide combo, must carry the sprite
        // colour, while x 20 in the value area must not.
        assertEquals( sprite, at( image, 120 - 4, 11 ) );
        assertNotEquals( sprite, at( image, 20, 11 ) );
        // the current value is painted on the colours that the renderer setup chose
        BufferedImage value = new BufferedImage( 100, 22, BufferedImage.TYPE_INT_RGB );
        ( ( FrogComboBoxUI )combo.getUI() ).paintCurrentValue( value.getGraphics(), new java.awt.Rectangle( 0, 0, 100, 22 ), false );
        // paintCurrentValue is called without focus on its own 100 by 22 image; x 90, right of the
        // short text, shows the plain ComboBox.background.
        assertEquals( rgb( UIManager.getColor( "ComboBox.background" ) ), at( value, 90, 11 ) );

        // one arrow, editable or not
        int arrow = SystemHueShift.getIcon( combo, "ComboBox.iconButton" ).getIconWidth();
        // For both editable states, all pixels of the middle row y 11 are counted; the total must
        // equal the icon width, so the editor adds no second arrow and no sprite-coloured
        // background in that row.
        for (boolean editable : new boolean[] { false, true })
        {
            combo.setEditable( editable );
            image = paint( combo, 120, 22 );
            int drawn = 0;
            for (int x = 0; x < 120; x++)
                drawn += at( image, x, 11 ) == sprite ? 1 : 0;
            assertEquals( arrow, drawn );
        }
    }

    @Test
    public void sortedComboBoxFollowsTheTypedPrefix()
    {
        JComboBox combo = new JComboBox( items() );
        // SortedList TRUE together with an editable combo makes text typed in the editor scroll
        // the popup list.
        combo.putClientProperty( "SortedList", Boolean.TRUE );
        combo.setEditable( true );
        FrogComboBoxUI ui = ( FrogComboBoxUI )combo.getUI();
        // Accessible child 0 is the popup. It is never shown, so its scroller and list are sized
        // by hand to give indexToLocation and the scroll bar real geometry.
        FrogComboPopup popup = ( FrogComboPopup )ui.getAccessibleChild( combo, 0 );
        popup.getScroller().setSize( 100, 80 );
        popup.getScroller().doLayout();
        popup.getList().setSize( popup.getList().getPreferredSize() );

        // typing scrolls the list to the first item with that prefix, in any case
        JTextComponent editor = ( JTextComponent )combo.getEditor().getEditorComponent();
        // dITEM differs in case from Ditem15, yet the scroll bar must land on row 15, the first D
        // entry, whose y is above 0.
        editor.setText( "dITEM" );
        int y = popup.getList().indexToLocation( 15 ).y;
        assertTrue( y > 0 );
        assertEquals( y, popup.getScroller().getVerticalScrollBar().getValue() );
        // scrollToEditorItem gives -1 for x, a prefix that no item has.
        assertEquals( -1, ui.scrollToEditorItem( "x" ) );

        // with the popup closed, the arrow keys step through the sorted values
        combo.setSelectedIndex( 3 );
        // The actions bound to the down and up keys are fetched and invoked directly; starting
        // from index 3 they give 4 and then 3 again, and the popup stays closed.
        combo.getActionForKeyStroke( KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, 0 ) ).actionPerformed( new ActionEvent( combo, 0, "" ) );
        assertEquals( 4, combo.getSelectedIndex() );
        combo.getActionForKeyStroke( KeyStroke.getKeyStroke( KeyEvent.VK_UP, 0 ) ).actionPerformed( new ActionEvent( combo, 0, "" ) );
        assertEquals( 3, combo.getSelectedIndex() );
        assertFalse( combo.isPopupVisible() );
    }

    @Test
    public void scrollBarPaintsTrackThumbAndButtons()
    {
        JScrollBar bar = new JScrollBar( JScrollBar.VERTICAL, 0, 10, 0, 100 );
        assertTrue( bar.getUI() instanceof FrogScrollBarUI );
        // The bar has value 0 and extent 10 over 0 to 100 and is painted 17 wide and 200 high.
        BufferedImage image = paint( bar, 17, 200 );
        FrogScrollBarUI ui = ( FrogScrollBarUI )bar.getUI();
        int sprite = themeColor( "Enjoy", FILL );
        // Points five pixels into the thumb, five above the track's bottom and eight into the
        // second increase button all show the Enjoy fill.
        assertEquals( sprite, at( image, 8, ui.getThumbBounds().y + 5 ) );
        assertEquals( sprite, at( image, 8, ui.getTrackBounds().y + ui.getTrackBounds().height - 5 ) );
        assertEquals( sprite, at( image, 8, ui.m_increaseButton2.getY() + 8 ) );

        // disabled: an outline and no thumb
        bar.setEnabled( false );
        // Disabled, the thumb's former spot shows UNDER, and x 0 of the track shows controlShadow.
        image = paint( bar, 17, 200 );
        assertEquals( UNDER, at( image, 8, ui.getThumbBounds().y + 5 ) );
        assertEquals( rgb( UIManager.getColor( "controlShadow" ) ), at( image, 0, ui.getTrackBounds().y + 5 ) );

        // The horizontal bar repeats the thumb check along x.
        JScrollBar horizontal = new JScrollBar( JScrollBar.HORIZONTAL, 0, 10, 0, 100 );
        image = paint( horizontal, 200, 17 );
        FrogScrollBarUI hui = ( FrogScrollBarUI )horizontal.getUI();
        assertEquals( sprite, at( image, hui.getThumbBounds().x + 5, 8 ) );
    }

    @Test
    public void scrollBarScrollsByUnitBlockDragAndRepeat() throws Exception
    {
        JScrollBar bar = new JScrollBar( JScrollBar.VERTICAL, 0, 10, 0, 100 );
        // Unit 1 and block 10 make each kind of step show as a plain number: an arrow click moves
        // 0 to 1 and back, and a page moves 0 to 10.
        bar.setUnitIncrement( 1 );
        bar.setBlockIncrement( 10 );
        // The bar is painted once at 17 by 200 before any events, and the bounds read below belong
        // to that size.
        paint( bar, 17, 200 );
        FrogScrollBarUI ui = ( FrogScrollBarUI )bar.getUI();

        mouse( ui.m_increaseButton2, MouseEvent.MOUSE_PRESSED, 5, 5 );
        mouse( ui.m_increaseButton2, MouseEvent.MOUSE_RELEASED, 5, 5 );
        assertEquals( 1, bar.getValue() );
        mouse( ui.m_decreaseButton2, MouseEvent.MOUSE_PRESSED, 5, 5 );
        mouse( ui.m_decreaseButton2, MouseEvent.MOUSE_RELEASED, 5, 5 );
        assertEquals( 0, bar.getValue() );

        // a press in the track below the thumb pages down once
        int below = ui.getTrackBounds().y + ui.getTrackBounds().height - 2;
        // Two pixels above the track's bottom lies below the thumb, which sits at the top for
        // value 0.
        mouse( bar, MouseEvent.MOUSE_PRESSED, 8, below );
        mouse( bar, MouseEvent.MOUSE_RELEASED, 8, below );
        assertEquals( 10, bar.getValue() );

        // dragging the thumb to the end of the track reaches the maximum
        int thumbY = ui.getThumbBounds().y + 2;
        // Dragging 500 pixels down overshoots the track and stops at maximum minus extent, 100 -
        // 10 = 90; dragging 500 pixels up stops at 0.
        mouse( bar, MouseEvent.MOUSE_PRESSED, 8, thumbY );
        mouse( bar, MouseEvent.MOUSE_DRAGGED, 8, thumbY + 500 );
        assertEquals( 90, bar.getValue() );
        mouse( bar, MouseEvent.MOUSE_DRAGGED, 8, thumbY - 500 );
        assertEquals( 0, bar.getValue() );
        mouse( bar, MouseEvent.MOUSE_RELEASED, 8, thumbY );
        // After release, the value-is-adjusting flag must be false.
        assertFalse( bar.getValueIsAdjusting() );

        // holding an arrow button repeats after the initial delay, until released
        mouse( ui.m_increaseButton2, MouseEvent.MOUSE_PRESSED, 5, 5 );
        // Holding for 1300 ms must carry the value past 2, more than one click's step. A further
        // 300 ms after release must leave it unchanged, so repeating ends with the release.
        Thread.sleep( 1300 );
        mouse( ui.m_increaseButton2, MouseEvent.MOUSE_RELEASED, 5, 5 );
        int repeated = bar.getValue();
        assertTrue( "value " + repeated, repeated > 2 );
        Thread.sleep( 300 );
        assertEquals( repeated, bar.getValue() );
    }

    @Test
    public void progressBarPaintsSpritesAndString()
    {
        JProgressBar bar = new JProgressBar( 0, 100 );
        bar.setValue( 50 );
        assertTrue( bar.getUI() instanceof FrogProgressBarUI );
        // With the border off, the points at x 50 and x 150 show only the bar's own painting.
        bar.setBorderPainted( false );
        BufferedImage image = paint( bar, 200, 16 );
        // Both the filled half at x 50 and the empty half at x 150 show the Enjoy fill colour.
        assertEquals( themeColor( "Enjoy", FILL ), at( image, 50, 8 ) );
        assertEquals( themeColor( "Enjoy", FILL ), at( image, 150, 8 ) );
        // half full from its minimum, whatever the minimum
        FrogProgressBarUI ui = ( FrogProgressBarUI )bar.getUI();
        // At value 50 of 0 to 100, about 100 of 200 pixels are full, within 4. With value 100 over
        // 50 to 150, the fraction (100 - 50) / (150 - 50) is again one half, so the amount must
        // not change.
        int half = ui.getAmountFull( bar );
        assertEquals( 100, half, 4 );
        bar.getModel().setRangeProperties( 100, 0, 50, 150, false );
        assertEquals( half, ui.getAmountFull( bar ) );
        // near completion the fill runs to the bar's end
        bar.setValue( 150 );
        // Value 150 is the new maximum, and x 198, two pixels from the right end, must show the
        // fill.
        assertEquals( themeColor( "Enjoy", FILL ), at( paint( bar, 200, 16 ), 198, 8 ) );

        // With the string painted, the image must contain at least one of two UIManager colours,
        // Tree.background2 or Table.gridColor.
        bar.setStringPainted( true );
        image = paint( bar, 200, 16 );
        assertTrue( contains( image, rgb( UIManager.getColor( "Tree.background2" ) ) )
                    || contains( image, rgb( UIManager.getColor( "Table.gridColor" ) ) ) );
    }

    @Test
    public void separatorsPlainToolBarAndPopupMenu()
    {
        JSeparator plain = new JSeparator();
        assertTrue( plain.getUI() instanceof FrogSeparatorUI );
        // A horizontal separator prefers a height of 6; its sprite reaches from x 0 to the centre
        // x 50 on row 3.
        assertEquals( 6, plain.getPreferredSize().height );
        int sprite = themeColor( "Enjoy", FILL );
        BufferedImage image = paint( plain, 100, 6 );
        assertEquals( sprite, at( image, 50, 3 ) );
        assertEquals( sprite, at( image, 0, 3 ) );

        JSeparator vertical = new JSeparator( JSeparator.VERTICAL );
        // A vertical plain separator is 2 wide: column 0 is painted in the foreground and column 1
        // in the background colour.
        assertEquals( 2, vertical.getPreferredSize().width );
        assertEquals( rgb( vertical.getForeground() ), at( paint( vertical, 2, 30 ), 0, 15 ) );
        assertEquals( rgb( vertical.getBackground() ), at( paint( vertical, 2, 30 ), 1, 15 ) );

        JSeparator toolBar = new JSeparator( JSeparator.VERTICAL );
        // ToolbarSeparator TRUE gives sprite painting in both orientations; the vertical 10 by 30
        // one shows the sprite at its middle row and UNDER at row 2 near the top.
        toolBar.putClientProperty( "ToolbarSeparator", Boolean.TRUE );
        image = paint( toolBar, 10, 30 );
        assertEquals( sprite, at( image, 4, 15 ) );
        assertEquals( UNDER, at( image, 4, 2 ) );
        JSeparator horizontalToolBar = new JSeparator();
        horizontalToolBar.putClientProperty( "ToolbarSeparator", Boolean.TRUE );
        assertEquals( sprite, at( paint( horizontalToolBar, 30, 10 ), 15, 5 ) );

        // Popup menu separators use the same delegate and sprite.
        JPopupMenu.Separator popup = new JPopupMenu.Separator();
        assertTrue( popup.getUI() instanceof FrogSeparatorUI );
        assertEquals( sprite, at( paint( popup, 100, 6 ), 50, 3 ) );
    }

    @Test
    public void textBackgroundsPerState()
    {
        JTextField field = new JTextField( "text" );
        assertTrue( field.getUI() instanceof FrogTextFieldUI );
        // The two backgrounds must differ, or the state checks below would pass without proving
        // anything; x 68 (78 - 10) lies right of the short text.
        int editable = rgb( SystemHueShift.getColor( field, "TextField.background" ) );
        int inactive = rgb( SystemHueShift.getColor( field, "TextField.inactiveBackground" ) );
        assertNotEquals( editable, inactive );
        assertEquals( editable, at( paint( field, 80, 20 ), 78 - 10, 10 ) );
        // Read-only and disabled each give the inactive background on their own, and the field is
        // made editable again between the two checks.
        field.setEditable( false );
        assertEquals( inactive, at( paint( field, 80, 20 ), 78 - 10, 10 ) );
        field.setEditable( true );
        field.setEnabled( false );
        assertEquals( inactive, at( paint( field, 80, 20 ), 78 - 10, 10 ) );

        // the label style: transparent, read-only, with the label border
        JTextField label = new JTextField( "label" );
        // JTextComponent.style Label makes the field non-opaque and read-only and gives it the
        // very LabelBorder instance held in UIManager.
        label.putClientProperty( "JTextComponent.style", "Label" );
        assertFalse( label.isOpaque() );
        assertFalse( label.isEditable() );
        assertSame( UIManager.getBorder( "TextComponent.LabelBorder" ), label.getBorder() );
        // installed again, as the customizing frame's switch does, it stays a label
        label.updateUI();
        // After updateUI the border is still the label border.
        assertSame( UIManager.getBorder( "TextComponent.LabelBorder" ), label.getBorder() );
        JTextField installedAsLabel = new JTextField();
        // The label client property alone, applied through updateUI, also makes a field read-only.
        installedAsLabel.putClientProperty( "label", Boolean.TRUE );
        installedAsLabel.updateUI();
        assertFalse( installedAsLabel.isEditable() );

        JTextArea area = new JTextArea( "area" );
        // The editable Tradeshow area shows the global TextField.background, while the read-only
        // one shows TextPane.readOnlyBackground looked up for the area itself.
        area.putClientProperty( "theme", "Tradeshow" );
        assertTrue( area.getUI() instanceof FrogTextAreaUI );
        assertEquals( rgb( UIManager.getColor( "TextField.background" ) ), at( paint( area, 80, 40 ), 70, 30 ) );
        area.setEditable( false );
        assertEquals( rgb( SystemHueShift.getColor( area, "TextPane.readOnlyBackground" ) ), at( paint( area, 80, 40 ), 70, 30 ) );

        JTextPane pane = new JTextPane();
        assertTrue( pane.getUI() instanceof FrogTextPaneUI );
        // A normal install sets a caret colour; with installDefaultsEnabled FALSE, updateUI leaves
        // the null caret colour as set.
        assertNotNull( pane.getCaretColor() );
        JTextPane bare = new JTextPane();
        bare.setCaretColor( null );
        bare.putClientProperty( "installDefaultsEnabled", Boolean.FALSE );
        bare.updateUI();
        assertNull( bare.getCaretColor() );
    }
}
