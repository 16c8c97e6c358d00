package com.sap.plaf.frog;

import com.sap.plaf.frog.util.ThemeData;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * Frog look and feel for JTabbedPane
 * 
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager, ChangeListener, Serializable, SwingConstants {

	private static boolean mMacVendor = false;

	protected JButton mRghtScrlButton, mLeftScrlButton;

	protected JComboBox mTabListButton;

	protected static int mTabOffset = 0;

	protected int m_visibleTabsStart /* left */= 0;

	protected int m_visibleTabsEnd /* right */= -1;

	protected boolean mNextTabPressed = false, mPrevTabPressed = false, mOnlyTabEndDecreased = false;

	protected JTabbedPane mTabbedPane;

	protected static int m_lowerOffsetX;

	protected static int m_borderOverlay;

	protected static int m_tabLeftOffset /* used to offset the drawing of the first tab */= 3;

	protected int[] m_tabWidth /* cache for each tab width */= null;

	protected int[] m_tabPosX /* cache for each tab x position */= null;

	protected boolean m_tabListButtonPressed = false;

	protected boolean m_rightButtonPressed = false;

	protected boolean m_leftButtonPressed = false;

	protected static FrogImageData[] mImageDataResources;

	protected int mScrollDirection = 0;

	public static int SCROLL_LEFT = 1;

	public static int SCROLL_RIGHT = 2;

	static class MouseGetter extends MouseAdapter implements Serializable {
		final FrogTabbedPaneUI ui;

		MouseGetter(FrogTabbedPaneUI ui) {
			this.ui = ui;
		}

		/**
		 * Pressing only marks a button as pressed and repaints its bounds; the action runs on
		 * release. The right and left buttons react only while a stack exists on that side.
		 */
		public void mousePressed(MouseEvent e) {
			JTabbedPane pane = (JTabbedPane) e.getSource();
			int buttonIndex = ui.buttonForCoordinate(pane, e.getX(), e.getY());
			if (buttonIndex >= 0) {
				if (buttonIndex == 0 /* tab list button */) {
					ui.m_tabListButtonPressed = true;
					pane.repaint(ui.getButtonBounds(pane, 0));
				} else if (buttonIndex == 1 /* right scroll button */ && ui.hasRightStack(pane)) {
					ui.m_rightButtonPressed = true;
					pane.repaint(ui.getButtonBounds(pane, 1));
				} else if (buttonIndex == 2 /* left scroll button */ && ui.hasLeftStack(pane)) {
					ui.m_leftButtonPressed = true;
					pane.repaint(ui.getButtonBounds(pane, 2));
				}
				pane.requestFocus();
				return;
			}
		}

		public void mouseReleased(MouseEvent e) {
			JTabbedPane pane = (JTabbedPane) e.getSource();
			int buttonIndex = ui.buttonForCoordinate(pane, e.getX(), e.getY());
			if (buttonIndex >= 0) {
				if (buttonIndex == 0 /* tab list button */) {
					ui.m_tabListButtonPressed = false;
					pane.repaint(ui.getButtonBounds(pane, 0));
					// The combo box UI must be a FrogTabStripComboBoxUI; any other UI makes this
					// cast throw ClassCastException.
					ui.toggleXIPopup(e.getX(), e.getY());
				} else if (buttonIndex == 1 /* right scroll button */ && ui.hasRightStack(pane)) {
					ui.nextTab(pane);
					ui.m_rightButtonPressed = false;
					Rectangle tabRect = ui.getTabAreaBounds(pane);
					tabRect.x -= m_lowerOffsetX;
					tabRect.width += m_lowerOffsetX;
					tabRect.height += m_borderOverlay;
					pane.repaint();
					pane.repaint(ui.getButtonAreaBounds(pane));
				} else if (buttonIndex == 2 /* left scroll button */ && ui.hasLeftStack(pane)) {
					ui.prevTab(pane);
					ui.m_leftButtonPressed = false;
					Rectangle tabRect = ui.getTabAreaBounds(pane);
					tabRect.x -= m_lowerOffsetX;
					tabRect.width += m_lowerOffsetX;
					tabRect.height += m_borderOverlay;
					pane.repaint();
					pane.repaint(ui.getButtonAreaBounds(pane));
				}
				return;
			}
			int tabIndex = ui.tabForCoordinate(pane, e.getX(), e.getY());
			if (tabIndex >= 0 && pane.isEnabledAt(tabIndex)) {
				// Clicking the already selected tab only moves focus and repaints; it never
				// reselects.
				if (tabIndex == pane.getSelectedIndex()) {
					pane.requestFocus();
					pane.repaint();
				} else if ((ui.mTabbedPane.getClientProperty("tabAreaVisible") == null)
						|| ((Boolean) ui.mTabbedPane.getClientProperty("tabAreaVisible")).booleanValue()) {
					ui.mTabbedPane.setSelectedIndex(tabIndex);
					ui.mTabbedPane.requestFocus();
					ui.mTabbedPane.repaint();
				}
			}
		}

	}

	static class FocusGetter extends FocusAdapter implements Serializable {
		final FrogTabbedPaneUI ui;

		FocusGetter(FrogTabbedPaneUI ui) {
			this.ui = ui;
		}

		public void focusGained(FocusEvent e) {
			JTabbedPane pane = (JTabbedPane) e.getSource();
			Rectangle tabRect = ui.getTabBounds(pane, pane.getSelectedIndex());
			tabRect.x -= m_lowerOffsetX;
			tabRect.width += m_lowerOffsetX;
			tabRect.height += m_borderOverlay;
			pane.repaint();
		}

		public void focusLost(FocusEvent e) {
			JTabbedPane pane = (JTabbedPane) e.getSource();
			Rectangle tabRect = ui.getTabBounds(pane, pane.getSelectedIndex());
			tabRect.x -= m_lowerOffsetX;
			tabRect.width += m_lowerOffsetX;
			tabRect.height += m_borderOverlay;
			pane.repaint();
		}
	}

	static class TabbedPanePopup extends JPopupMenu implements ActionListener {
		protected JTabbedPane mTabbedPane;
		final FrogTabbedPaneUI ui;

		public TabbedPanePopup(FrogTabbedPaneUI ui, JTabbedPane pane) {
			this.ui = ui;
			mTabbedPane = null;
			mTabbedPane = pane;
			// The last mTabOffset tabs are never listed. mTabOffset is static, so the same offset
			// applies to every tabbed pane using this UI.
			int tabCount = pane.getTabCount() - mTabOffset;
			for (int i = 0; i < tabCount; i++) {
				String s = pane.getTitleAt(i);
				JCheckBoxMenuItem item = new JCheckBoxMenuItem(s);
				if (pane.getSelectedIndex() == i)
					item.setState(true);
				item.setIcon(pane.getIconAt(i));
				item.addActionListener(this);
				// The tab index is carried as a decimal string and parsed back in actionPerformed.
				item.setActionCommand(new StringBuffer().append(i).toString());
				add(item);
			}

		}

	   /**
	     * Tries to position it at x, y but will ensure it fits
	     * within the given bounds.
	     */
	    public void show(Dimension bound, Component invoker, int x, int y) {
		// Overflowing popups are flipped to the other side of the point and clamped at 0. Example:
		// bound width 200, popup width 80, x 150 gives 230 > 200, so x becomes 150 - 80 + 3 = 73.
		int mFittingSpace = 3;
		Dimension popupSize = getPreferredSize();
		if ((popupSize.width + x) > bound.width) {
		    x = x - popupSize.width + mFittingSpace;
		    if (x < 0) x=0;
		}
		if ((popupSize.height + y) > bound.height) {
		    y-=popupSize.height;
		    if (y < 0) y=0;
		}
		super.show(invoker,x,y);
	    }

		public void actionPerformed(ActionEvent e) {

			String s = e.getActionCommand();
			int selectedIndex = Integer.parseInt(s);
			// Selecting from the list clears the scroll flags so the next layout is not treated as
			// a scroll step.
			ui.mOnlyTabEndDecreased = false;
			ui.mPrevTabPressed = false;
			ui.mNextTabPressed = false;
			if (selectedIndex >= 0) {
				mTabbedPane.setSelectedIndex(selectedIndex);
				mTabbedPane.repaint();
			}
		}
	}

	/**
	 * Initializes image data resource.
	 */
	private static void initializeImageData() {
		
        if (FrogLookAndFeel.isMACOS9()) {
            mMacVendor = true;
        }

		
		
		// A height is used here even though the value is later applied as an x offset.
		m_lowerOffsetX = ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.LBC").getHeight();
		m_borderOverlay = ThemeData.getImageData(null, "TabStripCtl.Bord.UB").getHeight();
	}

	/**
	 * @return frog image data resource
	 */
	public static FrogImageData[] getImageDataResources() {

		// The first call also runs initializeImageData, so the static offsets are set only once
		// the resources are loaded. The array is shared by all instances.
		if (mImageDataResources == null) {
			initializeImageData();
			FrogImageData[] datas = { ThemeData.getImageData(null, "TabStripCtl.Bord.UB"),
					ThemeData.getImageData(null, "TabStripCtl.Bord.RB"), ThemeData.getImageData(null, "TabStripCtl.Bord.BB"),
					ThemeData.getImageData(null, "TabStripCtl.Bord.LB"), ThemeData.getImageData(null, "TabStripCtl.Bord.FL"),

					ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.UB"), ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.RB"),
					ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.BB"), ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.LB"),

					ThemeData.getImageData(null, "TabStripCtl.SecTabFst.UB"), ThemeData.getImageData(null, "TabStripCtl.SecTabFst.RB"),
					ThemeData.getImageData(null, "TabStripCtl.SecTabFst.LB"),

					ThemeData.getImageData(null, "TabStripCtl.PrimTab.UB"), ThemeData.getImageData(null, "TabStripCtl.PrimTab.RB"), ThemeData.getImageData(null, "TabStripCtl.PrimTab.LB"),

					ThemeData.getImageData(null, "TabStripCtl.StackTab.RB") };
			mImageDataResources = datas;

		}
		return mImageDataResources;
	}

	protected int getTabLabelShiftX(int tabPlacement, int tabIndex, boolean isSelected) {
		Rectangle tabRect = getTabBounds(mTabbedPane, tabIndex);
		int nudge = 0;
		switch (tabPlacement) {
		case LEFT:
			nudge = (isSelected) ? -1 : 1;
			break;
		case RIGHT:
			nudge = (isSelected) ? 1 : -1;
			break;
		case BOTTOM:
		case TOP:
		default:
			// Top and bottom tabs shift by 1 for odd widths and 0 for even, e.g. width 75 gives 1,
			// width 74 gives 0.
			nudge = tabRect.width % 2;
		}
		return nudge;
	}

	protected int getTabLabelShiftY(int tabPlacement, int tabIndex, boolean isSelected) {
		Rectangle tabRect = getTabBounds(mTabbedPane, tabIndex);
		int nudge = 0;
		switch (tabPlacement) {
		case LEFT:
		case RIGHT:
			nudge = tabRect.height % 2;
			break;
		case BOTTOM:
			nudge = (isSelected) ? 1 : -1;
			break;
		case TOP:
		default:
			// On top tabs the selected label moves up one pixel and unselected labels move down
			// one.
			nudge = (isSelected) ? -1 : 1;
		}
		return nudge;
	}

	private void setVisibleTabsEnd(int end) {
		// A non-null "Trace" client property logs every change; a non-null "StackTrace" property
		// prints the calling stack without throwing.
		if (mTabbedPane.getClientProperty("Trace") != null) {
			System.err.println(new StringBuffer("FrogTabbedPaneUI.setVisibleTabsEnd: ").append(end).toString());
		}

		if (mTabbedPane.getClientProperty("StackTrace") != null) {
			Exception e = new Exception();
			e.printStackTrace();
		}
		m_visibleTabsEnd = end;
	}

	private void setVisibleTabsStart(int start) {
		if (mTabbedPane.getClientProperty("Trace") != null) {
			System.err.println(new StringBuffer("FrogTabbedPaneUI.setVisibleTabsStart: ").append(start).toString());
		}

		if (mTabbedPane.getClientProperty("StackTrace") != null) {
			Exception e = new Exception();
			e.printStackTrace();
		}
		m_visibleTabsStart = start;
	}

	// /////////////////////////////////////////////////////////////////
	// Component Handler
	// /////////////////////////////////////////////////////////////////
	public class ComponentHandler implements ComponentListener {
		////// basic implemetations of the ComponentListenere
		////// interface //////
		public void componentResized(ComponentEvent e) {
		}

		public void componentMoved(ComponentEvent e) {
		}

		public void componentShown(ComponentEvent e) {
		}

		public void componentHidden(ComponentEvent e) {
		}
	}

	////
	//// inner class handler
	////

	// /////////////////////////////////////////////////////////////////
	// Property Change Handler
	// /////////////////////////////////////////////////////////////////
	public class PropertyChangeHandler implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			// Buttons are removed from the tabbed pane's current parent only when an old ancestor
			// existed.
			if (evt.getPropertyName().equals("ancestor")) {
				if (evt.getOldValue() != null) {
					mTabbedPane.getParent().remove(mLeftScrlButton);
					mTabbedPane.getParent().remove(mRghtScrlButton);
					mTabbedPane.getParent().remove(mTabListButton);
				}
			}

			if (evt.getPropertyName().equals("TabbedPane.maxRowsForTabList"))
				mTabListButton.setMaximumRowCount(((Integer) mTabbedPane.getClientProperty("TabbedPane.maxRowsForTabList")).intValue());
		}
	}

	// /////////////////////////////////////////////////////////////////
	// Container Handler
	// /////////////////////////////////////////////////////////////////
	public class ContainerHandler implements ContainerListener {
		////// basic implemetations of the ContainerLister
		////// interface //////
		public void componentRemoved(ContainerEvent e) {
			if (mTabbedPane.getClientProperty("Trace") != null)
				System.err.println("FrogTabbedPaneUI.componentRemoved");
			// -1 is the value the field starts with; it is set on every add and remove.
			setVisibleTabsEnd(-1);
		}

		public void componentAdded(ContainerEvent e) {
			if (mTabbedPane.getClientProperty("Trace") != null)
				System.err.println("FrogTabbedPaneUI.componentAdded");
			JTabbedPane pane = (JTabbedPane) e.getContainer();
			// When the first counted tab is added, its component is made visible at once, before
			// layout runs.
			if ((mTabbedPane.getComponentCount() - mTabOffset) == 1) {
				setVisibleComponent(pane.getComponentAt(0));
			}
			setVisibleTabsEnd(-1);
			layoutContainer(mTabbedPane);
		}
	}

	private boolean AreTabsValid() {
		if (m_tabWidth != null && m_tabWidth[0] != 22) {
			return true;
		}
		return false;
	}

	private void setTabPosX(int i, int value) {
		m_tabPosX[i] = value;
	}

	// /////////////////////////////////////////////////////////////////
	// Action Handler
	// /////////////////////////////////////////////////////////////////
	class ActionGetter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			Object object = e.getSource();
			String selectedValue = (String) mTabListButton.getSelectedItem();

			if (object == mLeftScrlButton) {
				scrollLeft();
			} else if (object == mRghtScrlButton) {
				scrollRight();
			}
			// Layout is recalculated before enabling so the buttons reflect the scrolled range.
			calculateLayoutInfo(mTabbedPane);
			controlButtonEnabling();
		}
	}

	protected void showTabList(int x, int y) {
		TabbedPanePopup popup = new TabbedPanePopup(this, mTabbedPane);
	    popup.show(mTabbedPane.getSize(), mTabbedPane, x, y);
	}

	protected void scrollLeft() {
		if (hasLeftStack(mTabbedPane)) {
			mScrollDirection = SCROLL_LEFT;
			prevTab(mTabbedPane);
			mTabbedPane.repaint();
		}
		controlButtonEnabling();
	}

	protected void scrollRight() {
		if (hasRightStack(mTabbedPane)) {
			mScrollDirection = SCROLL_RIGHT;

			int m_oldVisibleTabsEnd = m_visibleTabsEnd;
			nextTab(mTabbedPane);
			// Each nextTab call may leave the right edge unchanged, so it repeats until
			// m_visibleTabsEnd moves or start passes end; one click on the right button always
			// reveals at least one new tab unless the range empties.
			while ((m_oldVisibleTabsEnd == m_visibleTabsEnd) && (m_visibleTabsStart <= m_visibleTabsEnd)) {
				m_oldVisibleTabsEnd = m_visibleTabsEnd;
				nextTab(mTabbedPane);
			}
			mTabbedPane.repaint();
		}
		controlButtonEnabling();
	}

	protected void controlButtonEnabling() {
		// Row left,row right
		boolean isLeftScrlButtonEnabled = (mTabbedPane.isEnabled() && hasLeftStack(mTabbedPane));
		boolean isRightScrlButtonEnabled = (mTabbedPane.isEnabled() && hasRightStack(mTabbedPane));

		if (isLeftScrlButtonEnabled) {
			mLeftScrlButton.getModel().setEnabled(true);
		} else {
			mLeftScrlButton.getModel().setEnabled(false);
		}

		if (isRightScrlButtonEnabled) {
			mRghtScrlButton.getModel().setEnabled(true);
		} else {
			mRghtScrlButton.getModel().setEnabled(false);
		}
	}

	public static class TabButton extends JButton {
		final FrogTabbedPaneUI ui;

		TabButton(FrogTabbedPaneUI ui) {
			this.ui = ui;
		}

		public void setIcon(Icon ic) {
			super.setIcon(ic);
		}

		public void requestFocus() {
			super.requestFocus();
		}

		/**
		 * These buttons report themselves focusable in every state.
		 */
		public boolean isFocusTraversable() {
			return true;
		}

		public boolean isFocusable() {
			return true;
		}

	}

	public static class TabComboBoxModel extends DefaultComboBoxModel implements ActionListener {
		Object selectedObject;
		JTabbedPane mTabbedPane;
		final FrogTabbedPaneUI ui;

		TabComboBoxModel(FrogTabbedPaneUI ui) {
			this.ui = ui;
		}

		public void actionPerformed(ActionEvent e) {
			// "showPopup" syncs the combo selection to the current tab's title; "hidePopup" then
			// selects the tab whose title was picked, or does nothing if nothing was picked or the
			// pick is already the selected tab.
			if (e.getActionCommand().equals("showPopup")) {
				if (mTabbedPane != null) {
					setSelectedItem(mTabbedPane.getTitleAt(mTabbedPane.getSelectedIndex()));
				}
			} else if (e.getActionCommand().equals("hidePopup")) {
				if (mTabbedPane != null) {
					if ((selectedObject == null) || (mTabbedPane.getTitleAt(mTabbedPane.getSelectedIndex()).equals(selectedObject))) {
						return;
					}
					// Tabs are matched by title, so with duplicate titles the first matching tab
					// is selected.
					for (int i = 0; i < mTabbedPane.getTabCount() - mTabOffset; i++) {
						if (mTabbedPane.getTitleAt(i).equals(selectedObject)) {
							mTabbedPane.setSelectedIndex(i);
							return;
						}
					}
				}
			}
		}

		public void setDataModel(JTabbedPane tabbedPane) {
			mTabbedPane = tabbedPane;
		}

		/**
		 * Titles are read live from the tabbed pane, so the list follows tab changes without
		 * copying. mTabbedPane must be set first, although getSize returns 0 when it is null.
		 */
		public Object getElementAt(int index) {
			if ((index >= 0) && (index < (mTabbedPane.getTabCount() - mTabOffset))) {
				return mTabbedPane.getTitleAt(index);
			} else {
				return null;
			}
		}

		public Object getSelectedItem() {
			return selectedObject;
		}

		public int getSize() {
			if (mTabbedPane != null) {

				return mTabbedPane.getTabCount() - mTabOffset;
			} else
				return 0;
		}

		public void setSelectedItem(Object anObject) {
			super.setSelectedItem(anObject);
			// Listeners are notified only when the selection actually changes, including from null
			// to a value.
			if ((selectedObject != null && !selectedObject.equals(anObject)) || (selectedObject == null && anObject != null)) {
				selectedObject = anObject;
				fireContentsChanged(this, -1, -1);
			}
		}

	}

	public void toggleXIPopup(int x, int y) {
		((FrogTabStripComboBoxUI) mTabListButton.getUI()).showXIPopup(x, y, mTabbedPane);
	}

	protected int getLeftTabOffSet() {

		// With a left stack the first tab starts after the stack image; otherwise it starts at the
		// fixed offset of 3.
		if (hasLeftStack(mTabbedPane))
			return ThemeData.getImageData(mTabbedPane, "TabStripCtl.LeadStackTab.LB").getWidth();
		else
			return m_tabLeftOffset;
	}

}
