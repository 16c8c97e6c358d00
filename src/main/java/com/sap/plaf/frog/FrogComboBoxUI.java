/*
 * Extends the Metal combo box UI with its own renderer, editor, popup and arrow button, and with
 * keyboard handling that changes when a combo carries the "SortedList" client property. installUI
 * installs the Frog renderer and editor only where the current ones are null or UIResource, then
 * reads the lightweight navigation client property and sets the row count and opacity. For sorted
 * combos, configureEditor registers this object as a document and property listener on the editor,
 * so typed text scrolls the popup list to the first item with that prefix through
 * scrollToEditorItem. When the combo is not editable, paint fills the background and draws the
 * selected value itself, with colors chosen from focus, popup visibility, enabled state and the
 * "DoNotFrog" property.
 */
package com.sap.plaf.frog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class FrogComboBoxUI extends MetalComboBoxUI 
implements DocumentListener, PropertyChangeListener {  

	/**
	 * Set in paint and read later by setupComboBoxRenderer, so it is only as fresh as the last
	 * paint.
	 */
	protected boolean hasFocus = false;

    // JComboBox lightweight management
    protected boolean lightNav = false;
    /**
     * Client property key and its two recognized values; any other value, or none, leaves lightNav
     * as it was.
     */
    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION = "JComboBox.lightweightKeyboardNavigation";
    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON = "Lightweight";
    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF = "Heavyweight";
	
	/**
	 * Static, so all combo boxes share one flag that reflects the latest install or uninstall.
	 */
	private static boolean mDefaultsInitialized = false; 
    private Color mFrogEditorBackground = UIManager.getColor("ComboBox.background");

	
	/**
	 * Static and shared: installDefaults loads it, uninstallDefaults clears it, and
	 * configureArrowButton puts whatever value is current on the arrow button.
	 */
	protected static Icon mIconButton;
	
	Dimension cachedDisplaySize = new Dimension(0,0);

	static DefaultListCellRenderer textRenderer = new DefaultListCellRenderer();
	
	public static ComponentUI createUI(JComponent c) {
		return new FrogComboBoxUI();
	}
	
	public void installUI(JComponent c) {
		super.installUI(c);

		// Replaces only a renderer the look and feel owns, so an application-set renderer stays in
		// place.
		if ((comboBox.getRenderer() == null) || (comboBox.getRenderer()
				    instanceof UIResource)) {			
				comboBox.setRenderer(createRenderer()); 
			}
			
		if ((comboBox.getEditor() == null) || (comboBox.getEditor()
				    instanceof UIResource)) { 
			    comboBox.setEditor(createEditor()); 
	    }		

        // JComboBox lightweight management 
        // if lightweightKeyboardNavigation is Lightweight or Heavyweight
        Object keyNav = c.getClientProperty(LIGHTWEIGHT_KEYBOARD_NAVIGATION);
        if (keyNav != null) {
            if (keyNav.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON))
                lightNav = true;
            else if (keyNav.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF))
                lightNav = false;               
        }

        // UIManager.getInt yields 0 when the key does not hold an Integer.
        comboBox.setMaximumRowCount(UIManager.getInt("ComboBox.maximumRowCount"));
        c.setOpaque(true);
	}

	protected void installDefaults() {
		super.installDefaults();
		LookAndFeel.installColorsAndFont(comboBox, "ComboBox.background", "ComboBox.foreground", "ComboBox.font");    
		LookAndFeel.installBorder(comboBox, "ComboBox.border");
		// Loaded here so configureArrowButton, which runs after installDefaults during installUI,
		// can put it on the button.
		mIconButton = UIManager.getIcon("ComboBox.iconButton");
		mDefaultsInitialized = true;
	}

	protected void uninstallDefaults() {
		super.uninstallDefaults();
		LookAndFeel.installColorsAndFont(comboBox, "ComboBox.background", "ComboBox.foreground", "ComboBox.font");    
		LookAndFeel.uninstallBorder(comboBox);
		mIconButton = null;
    	mDefaultsInitialized = false;
	}
	
	protected ComboPopup createPopup() {
		FrogComboPopup popup = new FrogComboPopup(comboBox);  
    	// Makes assistive tools see the popup as a child of the combo box.
    	popup.getAccessibleContext().setAccessibleParent(comboBox);		
		return popup;
	}
             
    protected ListCellRenderer createRenderer() {
        return new FrogComboBoxRenderer();
    }

    protected ComboBoxEditor createEditor() {
        return new FrogComboBoxEditor.UIResource();
    }

	public void configureEditor() {
        super.configureEditor();

        // the Document Listener is used to 
        // detect the value typed into the editable editor from the list.
		if (comboBox.getClientProperty("SortedList") != null) {
			((JTextComponent) comboBox.getEditor().getEditorComponent()).addPropertyChangeListener(this);
			((JTextComponent) comboBox.getEditor().getEditorComponent()).getDocument().addDocumentListener(this);		
		}
        
        // Adding the popup key listener to the editor keeps popup key handling working while the
        // editor has the focus.
        if (popupKeyListener != null)
        	editor.addKeyListener(popupKeyListener);
        	
      	if (editor instanceof Accessible ) {
    	      	AccessibleContext ac = ((Accessible) editor).getAccessibleContext();
    	      
    	      	if ( ac != null ) {
    	        		ac.setAccessibleParent(comboBox);
    	      	}
      	}
	}

    public void unconfigureEditor() {
        super.unconfigureEditor();
        // Takes off the listeners that configureEditor added to this editor.
        if (comboBox.getClientProperty("SortedList") != null) {
            editor.removePropertyChangeListener(this);
            ((JTextComponent) editor).getDocument().removeDocumentListener(this);
        }
        if (popupKeyListener != null) {
        	editor.removeKeyListener(popupKeyListener);
        }
    }    	
	
	public void configureArrowButton() {
		super.configureArrowButton();
		arrowButton.setMargin(new Insets(0,0,0,0));
		
		if (arrowButton != null) {
			arrowButton.setBackground(UIManager.getColor("control"));
			arrowButton.setIcon(mIconButton);
			arrowButton.setBorder(new EmptyBorder(0, 0, 0, 1));
			// The empty border leaves a single pixel on the right, and the client property marks
			// the button as a combo button.
			arrowButton.putClientProperty("ComboBoxButton", Boolean.TRUE);
		}
	}	

	public void unconfigureArrowButton() {
		if (arrowButton != null) {
			arrowButton.setIcon(null);
  		    arrowButton.putClientProperty("system", null);
  		    arrowButton.putClientProperty("theme", null);
			
			// Removes the popup mouse listeners that the Basic arrow button setup attaches.
			if (popupMouseListener != null) 
				arrowButton.removeMouseListener(popupMouseListener);
			if (popupMouseMotionListener != null)
				arrowButton.removeMouseMotionListener(popupMouseMotionListener);
			arrowButton.putClientProperty("ComboBoxButton", null);
			arrowButton.setBorder(null);
		}
    }

	protected JButton createArrowButton() {
		// The button gets its own icon instance plus the editable flag, the renderer pane and the
		// list box; the margin is top 0, left 1, bottom 1, right 3.
		JButton button = new FrogComboBoxButton(comboBox, new FrogComboBoxIcon(), comboBox.isEditable(), currentValuePane, listBox);  		  		
		button.setMargin(new Insets(0,1,1,3));
	    return button;
	}

	public void paint( Graphics g, JComponent c ) {
		super.paint(g, c);
	    // Refreshed before paintCurrentValue and setupComboBoxRenderer read it.
	    hasFocus = comboBox.hasFocus();

	    // Non-editable combos get the whole area filled and the value drawn over it; editable ones
	    // only pass the combo background on to the arrow button.
	    if ( !comboBox.isEditable() ) {
			Rectangle r = rectangleForCurrentValue();
			if (c.isOpaque()) {
			    paintCurrentValueBackground(
							    g,	
							    new Rectangle(0,0,comboBox.getWidth(),comboBox.getHeight()),
							    hasFocus	);
			}
			paintCurrentValue( g, r, hasFocus );
		} else {  
			arrowButton.setBackground(comboBox.getBackground());
		}
	} 

	/**
	 * Returns the index of the first item whose leading characters equal the typed text in any
	 * case, or -1. Typed "ab" matches items starting with "ab", "AB" or "Ab". Empty text matches
	 * item 0. Items must be Strings.
	 */
	protected int scrollToEditorItem(String typedText) {

		// Assumes popup is a FrogComboPopup, as createPopup builds it.
		JScrollBar frogScrollBar = ((FrogComboPopup)popup).getScroller().getVerticalScrollBar();

		for (int i=0;i<comboBox.getItemCount();i++) {
			String comboBoxItem = (String)comboBox.getItemAt(i);
			// Compares only as many characters as both strings have; for example, typed "Ber"
			// against item "Be" compares "Ber" with "Be" and fails, while against "berlin" it
			// compares "ber" and matches.
			String comparator = comboBoxItem.substring(0,Math.min(typedText.length(), comboBoxItem.length()));
			
			if (  typedText.equalsIgnoreCase(comparator) ) {
				Point itemLocation = popup.getList().indexToLocation(i);					
				// Sets the vertical scroll bar to the item's y position in list coordinates.
				frogScrollBar.setValue(itemLocation.y);
				return i;
			}
		}
		return -1;
	}
    

	public void paintCurrentValue( Graphics g, Rectangle bounds, boolean hasFocus ) {
		ListCellRenderer renderer = comboBox.getRenderer();
		Component c;
		
		// Nothing is drawn when no item is selected.
		if (super.comboBox.getSelectedIndex()==-1)
			return;
		
		// special case of Selected item
		if (hasFocus && !isPopupVisible(comboBox)) {
		  // Index -1 tells the renderer it is drawing the combo's own value; it is drawn as
		  // selected only while focused with the popup closed.
		  c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, true, false);

		}
		else {
		  c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);			
		}
		c.setFont( comboBox.getFont() );
		// Overrides the renderer's own colors after it has been configured, and before the value
		// pane paints it into bounds.
		setupComboBoxRenderer(c);
		
		currentValuePane.paintComponent( g, c, comboBox, bounds.x, bounds.y,  bounds.width,  bounds.height);		
	}

	protected void setupComboBoxRenderer(Component c) {
		// Focused with the popup closed always uses the list selection colors; otherwise the
		// background is the UIManager enabled or disabled color, or the combo's own background
		// when "DoNotFrog" is set.
		if ( hasFocus && !isPopupVisible(comboBox)) {
			c.setForeground(listBox.getSelectionForeground());
			if ( comboBox.getClientProperty("DoNotFrog") == null ) {
				c.setBackground(listBox.getSelectionBackground());
			}
			else {
				c.setBackground(listBox.getSelectionBackground());
			}
		}
		else {
			if ( comboBox.isEnabled() ) {
				c.setForeground(comboBox.getForeground());
				if ( comboBox.getClientProperty("DoNotFrog") == null ) {
					c.setBackground(UIManager.getColor("ComboBox.background"));
				}
				else {
                    // use the combo background if icon frogging is turned off
					c.setBackground(comboBox.getBackground());
				}
			}
			else {
				c.setForeground(comboBox.getForeground());
				if ( comboBox.getClientProperty("DoNotFrog") == null ) {
					c.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
				}
				else {
                    // use the combo background if icon frogging is turned off
					c.setBackground(comboBox.getBackground());
				}                 
			}
		}
	}
		
	/**
	 * Picks the same background as the unfocused branch of setupComboBoxRenderer, copies it to the
	 * arrow button so both match, and restores the caller's Graphics color afterwards.
	 */
	public void paintCurrentValueBackground( Graphics g, Rectangle bounds, boolean hasFocus ) {
	    Color t = g.getColor();
		if ( comboBox.isEnabled() ) {
			if ( comboBox.getClientProperty("DoNotFrog") == null ) {
				g.setColor( UIManager.getColor("ComboBox.background") );
			}
			else {
				g.setColor( comboBox.getBackground() );
			}
		}
		else {
			if ( comboBox.getClientProperty("DoNotFrog") == null ) {
				g.setColor( UIManager.getColor("ComboBox.disabledBackground") );
			}
			else {
				g.setColor( comboBox.getBackground() );
			}
		}

		arrowButton.setBackground(g.getColor());
		g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
		g.setColor(t);
	}
	
	void repaintCurrentValue() {
		Rectangle r = rectangleForCurrentValue();
		// Repaints only the value area, not the arrow button.
		comboBox.repaint( r.x , r.y , r.width , r.height );
	}

	void togglePopup() {
		toggleOpenClose();
	}
	
	/**
	 * registerKeyboardAction puts these bindings in the component's own maps, which are searched
	 * before the look and feel's, so they take over space, down, up, alt-down and alt-up.
	 */
	protected void installKeyboardActions() {
		if (comboBox != null) {

			super.installKeyboardActions();
			    		
	    	// space bar press is ignored
			ActionListener spaceAction = new ActionListener() {
				// Swallows an unmodified space so the combo does not react to it.
				public void actionPerformed(ActionEvent e) {
					// do nothing
				}
			};	
			if (comboBox != null) {
				comboBox.registerKeyboardAction(spaceAction, KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			}
			
								
			// down arrow press
			ActionListener downAction = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (comboBox == null)
						return;

					if(comboBox.isEnabled()){
						if (isPopupVisible(comboBox)) {
							// With the popup open, a sorted editable combo whose editor has the
							// focus and no selected text looks up the typed prefix: no match
							// selects item 0, a match equal to the current selection moves to the
							// next item, and any other match is selected. For example, text "ap"
							// with items "Apple", "Apricot" and nothing selected selects "Apple".
							if (comboBox.getClientProperty("SortedList") != null && 
                                comboBox.isEditable() && 
                                ((JTextComponent) editor).hasFocus() && 
                                ((JTextComponent) editor).getSelectedText() == null) {

								if(scrollToEditorItem(((JTextComponent) editor).getText()) == -1)
									comboBox.setSelectedItem(comboBox.getItemAt(0));
								else {
									if (comboBox.getSelectedItem() != null && comboBox.getSelectedItem().toString().equals(((JTextComponent) editor).getText()))
										selectNextPossibleValue();											
									else 
										comboBox.setSelectedItem(comboBox.getItemAt(
                                            scrollToEditorItem(
                                                ((JTextComponent) editor).getText() ) ) );
                                }
							}
							else
								selectNextPossibleValue();
						} else {
							// With the popup closed, sorted combos step to the next value without
							// opening; others open the popup.
							if (comboBox.getClientProperty("SortedList") != null)
								selectNextPossibleValue();
							else
								setPopupVisible(comboBox,true);
                        }
					}
				}
			};	

			if (comboBox != null) {
				comboBox.registerKeyboardAction(downAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			}	
			
							
			// open sorted combo by alt down when cursor on the editor
			ActionListener altAction = new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// The editor item is cast to String, so the editor must hold text.
					String typedText = (String)comboBox.getEditor().getItem();
					JList list = popup.getList();
					int currentScrolledIndex = -1;
					// Both alt bindings toggle the popup; sorted editable combos then scroll to,
					// and select in the list, the first item prefixed by the text read before the
					// toggle.
					togglePopup();
					if (comboBox.isEditable() && comboBox.getClientProperty("SortedList")!= null) {

						currentScrolledIndex = scrollToEditorItem(typedText);

						if (currentScrolledIndex != -1)
							list.setSelectedIndex(currentScrolledIndex);
					}
				}
			};	
			if (comboBox != null) {
				comboBox.registerKeyboardAction(altAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);				
			}	
			if (comboBox != null) {
				comboBox.registerKeyboardAction(altAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			}	

			// up arrow press
			ActionListener upAction = new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// Sorted enabled combos step back even while the popup is closed; others only
					// while it is visible.
					if (comboBox.getClientProperty("SortedList") != null && comboBox.isEnabled())
							selectPreviousPossibleValue();
					else { 
						if (comboBox.isEnabled() && isPopupVisible(comboBox)) 
							selectPreviousPossibleValue();
					}	
				}
			};	
			if (comboBox != null) {
				comboBox.registerKeyboardAction(upAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);				
			}
		}
	}
	
	public void insertUpdate(DocumentEvent e) {
		String typedText ="";

		try {
			// Reads the whole document, not just the inserted part, so each keystroke matches
			// against the full typed text; if reading fails, the text stays empty, which
			// scrollToEditorItem treats as matching the first item.
			typedText = e.getDocument().getText(0, e.getDocument().getLength());
		}
		catch ( BadLocationException ble ) {	}
		
    	scrollToEditorItem(typedText);
	}

	/**
	 * Deletions and attribute changes do not scroll the list.
	 */
	public void removeUpdate(DocumentEvent e) {
	}

	public void changedUpdate(DocumentEvent e) {
	}	
	
	protected Rectangle rectangleForCurrentValue() {
		int width = comboBox.getWidth();
		int height = comboBox.getHeight();
		Insets insets = getInsets();
		// Falls back to the inner height when there is no arrow button.
		int buttonSize = height - (insets.top + insets.bottom);
		
		if ( arrowButton != null ) {
			buttonSize = arrowButton.getWidth();
		}
		
		// For example, width 120, height 24, insets of 2 on every side and a button 18 wide give
		// (2, 2, 98, 20) left to right and (20, 2, 98, 20) right to left, where the value sits
		// after the button.
		if ( comboBox.getComponentOrientation().isLeftToRight() ) {
			
			Rectangle rect = new Rectangle(insets.left,
						       insets.top,
						       width - (insets.left + insets.right + buttonSize),
						       height - (insets.top + insets.bottom));
			
			return rect;
		}
		else {
			
			return new Rectangle(insets.left + buttonSize,
						 insets.top,
						 width - (insets.left + insets.right + buttonSize),
						 height - (insets.top + insets.bottom));
		}
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
    	// "document" is the property JTextComponent fires when its Document is replaced, so the
    	// listener follows the new document.
    	if (evt.getPropertyName().equals("document")) {
			((JTextComponent) comboBox.getEditor().getEditorComponent()).getDocument().addDocumentListener(this);		
	    }
	}
}
