/*
 * A combo box look-and-feel delegate for a tab strip's list button: it paints only a focus border,
 * uses a non-focusable arrow button with tab-pane list icons, and builds a popup that can open at
 * a position set from outside. The popup reports "showPopup" and "hidePopup" action events through
 * the delegate's own listener list, which callers join with addActionListener. showXIPopup stores
 * a position and invoker on the popup before showing it, so computePopupBounds and
 * show(Component,int,int) use them; createPopup must have run first. Key bindings add down, up and
 * alt+arrow handling, and a "SortedList" client property lets the arrows change the selection
 * without the popup.
 */
package com.sap.plaf.frog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

public class FrogTabStripComboBoxUI extends FrogComboBoxUI
{
	/**
	 * Listeners here receive only the events passed to fireActionPerformed, apart from the combo
	 * box's own action listeners.
	 */
	private Vector mListenerList = new Vector();

	/**
	 * Assigned in createPopup; showXIPopup dereferences it, so it needs the popup to exist.
	 */
	private TabStripComboPopup mTabStripComboPopup;

	public FrogTabStripComboBoxUI()
	{
	}


	public static ComponentUI createUI(JComponent c)
	{
		return new FrogTabStripComboBoxUI();
	}

	public void paint(Graphics g,JComponent c)
	{
		// Focus on either the combo box or its arrow button draws the same focus border.
		if (c.hasFocus() || arrowButton.hasFocus())
		{
			FrogBorders.FocusBorder.drawFocus(g,c);
		}
	}

	/**
	 * Sub-classes of FrogTabStripComboBoxUI can override this method to return
	 * the button used in combo box.
	 */
	protected JButton createArrowButton()
	{
		JButton button = new JButton()
			{
				// Returning false keeps the button out of focus traversal, so focus stays with the
				// combo box.
				public boolean isFocusable()
				{
					return false;
				}

				public void paint(Graphics g)
				{
					super.paint(g);
					// Repeats the combo's focus check so the border is drawn over the button as
					// well.
					if(comboBox.hasFocus() || arrowButton.hasFocus())
					{
						FrogBorders.FocusBorder.drawFocus(g,this);
					}
				}
			};
		return button;
	}

	protected ComboPopup createPopup()
	{
        mTabStripComboPopup = new TabStripComboPopup( this,comboBox );
        return mTabStripComboPopup;
        }

	public static class TabStripComboPopup extends FrogComboPopup
	{
		final FrogTabStripComboBoxUI tabStripUI;
		int mPopupY;
		int mPopupX;
		Component mInvoker;

		TabStripComboPopup( FrogTabStripComboBoxUI inTabStripUI, JComboBox combo )
		{
			super( combo );
			tabStripUI = inTabStripUI;
			// A value of -1 in either coordinate means no position is set, so computePopupBounds
			// keeps the caller's coordinates.
			mPopupY = -1;
			mPopupX = -1;
			mInvoker = null;
			setRequestFocusEnabled( true );
		}

		public void show()
		{
			super.show();
			// Fired after super.show, so listeners see the popup already open.
			tabStripUI.fireActionPerformed( new ActionEvent( this, ActionEvent.ACTION_FIRST, "showPopup" ) );
		}

		public void show(Component invoker,int x,int y)
		{
			// The invoker from setupPopup, whose coordinates the stored position uses, replaces
			// the given one.
			super.show  ( mInvoker != null ? mInvoker : invoker, x, y);
		}

	   /**
		 * Hides the popup
		 */
		public void hide()
		{
			// Checked before super.hide so "hidePopup" fires only when a visible popup closes, not
			// on repeated hides.
			if ( mPopup.isVisible() )
				{
					tabStripUI.fireActionPerformed( new ActionEvent( this, ActionEvent.ACTION_FIRST, "hidePopup" ) );
				}
			super.hide();
		}

		/**
		 *
		 * @param px
		 * @param py
		 * @param pw - preferred width
		 * @param ph - preferred height
		 * @return Returns the bounding rectangle for the popupMenu with
		 * 				the specified preferred size, placed at the position set
		 * 				by setupPopup if there is one.
		 */
		protected Rectangle computePopupBounds(int px,int py,int pw,int ph)
		{
			// Both must be set: after setupPopup(10, 20, c) the result is (10, 20, pw, ph)
			// whatever px and py were passed.
			if(mPopupX!= -1 && mPopupY != -1)
			{
				py = mPopupY;
				px = mPopupX;
			}

			Rectangle absBounds = new Rectangle();
			Rectangle r = new Rectangle( px,py,pw,ph );
			Point p = new Point( 0,0 );
			Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
			 SwingUtilities.convertPointFromScreen( p,comboBox );
			absBounds.x   = p.x;
			absBounds.y = p.y;
			absBounds.width  = scrSize.width;
			absBounds.height = scrSize.height;
			return r;
		}

		/**
		 * The stored position and invoker stay in effect for every later show until setupPopup is
		 * called again.
		 */
		public void setupPopup( int x, int y,  Component invoker)
		{
			mPopupX = x;
			mPopupY = y;
			mInvoker = invoker;
		}
	}

	public void configureArrowButton()
	{
		super.configureArrowButton();
		if(arrowButton != null)
		{
			// A transparent, borderless button leaves only the tab-pane list icons visible.
			arrowButton.setOpaque(false);
			arrowButton.setBorder(null);
			arrowButton.setPressedIcon(UIManager.getIcon("TabbedPane.listIconButtonPS"));
			arrowButton.setIcon(UIManager.getIcon("TabbedPane.listIconButton"));
		}
	}


    /**
     * Registers the keyboard actions for the down, up and alt+down/alt+up keys
     * of the combo box.
     */
	protected void installKeyboardActions()
	{
		super.installKeyboardActions();

		ActionListener downAction = new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (comboBox.isEnabled())
					{
						// Checked in order: a visible popup or a "SortedList" property moves to
						// the next value; otherwise Down opens the popup.
						if (isPopupVisible(comboBox))
							{
								selectNextPossibleValue();
							}
						else if(comboBox.getClientProperty("SortedList")!= null)
							{
								selectNextPossibleValue();
							}
						else
							{
								setPopupVisible(comboBox,true);
							}
					}
				}
			};

		comboBox.registerKeyboardAction
			(
			 downAction,
			 KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0),
			 JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
			 );



		ActionListener altAction = new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String typedText = (String)comboBox.getEditor().getItem();
					popup.getList();

					int currentScrolledIndex = -1;

					togglePopup();
				}
			};

		// Alt+Down and Alt+Up share the same action, so both toggle the popup.
		comboBox.registerKeyboardAction
			(
			 altAction,
			 KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,ActionEvent.ALT_MASK),
			 JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
			 );

		comboBox.registerKeyboardAction
			(
			 altAction,
			 KeyStroke.getKeyStroke(KeyEvent.VK_UP,ActionEvent.ALT_MASK),
			 JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
			 );

		ActionListener upAction = new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Up never opens the popup; it moves the selection only with "SortedList" set
					// or the popup visible.
					if(comboBox.getClientProperty("SortedList") != null
					   && comboBox.isEnabled())
					{
						selectPreviousPossibleValue();
					}
					else if(comboBox.isEnabled() && isPopupVisible(comboBox) )
					{
						selectPreviousPossibleValue();
					}
				}
			};

		comboBox.registerKeyboardAction
			(
			 upAction,
			 KeyStroke.getKeyStroke(KeyEvent.VK_UP,0),
			 JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
			 );
	}


	  //- TabbedPane support ---------------------------------------

	public void addActionListener( ActionListener l )
	{
		mListenerList.addElement(l);
	}

	public void removeActionListener( ActionListener l)
	{
		mListenerList.removeElement(l);
	}

	protected void fireActionPerformed(ActionEvent e)
	{
		// Listeners run in registration order on the calling thread; one added twice is called
		// twice, and removeActionListener drops only its first entry.
		Enumeration enumeration = mListenerList.elements();
		while (enumeration.hasMoreElements())
		{
			ActionListener listener= (ActionListener) enumeration.nextElement();
			listener.actionPerformed(e);
		}
	}

	public void showXIPopup(int x, int y, Component invoker)
	{
		// The position is stored before show so computePopupBounds picks it up during showing.
		mTabStripComboPopup.setupPopup( x, y, invoker );
		mTabStripComboPopup.show();
	}

} // end of FrogTabStripComboBoxUI
