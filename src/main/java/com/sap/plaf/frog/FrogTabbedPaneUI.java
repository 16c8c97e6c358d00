/*
 * Swing delegate for JTabbedPane that paints a single scrolling strip of image-skinned tabs and
 * also serves as the pane's LayoutManager and ChangeListener. calculateLayoutInfo fills per-pane
 * arrays in a fixed order: tab widths, strip height, the visible window
 * m_visibleTabsStart..m_visibleTabsEnd with tab positions, then three button slots. Painting, hit
 * testing and getTabBounds all recompute these arrays and then read them. Scrolling and selection
 * set one end of the window and mark the other -1, and arrangeTabs resolves that end from the
 * width available. Many fields are static and shared by every pane, and installUI must run first
 * because it binds the pane and creates the controls.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;
import com.sap.plaf.frog.util.UITextUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultSingleSelectionModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/*
 * FrogTabbedPaneUI, the look-and-feel UI for tabbed panes.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager, ChangeListener, Serializable, SwingConstants {

  /**
   * Keeps the three control components in step with the pane. When the pane's ancestor changes
   * away from a non-null one, the two buttons and the combo are removed from the pane's current
   * parent. When the client property TabbedPane.maxRowsForTabList changes, its value becomes the
   * combo's maximum row count. installListeners registers this handler in addition to the listener
   * the superclass creates.
   */
  public class PropertyChangeHandler implements PropertyChangeListener {
    /**
     * This method gets called when a bound property is changed.
     * @param e A PropertyChangeEvent object describing the event source
     *   	and the property that has changed.
     */ 
    public void propertyChange(PropertyChangeEvent e) {
      String name = e.getPropertyName();
      
      // An ancestor event with a non-null old value means the pane had an ancestor before this
      // change, so it is being moved or taken out of its hierarchy. mTabbedPane.getParent() is
      // dereferenced directly, so the pane must still have a parent when the event arrives.
      if((name.equals("ancestor")) && (e.getOldValue() != null)) {
        mTabbedPane.getParent().remove(mLeftScrlButton);
        mTabbedPane.getParent().remove(mRghtScrlButton);
        mTabbedPane.getParent().remove(mTabListButton);
      }
      else if((name.equals("TabbedPane.maxRowsForTabList"))){
		// The value is read back from the client property rather than from the event, and it must
		// be an Integer, because the cast and intValue are applied without a type check.
		mTabListButton.setMaximumRowCount(((Integer) mTabbedPane.getClientProperty("TabbedPane.maxRowsForTabList")).intValue());
      }
    }
  }


  ///////////////////////////////////////
  //
  // inner classes
  //
  ///////////////////////////////////////

  // scroll button action handler class
  class ActionGetter implements ActionListener {
    /**
     * One instance serves both scroll buttons and the tab-list combo. Only the scroll buttons move
     * the window; an event from the combo matches neither branch and only triggers the
     * recalculation below.
     */
    public void actionPerformed(ActionEvent e) {
      Object	source = e.getSource();
      if(source == mLeftScrlButton) {
        scrollLeft();
      }
      else if(source == mRghtScrlButton) {
        scrollRight();
      }
      // scrollLeft and scrollRight only move one end of the visible window and set the other end
      // to -1. The layout has to be recomputed here to resolve that -1 and place the tabs before
      // the enabled states are refreshed.
      calculateLayoutInfo(mTabbedPane);
      controlButtonEnabling();
    }
  }

  public static final String __PerforceId = "$Id$";
  /**
   * Set once, in initializeImageData, when FrogLookAndFeel.isMACOS9() returns true. The painting
   * methods then draw the edge pieces through SystemHueShift.getCropImage with whole-image source
   * coordinates instead of sub-rectangles of the image from FrogLookAndFeel.getImageFromData. The
   * field is static, so the choice applies to every pane.
   */
  private static boolean mMacVendor = false;
  protected JButton mRghtScrlButton;
  protected JButton mLeftScrlButton;
  /**
   * Combo whose model lists the tab titles. It occupies button slot 0, the rightmost of the three,
   * and toggleXIPopup opens its popup.
   */
  protected JComboBox mTabListButton;
  /**
   * Subtracted from getTabCount() wherever this class counts tabs: in layout, painting, hit
   * testing and both tab lists. At its starting value of 0 every tab counts; a positive value
   * leaves that many trailing tabs out. It is static, so all panes share it.
   */
  protected static int mTabOffset = 0;
  protected static final String PRIMARY = "Primary";
  protected static final String SECONDARY = "Secondary";
  /**
   * Full pane width as of the last arrangeTabs call; the window is measured against it when all
   * tabs fit.
   */
  int completeWidth;
  /**
   * Pane width less the right inset and the room reserved for the three slots, set by arrangeTabs.
   * It becomes the limit once the tabs overflow.
   */
  int limitedWidth;
  /**
   * The limit arrangeTabs chose for the current window: limitedWidth when the tabs overflow
   * completeWidth, otherwise completeWidth itself.
   */
  int calculatedWidth = 0;
  /**
   * Upper bound on a single tab's width, applied in tabWidth, getTabBounds and getTabAreaBounds.
   * The value 99999 leaves widths uncapped unless installDefaults finds an Integer under the
   * UIManager key maxTabWidth.
   */
  int mMaxTabWidth = 99999;
  /**
   * tabHeight adds this value twice, plus 2 more pixels, to the label height, so a tab is 6 px
   * taller than its text or icon.
   */
  protected static int m_spacingHeight = 2;
  /**
   * Gap between icon and title. layoutCompoundLabel uses it, and tabWidth reserves it when a tab
   * has an icon.
   */
  protected static int m_iconSpacingWidth = 4;
  /**
   * Shared instance returned by getContentBorderInsets for every pane. Callers only read it; a
   * change to it would alter the content area of all panes at once.
   */
  protected static Insets m_contentBorderInsets = new Insets(1, 1, 1, 1);
  /**
   * First tab index of the visible window, inclusive. -1 means the next arrangeTabs call derives
   * it from m_visibleTabsEnd. Every write goes through setVisibleTabsStart.
   */
  protected int m_visibleTabsStart = 0;
  /**
   * Last tab index of the visible window, inclusive. -1 means it is derived from
   * m_visibleTabsStart; the initial pair 0 and -1 makes the first layout fill forward from tab 0.
   * Every write goes through setVisibleTabsEnd.
   */
  protected int m_visibleTabsEnd = -1;
  /**
   * Set by nextTab, and cleared by prevTab and by the popup's actionPerformed. While this flag or
   * mPrevTabPressed is true, arrangeTabs skips the second pass that widens the window after its
   * first fill, so a scroll step keeps the indices the step chose.
   */
  protected boolean mNextTabPressed = false;
  /**
   * Set by prevTab, and cleared by nextTab and the popup. Besides suppressing arrangeTabs' second
   * pass, it lets arrangeTabs set mOnlyTabEndDecreased when a backward step left the start where
   * it was.
   */
  protected boolean mPrevTabPressed = false;
  /**
   * Set by arrangeTabs when a prevTab step moved only the end. The next nextTab then reuses the
   * current start instead of advancing it, and clears the flag.
   */
  protected boolean mOnlyTabEndDecreased = false;
  /**
   * Start index that prevTab saves before it clears the start, so arrangeTabs can tell whether the
   * backward fill landed on the same start.
   */
  int mOldVisibleTabsStart = 0;
  protected JTabbedPane mTabbedPane;
  /**
   * Set by selectTab, and cleared by layoutContainer, nextTab and prevTab.
   */
  protected boolean mTabSelected = false;
  /**
   * Set by selectTab when one end of the window is still -1 and the scroll cannot be decided yet.
   * layoutTabbedPane clears it and repeats selectTab once the tab widths are valid.
   */
  protected boolean mTabSelectedDuringInit = false;
  protected Color m_tabAreaBackground;
  /**
   * Static and rewritten at the start of every paint from SystemHueShift.getColor for the painted
   * pane, so the value held here belongs to whichever pane was painted last.
   */
  protected static Color m_primaryTabBackground;
  /**
   * Also static: set by installDefaults, reloadHueShiftDefaults and every paint, and used as the
   * fill color by both secondary tab painters.
   */
  protected static Color m_secondaryTabBackground;
  /**
   * Height of the tab strip. It is the tallest tab from maxTabHeight, or 0 when no tabs are
   * counted or the client property tabAreaVisible is Boolean false. The content area offset, the
   * tab y and the slot y are all derived from it.
   */
  protected int m_maxTabHeight;
  /**
   * Pixel offset from the tab's left edge to LUC, which is drawn at offset - 2. It also reduces
   * the leftward shift of the origin in paintPrimaryTab.
   */
  protected int m_upperOffsetX = 9;
  /**
   * Height of the SecTabBeh.LBC entry, measured once in initializeImageData. tabForCoordinate uses
   * it as the size of the selected tab's diagonal overhang, and getTabAreaBounds widens the strip
   * leftward by it.
   */
  protected static int m_lowerOffsetX;
  /**
   * Height of the Bord.UB entry, measured once in initializeImageData.
   */
  protected static int m_borderOverlay;
  protected boolean mSelectTabTrigger = false;
  /**
   * Space left of the first tab when no left stack is drawn. While a left stack is drawn,
   * getLeftTabOffSet returns the lead-stack edge width instead.
   */
  protected static int m_tabLeftOffset = 3;
  protected static int m_tabRightOffset = 35;
  /**
   * Side of each square control slot, and also the size at which paintFroggyStyle draws the slot
   * images.
   */
  protected static int m_buttonWidth = 18;
  /**
   * Gap between neighbouring slots, and between the slots and the strip's inner edge in top
   * placement.
   */
  protected static int m_buttonGap = 2;
  /**
   * Width per counted tab, rebuilt on every determineTabWidths call. It stays null until the first
   * layout, which areTabsValid treats as not ready.
   */
  protected int[] m_tabWidth = null;
  /**
   * X position per tab, reallocated by each arrangeTabs call. Only indices inside the visible
   * window are set; all others stay 0.
   */
  protected int[] m_tabPosX = null;
  /**
   * Y of every tab in the strip, set by arrangeTabs from the placement.
   */
  protected int m_tabPosY = 0;
  /**
   * Y of the three slots, set by arrangeButtons from the placement.
   */
  protected int m_buttonPosY = 0;
  /**
   * Three slot x positions: 0 is the tab list, 1 the right scroll button, 2 the left scroll
   * button. arrangeButtons allocates the array the first time tabs are hidden, so it stays null
   * while every tab fits.
   */
  protected int[] m_buttonPosX = null;
  /**
   * Pressed flags that MouseGetter sets on a press over the matching slot and clears on the
   * release.
   */
  protected boolean m_tabListButtonPressed = false;
  protected boolean m_rightButtonPressed = false;
  protected boolean m_leftButtonPressed = false;
  protected static Color m_primaryStripBackground;
  protected static Color m_primaryStripTextBackground;
  /**
   * Cache built by the first getImageDataResources call and not rebuilt afterwards.
   */
  protected static FrogImageData[] mImageDataResources;
  private static final String TABSELECTION = "visibleTabStrip";
  /**
   * Last scroll direction, SCROLL_LEFT or SCROLL_RIGHT, recorded by scrollLeft and scrollRight. It
   * holds 0, the value of NoScrollDirection, before any scroll.
   */
  protected int mScrollDirection = 0;
  public static int SCROLL_LEFT = 1;
  public static int SCROLL_RIGHT = 2;
  public static int NoScrollDirection = 0;
  /**
   * Listener references are kept so uninstallListeners can remove the same objects it added.
   */
  protected MouseListener m_mouseGetter;
  protected FocusListener m_focusGetter;
  protected ChangeListener m_tabChangeListener;
  protected ContainerHandler mContainerListener;
  protected PropertyChangeHandler mPropertyChangeListener;
  protected ActionListener m_actionListener;
  /**
   * Static guard so that only the first constructed instance runs initializeImageData.
   */
  protected static boolean m_default_initialized = false;
  private static Image mA_Bord_UB = null;
  private static Image mA_Bord_RB = null;
  private static Image mA_Bord_BB = null;
  private static Image mA_Bord_LB = null;
  private static Image mA_Bord_FL = null;
  private static Image mA_SecTabBeh_LB = null;
  private static Image mA_SecTabBeh_UB = null;
  private static Image mA_SecTabBeh_RB = null;
  private static Image mA_SecTabBeh_BB = null;
  private static Image mA_SecTabFst_LB = null;
  private static Image mA_SecTabFst_UB = null;
  private static Image mA_SecTabFst_RB = null;
  private static Image mA_PrimTab_LB = null;
  private static Image mA_PrimTab_UB = null;
  private static Image mA_PrimTab_RB = null;
  private static Image mA_StackTab_RBC = null;
  private static Image mA_StackTab_RB = null;
  private static Image mA_LeadStackTab_LB = null;
  /**
   * maxTabHeight subtracts this from the font height: 2 when FrogLookAndFeel.isVMVersion1dot2() is
   * true at class load, otherwise 0.
   */
  private static final int HEIGHTKLUDGE = FrogLookAndFeel.isVMVersion1dot2() ? 2 : 0;
  private ContainerListener containerListener;
  
  
  //////////////////////////////////////////////////////////////////////////////////
  //  signature methods: basic installation and uninstallation of L&F
  //////////////////////////////////////////////////////////////////////////////////
  
  /** the constructor is called from the <code>createUI</code> 
   * signature method. </br>
   * This implementation only initializes the shared
   * image data once.
   *
   * @see FrogTabbedPaneUI#createUI
   */
  public FrogTabbedPaneUI() {
    // The static flag is set after initializeImageData returns, so the two offsets it measures are
    // shared by every later instance. getImageDataResources can also run the same initialization
    // on its own.
    if(!m_default_initialized) {
      initializeImageData();
      m_default_initialized = true;
    }
  }

  /** This is a signature method invoked
   *  to install the 'frog'-LookAndFeel on a component. <br>
   *  When a new copy of the LnF is required, a static method
   *   <code>createUI</code> is called to create an instance and 
   *  <code>installUI</code> is called within the new LnF object
   *  to install this LnF.
   *  
   *@see FrogTabbedPaneUI#FrogTabbedPaneUI
   */
   
   public static ComponentUI createUI( JComponent c) {
      // Each component gets its own instance, because the window indices, arrays and control
      // components belong to a single pane; only the static fields are shared.
      return new FrogTabbedPaneUI();
   }
   
  /** installUI is also called as part of the creational process
   *
   */
  public void installUI(JComponent c) {
      // Both fields point to the same pane. Inherited code such as installDefaults, the keyboard
      // actions and selectNextTab reads tabPane, while most of this class reads mTabbedPane.
      tabPane = (JTabbedPane) c;
      mTabbedPane = (JTabbedPane)c;
      // The UI itself is the pane's layout manager, so layoutContainer both places the selected
      // component and recomputes the visible tab window.
      c.setLayout(this);
      
      // With the pane non-opaque, update skips its background fill, and the area outside the tabs
      // and the border shows the parent behind it.
      mTabbedPane.setOpaque(false);
      
      // The controls must exist before installListeners, which attaches the action listener to
      // them. The left button paints itself through paintLeftButton, while the right one keeps
      // default JButton painting; paint also draws every slot from the strip.
      mLeftScrlButton = new JButton() {
        /** Overridden method - gets called to repaint
		 * the frog Scroll left button
		 */
        public void paintComponent(Graphics g) {
          // paintLeftButton reads the pressed and enabled state itself and paints at the given
          // origin, here the button's own.
          paintLeftButton(g,mTabbedPane,0,0);
        }
      };
      mRghtScrlButton = new JButton();
      mTabListButton = new JComboBox();
      
      mLeftScrlButton.setVisible(true);
      mRghtScrlButton.setVisible(true);
      
      // No border and no opacity, so only the slot image painted by this UI shows on these
      // buttons.
      mLeftScrlButton.setBorder(null);
      mLeftScrlButton.setOpaque(false);
      mRghtScrlButton.setBorder(null);
      mRghtScrlButton.setOpaque(false);
      
      // installDefaults applies the superclass defaults first and then overrides colors and font,
      // so it runs before anything that paints reads them.
      installDefaults(c);
      installListeners(c);
      super.installKeyboardActions();
      // The selection model is replaced after the listeners are installed and keeps the pane's
      // selected tab. configureTabListButton runs last because it binds the combo model to the pane.
      TabbedPaneSelectionModel model = new TabbedPaneSelectionModel();
      model.setSelectedIndex(tabPane.getSelectedIndex());
      tabPane.setModel(model);
      
      configureTabListButton();
  }

  /** the signature method for resetting the LnF.
   * The methods resets listeners and input maps
   * Subclasses may override this to add further actions
   *
   */
  public void uninstallUI(JComponent c) {
      // Reverse of installUI: keyboard actions, listeners, defaults, then the three control
      // components and the layout manager. Container.remove does nothing for a component that is
      // not a child of c.
      super.uninstallKeyboardActions();
      uninstallListeners(c);
      uninstallDefaults(c);
      c.remove(mLeftScrlButton);
      c.remove(mRghtScrlButton);
      c.remove(mTabListButton);
      // Detaches this instance as layout manager, so a following UI can install its own.
      c.setLayout(null);
  }

   
  /**
   * installColorsAndFont replaces the pane's background, foreground and font only where they are
   * null or UIResource values, so colors the application set itself survive the install.
   */
  protected void installDefaults(JComponent c) {
    super.installDefaults();   
    LookAndFeel.installColorsAndFont( c, "TabbedPane.tabBackground", "TabbedPane.tabForeground", "TabbedPane.font");
    m_tabAreaBackground = UIManager.getColor("TabbedPane.tabAreaBackground");
    m_secondaryTabBackground = UIManager.getColor("TabbedPane.secondaryTabBackground");
    // A UIManager value under maxTabWidth replaces the 99999 default. It has to be an Integer,
    // because it is cast without a check.
    if(UIManager.get("maxTabWidth")!=null){
    	mMaxTabWidth=((Integer)UIManager.get("maxTabWidth")).intValue();
    }
  }
  
  /**
   * Refreshes the three static strip colors from UIManager for all panes at once.
   * m_primaryTabBackground is not reloaded here, because paint fetches it for each pane.
   */
  public static void reloadHueShiftDefaults()
  {
	  m_secondaryTabBackground = UIManager.getColor("TabbedPane.secondaryTabBackground");
	  m_primaryStripBackground = UIManager.getColor("TabbedPane.primaryStripBackground");
	  m_primaryStripTextBackground = UIManager.getColor("TabbedPane.primaryStripTextBackground");
  }

  /**
   * Empty, so the colors and font set by installDefaults stay on the pane after uninstallUI.
   */
  protected void uninstallDefaults(JComponent c) {
  }
  
  /**
   * Builds the tab-list combo: its UI, a TabComboBoxModel bound to the pane, and that model as
   * action listener on the combo UI, so the showPopup and hidePopup commands reach
   * TabComboBoxModel.actionPerformed. It needs mTabbedPane to be set, which is why installUI calls
   * it last.
   */
  protected void configureTabListButton() {
    if (mTabListButton != null) {
    	mTabListButton.setVisible(true);
    	mTabListButton.putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);
		mTabListButton.setUI(new FrogTabStripComboBoxUI());
		mTabListButton.setOpaque(false);
		mTabListButton.setBorder(null);
		// The model is created with this UI and then bound to the pane on the next line; until
		// setDataModel runs, getSize reports 0.
		mTabListButton.setModel(new TabComboBoxModel(this));
		((TabComboBoxModel) mTabListButton.getModel()).setDataModel(mTabbedPane);
		((FrogTabStripComboBoxUI) mTabListButton.getUI()).addActionListener((TabComboBoxModel) mTabListButton.getModel());
       
		// The client property takes precedence over the UIManager default and must be an Integer.
		// UIManager.getInt returns 0 when the key is missing or does not hold an Integer.
		if (mTabbedPane.getClientProperty("TabbedPane.maxRowsForTabList") != null) {
			mTabListButton.setMaximumRowCount(((Integer) mTabbedPane.getClientProperty("TabbedPane.maxRowsForTabList")).intValue());
		}
		else {
			mTabListButton.setMaximumRowCount(UIManager.getInt("TabbedPane.maxRowsForTabList"));
		}
    }
  }

  /**
   * Configures the listeners on the <code>JTabbedPane</code> since
   * the <code>JTabbedPane</code> is responsible for managing its
   * interface. Creates a <code>PropertyChangeListener</code>, <code>MouseListener</code>,
   * <code>FocusListener</code>, <code>ChangeListener</code>, <code>ContainerListener</code>
   * and an <code>ActionListener</code> for the scroll and tab-list buttons.
   */
  protected void installListeners(JComponent c) {
    // propertyChangeListener is the field inherited from the superclass;
    // mPropertyChangeListener is this class's own handler.
    if ( (propertyChangeListener = createPropertyChangeListener()) != null) {
	    tabPane.addPropertyChangeListener(propertyChangeListener);
    }
    // This class's own handler is registered in addition to the superclass listener above, and
    // uninstallListeners removes both.
    mPropertyChangeListener = new PropertyChangeHandler();
    tabPane.addPropertyChangeListener(mPropertyChangeListener);
    // Each create method can be overridden to return null, which skips registration; the removal
    // side checks the same fields.
    if ((m_mouseGetter = createMouseListener(c)) != null) {
      c.addMouseListener(m_mouseGetter);
    }
    if ((m_focusGetter = createFocusListener(c)) != null) {
      c.addFocusListener(m_focusGetter);
    }
    // createChangeListener returns this instance, so selection changes arrive at stateChanged.
    if ((m_tabChangeListener = createChangeListener(c)) != null) {
      ((JTabbedPane ) c).addChangeListener(m_tabChangeListener);
    }
    // The container handler clears the visible end when a tab component is added or removed.
    if ((mContainerListener = createContainerListener(c)) != null) {
	    tabPane.addContainerListener(mContainerListener);
	}
	// A single ActionGetter instance serves both scroll buttons and the combo.
	if ((m_actionListener = createActionListener()) != null) {
      mRghtScrlButton.addActionListener(m_actionListener);
      mLeftScrlButton.addActionListener(m_actionListener);
      mTabListButton.addActionListener(m_actionListener);
    }
    
  }
  /**
   * After removal, the mouse and focus listener fields are set to null, while the change and
   * container listener fields keep their objects.
   */
  protected void uninstallListeners(JComponent c) {
    tabPane.removePropertyChangeListener(propertyChangeListener);
    tabPane.removePropertyChangeListener(mPropertyChangeListener);
    if (m_mouseGetter != null) {
      c.removeMouseListener(m_mouseGetter);
      m_mouseGetter = null;
    }
    if (m_focusGetter != null) {
      c.removeFocusListener(m_focusGetter);
      m_focusGetter = null;
    }
    if (m_tabChangeListener != null) {
      ((JTabbedPane) c).removeChangeListener(m_tabChangeListener);
    }
    if (mContainerListener != null)
    {
	    tabPane.removeContainerListener(mContainerListener);
    }
}
 /**
  * Hooks for subclasses. The objects they return hold this UI, so they can call its layout and
  * scroll methods.
  */
 protected MouseListener createMouseListener(JComponent c) {
    return new MouseGetter(this);
  }
  
  protected FocusListener createFocusListener(JComponent c) {
    return new FocusGetter(this);
  }
  
  protected ChangeListener createChangeListener(JComponent c) {
    return this;
  }
  
  protected ActionListener createActionListener() {
    return new ActionGetter();
  }
  
  protected ContainerHandler createContainerListener(JComponent c) {
    return new ContainerHandler();
  }
  
  
  //////////////////////////////////////////////////////////////////////////////////
  //  UI interface methods
  //////////////////////////////////////////////////////////////////////////////////
  public void update( Graphics g, JComponent c) {
   	// Fills the background only for an opaque pane. installUI makes the pane non-opaque, so by
   	// default this step is skipped unless a client makes the pane opaque again.
   	if (c.isOpaque()) {
      g.setColor(c.getBackground());
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
   	}

    paint( g, c );
  }

  /**
   * The order matters: the buttons' enabled state, the per-pane colors, a fresh layout, the
   * content border, and then the visible tabs, the stacks and the button slots on top of the
   * border.
   */
  public void paint( Graphics g, JComponent c) {
    // Runs before the layout below, so the enabled states reflect the window left by the previous
    // layout.
    controlButtonEnabling();
    // Both colors are static, so each paint overwrites the values that other panes see until they
    // repaint.
    m_primaryTabBackground = SystemHueShift.getColor(c,"TabbedPane.primaryTabBackground");
    m_secondaryTabBackground = SystemHueShift.getColor(c,"TabbedPane.secondaryTabBackground");
    JTabbedPane pane = (JTabbedPane) c;
    int j;
    int selectedIndex = pane.getSelectedIndex();
    int tabPlacement = pane.getTabPlacement();
    int tabCount   = pane.getTabCount()-mTabOffset;
    
    // Recomputes widths, height, window and slots, so every drawing step below reads current
    // arrays.
    calculateLayoutInfo(pane);
    
    // The border is drawn even with zero tabs or a hidden tab area.
    paintContentBorder(g,pane);
      
	  // Now paint the tabs on top of the content border
	  if (tabCount > 0) {
		  Rectangle iconRect = new Rectangle(),
		  		textRect = new Rectangle();
		        
	    // tabAreaVisible, when present, must be a Boolean. False leaves only the content border
	    // painted.
	    if(mTabbedPane.getClientProperty("tabAreaVisible") != null && (!((Boolean)mTabbedPane.getClientProperty("tabAreaVisible")).booleanValue())) {
	    	return;
	    }

	    g.getClipBounds();

		// The first visible tab gets the primary shape when it is selected. Otherwise it gets the
		// SecTabFst shape, which is used only in that position.
		if(m_visibleTabsStart==selectedIndex) paintPrimaryTab( tabPlacement, g, pane,
				  m_visibleTabsStart, iconRect, textRect );
		else paintFirstSecondaryTab(tabPlacement, g, pane, m_visibleTabsStart, iconRect, textRect);

		// Tabs are painted in index order, so each tab is drawn after its left neighbour and
		// covers it where the slanted left edge overlaps. While the window end is still -1, the
		// loop runs no iterations.
		for(j=m_visibleTabsStart+1; j<=m_visibleTabsEnd; j++){
			if(j==selectedIndex){
				paintPrimaryTab( tabPlacement, g, pane,
								 j, iconRect, textRect );
			}
			else {
				paintSecondaryTab(g, pane, j, iconRect, textRect);
			}
		}

		
		// Both stacks are drawn after the tabs: the left one before m_visibleTabsStart when that
		// index is above 0, the right one after m_visibleTabsEnd when later tabs are hidden.
		if(hasLeftStack(pane)){
			paintLeftStack(g, pane, m_visibleTabsStart);
		}
		if(hasRightStack(pane)){
			paintRightStack(g, pane, m_visibleTabsEnd);
		}
		
		// This is the same condition under which arrangeButtons shows the slots and allocates
		// m_buttonPosX, so the array exists here. Slot 0 is the tab list, 1 the right button, 2
		// the left button.
		if(hasRightStack(pane) || hasLeftStack(pane)){
			paintTabListButton(g,pane, m_buttonPosX[0], m_buttonPosY);
			paintRightButton(g, pane,m_buttonPosX[1], m_buttonPosY);
			paintLeftButton(g, pane, m_buttonPosX[2], m_buttonPosY);
		}
	}
  }

    /**
     * Paints the selected tab taller than the others. The height grows by the Bord.UB height minus
     * one, so the tab reaches into the content border. The slanted left edge is drawn outside the
     * tab bounds as a staircase of one-pixel rows, each with a copy of the LB edge piece. Then
     * come the fill, the corners and the borders, and finally the label and the focus indicator.
     */
    protected void paintPrimaryTab(int tabPlacement, Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect,
            Rectangle textRect) {

        // getTabBounds recomputes the whole layout before answering, so every tab painted triggers
        // a full calculateLayoutInfo. An index outside the counted tabs gives an empty rectangle.
        Rectangle tabRect = getTabBounds(pane, tabIndex);
        // Example: a strip 22 high and a Bord.UB entry 3 high give a tab 24 high.
        tabRect.height += ThemeData.getImageData(pane, "TabStripCtl.Bord.UB").getHeight() - 1;

        // Number of one-pixel rows on the slanted left edge between LUC and LBC, counted on the
        // height already enlarged above. Example: height 24, LUC 6 high, LBC 5 high gives 24
        // - 6 - 5 + 1 = 14 rows. When it is zero or negative the staircase loops do not run.
        int steps = tabRect.height
                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight()
                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight() + 1;
        // overlay is how far the slant reaches left of the tab: steps plus the LBC width. With 14
        // steps and an LBC 5 wide it is 19, so with an offset of 18 the origin moves to tabRect.x
        // - 1.
        int overlay = steps + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth();
        int offset = m_upperOffsetX;
        int selectedIndex = pane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;

        // Moves the origin left of the tab so the slant lies outside the tab bounds. Coordinates
        // up to the translation back after the staircase are relative to this origin, and the
        // translation must be undone before the label is painted in component coordinates.
        g.translate(tabRect.x - overlay + offset, tabRect.y);

        // BOTTOM draws the shape mirrored vertically. TOP, LEFT and RIGHT all take the default
        // branch and get the top-style shape.
        switch (tabPlacement) {

        case BOTTOM: {
            g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));

            // In the bottom branch the staircase starts under the LBC corner at h1, and each LB
            // copy spans from h2 back up to h1, one LB height apart.
            int cornerWidth = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth();
            int h1 = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight();
            int x1 = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 1;
            int h2 = h1 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getHeight();
            int x2 = x1 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth();
            // linker Block in der Mitte
            g.fillRect(ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 1,
                    0,
                    steps + cornerWidth,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight());

            // Source top and bottom are swapped, so the LBC corner is drawn upside down for bottom
            // placement.
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.LBC")),
                    0,
                    0,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getBottom(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getTop(),
                    null);

            // Counts down, with a row width of steps + cornerWidth - (steps - i) - LB width.
            // Example: 14 steps, a corner 6 wide and an LB 2 wide give 18 px on the first row,
            // down to 5 on the last.
            for (int i = steps; i > 0; i--) {
                // Untere Strips
                g.fillRect(x2, h2 - 1, steps + cornerWidth - (steps - i) - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth(), 1);

                // The cropped image is drawn from its whole 0..width, 0..height source, the other
                // path from the LB sub-rectangle. In both, the destination y runs from h2 to the
                // smaller h1, so the edge piece comes out flipped vertically.
                if (mMacVendor) {
                    g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.PrimTab.LB")),
                            x1,
                            h2,
                            x2,
                            h1,
                            0,
                            0,
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getHeight(),
                            null);
                }
                else {
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.PrimTab.LB")),
                            x1,
                            h2,
                            x2,
                            h1,
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getBottom(),
                            null);
                }
                // Each step moves the edge one pixel down and one pixel right.
                h1++;
                x1++;
                h2++;
                x2++;
            }

            // Obere Strips auf dem linken Block
            g.fillRect(x2, h2, cornerWidth, 1);

            // Together with the next translate this shifts the origin by overlay - offset, leaving
            // it at the tab's own top-left corner. The parts below are placed relative to the tab,
            // not to the slant.
            g.translate(-tabRect.x + overlay - offset, -tabRect.y);

            g.translate(tabRect.x, tabRect.y);

            // Nudges used only for bottom tabs. upperStripOffsetX starts the upper strip 2 px
            // further left, while its right end stays at tabRect.width - 2. bottomBorderOffsetX
            // starts BB 4 px left of offset + LUC width. The two zeros leave y and height as in the
            // other placements.
            int upperStripOffsetX = 2;
            int upperStripOffsetY = 0;
            int upperStripExtraHeight = 0;
            int bottomBorderOffsetX = -4;

            // Oberer Strip
            g.fillRect(offset - 1 - upperStripOffsetX + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight() - upperStripOffsetY,
                    tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth() - offset
                            - 1 + upperStripOffsetX, tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight() + upperStripExtraHeight);

            // Linker Block
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.LUC")),
                    offset - 2,
                    tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight(),
                    offset - 2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                    tabRect.height,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getBottom(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getTop(),
                    null);
            // Rechter Block oben
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.RUC")),
                    tabRect.width
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth(),
                    0,
                    tabRect.width,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getBottom(),
                    null);
            // Rechter Block unten
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.RBC")),
                    tabRect.width
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getWidth(),
                    tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                    tabRect.width,
                    tabRect.height,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getBottom(),
                    null);

            // Obere Verbindungen
            if (mMacVendor) {
                // Cropped path: UB stretches from the end of LUC to 2 px past the RUC start, and
                // RB fills the right edge between the two right corners.
                g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.UB")),
                        offset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                        0,
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth()
                                + 2,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                        0,
                        0,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                        null);
                g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.RB")),
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                        tabRect.width,
                        tabRect.height
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                        0,
                        0,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getHeight(),
                        null);
            }
            else {
                // The bottom branch fills the top band, UB high, with the strip color instead of
                // drawing the UB image, and then draws the content border's BB piece along the
                // tab's bottom edge.
                g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));
                g.fillRect(offset - 1 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                        0,
                        tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth() + 1
                                - (offset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth()),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight());

                // Streamline and Tradeshow draw the bottom border one pixel lower
                if (!SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Streamline")
                        && !SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Tradeshow")) {
                    // Bord.BB runs from 4 px left of the LUC end to where Bord.RBC begins.
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.Bord.BB")),
                            offset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth()
                                    + bottomBorderOffsetX,
                            tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getHeight(),
                            tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getWidth(),
                            tabRect.height,
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getBottom(),
                            null);
                }
                else {
                    // Here the piece starts one pixel lower and takes one source row fewer, so its
                    // scale stays the same.
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.Bord.BB")),
                            offset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth()
                                    + bottomBorderOffsetX,
                            tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getHeight() + 1,
                            tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getWidth(),
                            tabRect.height,
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getTop() + 1,
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getBottom(),
                            null);
                }

                // Right edge between the right upper and right lower corners.
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.RB")),
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                        tabRect.width,
                        tabRect.height
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getLeft(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getRight(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getBottom(),
                        null);

                // Bord.RBC is moved one pixel down with one source row dropped, as for the BB
                // piece above.
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.Bord.RBC")),
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getWidth(),
                        tabRect.height
                                - ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getHeight() + 1,
                        tabRect.width,
                        tabRect.height,
                        ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getLeft(),
                        ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getTop() + 1,
                        ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getRight(),
                        ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getBottom(),
                        null);
            }
            // Undoes the translate to the tab's corner so the label rectangles are computed in
            // component coordinates. It runs before the range check, so the early break still
            // leaves the graphics untranslated.
            g.translate(-tabRect.x, -tabRect.y);

            if (tabIndex < 0 || tabIndex >= pane.getTabCount()) {
                break;
            }
            // get the string
            String title = pane.getTitleAt(tabIndex);
            // set the metrics
            Font font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);

            // get the mean character width
            int maxLetterWidth = metrics.charWidth('m') / 4;

            // layout the tab
            Icon icon = getIconForTab(pane, tabIndex);
            layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);

            iconRect.x += maxLetterWidth;
            textRect.x += maxLetterWidth;
            break;
        }

        // Top-style shape: the staircase starts at the LBC corner near the bottom and climbs, each
        // LB copy spanning upward from h1 to h2.
        default: {
            g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));

            int cornerWidth = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth();
            int h1 = tabRect.height
                    - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight()
                    + 1;
            // One pixel further left than the starting x in the bottom branch.
            int x1 = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 2;
            int h2 = h1 - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getHeight();
            int x2 = x1 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth();
            // linker Block in der Mitte
            g
                    .fillRect(
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 1,
                            tabRect.height
                                    - ThemeData
                                            .getImageData(pane, "TabStripCtl.PrimTab.LBC")
                                            .getHeight(),
                            steps + cornerWidth,
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight());

            // Drawn with its source in normal order, at the bottom left of the shape.
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.LBC")),
                    0,
                    tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth(),
                    tabRect.height,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getBottom(),
                    null);

            // Untere Strips
            for (int i = 0; i < steps; i++) {
                // The row width is steps - i + cornerWidth. With 14 steps and a corner 6 wide,
                // rows go from 20 down to 7 px, and the row after the loop adds one of 6.
                g.fillRect(x2, h2, steps - i + cornerWidth, 1);

                if (mMacVendor) {
                    g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.PrimTab.LB")),
                            x1,
                            h2,
                            x2,
                            h1,
                            0,
                            0,
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getHeight(),
                            null);
                }
                else {
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.PrimTab.LB")),
                            x1,
                            h2,
                            x2,
                            h1,
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getBottom(),
                            null);
                }
                // y decreases and x increases, so the staircase climbs to the right toward the
                // upper corner.
                h1--;
                x1++;
                h2--;
                x2++;
            }

            // Obere Strips auf dem linken Block
            g.fillRect(x2, h2, cornerWidth, 1);

            // As in the bottom branch, this pair leaves the origin at the tab's top-left corner.
            g.translate(-tabRect.x + overlay - offset, -tabRect.y);

            g.translate(tabRect.x, tabRect.y);

            // Zero, so the strip starts right where the LUC corner ends.
            int stackOffset = 0;

            // Oberer Strip
            g.fillRect(offset - 1 - stackOffset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                    tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth() - offset
                            - 1 + stackOffset, tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight());

            // Linker Block oben
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.LUC")),
                    offset - 2,
                    0,
                    offset - 2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getBottom(),
                    null);
            // Rechter Block oben
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.RUC")),
                    tabRect.width
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth(),
                    0,
                    tabRect.width,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getBottom(),
                    null);
            // Rechter Block unten
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.RBC")),
                    tabRect.width
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getWidth(),
                    tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                    tabRect.width,
                    tabRect.height,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getBottom(),
                    null);

            // Obere Verbindungen
            if (mMacVendor) {
                // Cropped path for the top-style shape, with the same UB and RB placement as in
                // the bottom branch.
                g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.UB")),
                        offset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                        0,
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth()
                                + 2,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                        0,
                        0,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                        null);
                g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.RB")),
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                        tabRect.width,
                        tabRect.height
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                        0,
                        0,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getHeight(),
                        null);
            }
            else {
                // Zero, so UB starts 2 px left of the LUC end.
                int upperBorderOffsetX = 0;
                g
                        .drawImage(
                                FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                                        "TabStripCtl.PrimTab.UB")),
                                offset - 2
                                        + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC")
                                                .getWidth()
                                        - upperBorderOffsetX,
                                0,
                                tabRect.width
                                        - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC")
                                                .getWidth()
                                        + 2,
                                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getLeft(),
                                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getTop(),
                                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getRight(),
                                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getBottom(),
                                null);
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.RB")),
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                        tabRect.width,
                        tabRect.height
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getLeft(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getRight(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getBottom(),
                        null);
            }
            // Undoes the translate to the tab's corner before the label is painted in component
            // coordinates.
            g.translate(-tabRect.x, -tabRect.y);
            break;
        }
        }

        // Label step shared by every placement. getTitleAt rejects indices outside the pane, hence
        // the range check. The title is laid out, moved a quarter of an 'm' to the right, and then
        // text, icon and focus indicator are painted in component coordinates.
        if ((tabIndex >= 0) && (tabIndex < pane.getTabCount())) {
            // get the string
            String title = pane.getTitleAt(tabIndex);
            // set the metrics
            Font font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);

            // get the mean character width
            int maxLetterWidth = metrics.charWidth('m') / 4;

            // layout the tab
            Icon icon = getIconForTab(pane, tabIndex);
            layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);

            iconRect.x += maxLetterWidth;
            textRect.x += maxLetterWidth;

            // The key Primary makes paintText choose TabbedPane.disabledForegroundPrim for a
            // disabled tab.
            paintText(g, pane, font, metrics, tabIndex, title, textRect, "Primary"); //$NON-NLS-1$
            // paint the icon
            paintIcon(g, pane, icon, iconRect);
            // paint the focus indicator
            paintFocusIndicator(g, pane, tabIndex, textRect);

        }
    }

    
    /**
     * Paints the leftmost visible tab when it is not selected, using the SecTabFst pieces. Unlike
     * the primary tab, its height is not enlarged and its label gets no focus indicator. The
     * origin moves left by overlay - offset for the staircase, then to the tab's corner, and back
     * at the end of each branch.
     */
    protected void paintFirstSecondaryTab(int tabPlacement, Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect, Rectangle textRect)
    {            
        Rectangle tabRect = getTabBounds( pane, tabIndex );
        
        // No +1 here, unlike paintPrimaryTab, so with the same piece sizes the staircase has one
        // row fewer. Example: height 22, LUC 6 high and LBC 5 high give 11 steps.
        int steps = tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getHeight() - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight();
        
        // With 11 steps and an LBC 5 wide, overlay is 16; with an offset of 18 the origin moves to
        // tabRect.x + 2.
        int overlay = steps + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth();
        int offset = m_upperOffsetX;
        
        int selectedIndex = pane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;
        int     i;
        
        g.translate( tabRect.x - overlay + offset, tabRect.y );
        
        // The static color that paint refreshed just before calling this method.
        g.setColor( m_secondaryTabBackground );
             
        int cornerWidth = ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth();

        switch( tabPlacement )
        {
        // Bottom placement: the staircase is drawn with two-pixel rows from the bottom corner,
        // moving up and to the left.
        case BOTTOM:
            {
                /*
                 * Lower left corner
                 */
                
                int h1 = tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight();
                // x1 starts right of the LBC, the upper offset and the pane's left inset.
                int x1 = ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + m_upperOffsetX + pane.getInsets().left;
                int h2 = h1 - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getHeight();
                int x2 = x1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getWidth();
                // x is where the base fill starts: steps, twice the LBC width and the LB width,
                // less one.
                int x  = steps + 2 * ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getWidth() - 1;
                
                g.fillRect( x - 1, 
                            tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight(),
                            tabRect.width + overlay - offset - x, 
                            1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight() );
                
                // left lower corner, drawn upside down
                g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ) ),
                             -1                              , 1, 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() - 1, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight() + 1,
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getBottom(),
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getTop(),
                             null );
                
                // Runs steps + 3 times with rows that grow, each i + cornerWidth + 2 wide.
                // Example: 11 steps and a corner 5 wide give 14 rows, from 7 to 20 px.
                for(i = 0; i < steps + 3; ++i)
                {
                    g.fillRect( x2 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + 2, h2 + 1,
                                i + cornerWidth + 2, 2 );
                
                    if( mMacVendor )
                    {
                        g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ) ), 
                                     x1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() - 1, h2, 
                                     x2 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() - 1, h1, 
                                     0                                     , 0, 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getHeight(), 
                                     null );
                    }
                    else
                    {
                        // The uncropped copies are offset 3 px right and down, with source top and
                        // bottom swapped so the piece is flipped.
                        g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ) ), 
                                     x1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + 3, h2 + 3, 
                                     x2 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + 3, h1 + 3, 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getBottom(), 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getTop(), 
                                     null );
                    }
                    
                    // All four coordinates move one pixel up and left per row.
                    --h1;
                    --x1;
                    --h2;
                    --x2;
                }
                
                g.fillRect( -1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth(), 1, 
                            steps + cornerWidth, 2 );

                // Together with the next translate, this leaves the origin at the tab's own
                // top-left corner.
                g.translate( -tabRect.x + overlay - offset, - tabRect.y );
                
                /*
                 * Everything higher than the lower corner
                 */
 
                g.translate( tabRect.x, tabRect.y );

                // All three nudges are zero, so the positions below match the plain layout.
                int stackOffsetTop      = ( 0 );
                int stackOffsetY        = ( 0 );
                int stackOffsetX        = ( 0 );

                g.fillRect( offset - stackOffsetTop,
                            ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight() - 1,
                            tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth() - cornerWidth, 
                            tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight() + stackOffsetY );
                                
                if( mMacVendor )
                {
                    g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ) ), 
                                 offset + ThemeData.getImageData( pane, "SecTabFst_LUCFst_LB" ).getWidth(), 
                                 0,
                                 tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight(), 
                                 0                                     , 0, 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight(), 
                                 null );
                                
                    g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ) ), 
                                 tabRect.width                             - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight(), 
                                 tabRect.width                             ,     
                                 tabRect.height                            , 
                                 0                                     , 0, 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getHeight(), 
                                 null);
                }
                else
                {
                    // The two root themes named in this condition take the else branch, which
                    // draws the SecTabFst.UB image along the bottom instead of the content
                    // border's BB piece.
                    if( !SystemHueShift.getDisplayedTheme( pane ).getRootThemeName().equals( "Streamline" ) && !SystemHueShift.getDisplayedTheme( pane ).getRootThemeName().equals( "Tradeshow" ) )
                    {
                        g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ) ), 
                                     offset                                  - stackOffsetX+ ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth() -4, tabRect.height -2+4 - ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ).getHeight(), 
                                     tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth()  + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , tabRect.height + 1, 
                                     ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ).getTop() + 1, 
                                     ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ).getBottom(), 
                                     null);
                    }
                    else
                    {
                        g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ) ), 
                                     offset - stackOffsetX + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth() -3, tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight() + 2, 
                                     tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth()  + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , tabRect.height + 1, 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getTop(), 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getBottom()-1, 
                                     null );
                    }
                    
                    g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ) ), 
                                 tabRect.width                             - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight() - 1, 
                                 tabRect.width                             ,     
                                 tabRect.height                            - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight() + 2, 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getTop(), 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getBottom(), 
                                 null );
                }
                
                // Undoes the translate to the tab's corner before the label is laid out in
                // component coordinates.
                g.translate( -tabRect.x, -tabRect.y );
            }
            break;

        // Top-style shape for the first tab: the staircase runs from the LBC up and to the right
        // in one-pixel rows.
        default:
            {
                /*
                 * Lower left corner
                 */
                
                g.fillRect( ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth()-1, 
                            tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight(),
                            steps + cornerWidth + 1, 
                            ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight() );
                
                // left lower corner
                g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ) ),
                            -1                              , tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight(), 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + 1 - 2, tabRect.height,
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getTop(),
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getBottom(),
                             null );
                
                int h1 = tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight();
                int x1 = ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth();
                int h2 = h1 - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getHeight();
                int x2 = x1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getWidth();
                
                // Draws steps + 1 rows, each one pixel narrower, steps - i + cornerWidth wide.
                // Example: 11 steps and a corner 5 wide give rows from 16 down to 5, and the
                // closing row after the loop adds 5.
                for(i = 0; i < steps + 1; ++i)
                {
                    g.fillRect( x2 - 2, h2,
                                steps - i + cornerWidth, 1 );
                
                    if( mMacVendor )
                    {
                        g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ) ), 
                                     x1                                    , h2, 
                                     x2                                    , h1, 
                                     0                                     , 0, 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getHeight(), 
                                     null );
                    }
                    else
                    {
                        g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ) ), 
                                     x1 - 2                                , h2, 
                                     x2 - 2                                , h1, 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getTop(), 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getBottom(), 
                                     null );
                    }
                    
                    // y decreases and x increases per row, so the edge climbs to the right.
                    --h1;
                    ++x1;
                    --h2;
                    ++x2;
                }
                
                g.fillRect( x2, h2, 
                            cornerWidth, 1 );

                // As in the bottom branch, this pair leaves the origin at the tab's top-left
                // corner.
                g.translate( -tabRect.x + overlay - offset, - tabRect.y );
                
                /*
                 * Everything higher than the lower corner
                 */
 
                g.translate( tabRect.x, tabRect.y );

                int stackOffset         = ( 0 );
                
                g.fillRect( offset - stackOffset + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth(),
                            ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight()   - 1, 
                            tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth() - offset + stackOffset , tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight() + 1 );
                
                // LUC starts 2 px left of the offset, next to where the staircase ends.
                g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ) ), 
                             offset       - 2, 0, 
                             offset + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth() - 2, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getHeight(), 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getTop(), 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getBottom(), 
                             null );

                g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ) ), 
                             tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth(), 0, 
                             tabRect.width, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight(), 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getTop(), 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getBottom(), 
                             null );
                
                if( mMacVendor )
                {
                    g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ) ), 
                                 offset + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth(), 0,
                                 tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight(), 
                                 0                                     , 0, 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight(), 
                                 null );
                    
                    g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ) ), 
                                 tabRect.width                             - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight(), 
                                 tabRect.width                             ,     
                                 tabRect.height                            , 
                                 0                                     , 0, 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getHeight(), 
                                 null);
                }
                else
                {
                    // Zero, so UB starts 2 px left of the LUC end.
                    int stackOffsetRight = ( 0 );
                    g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ) ), 
                                 offset + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth()  - 2 - stackOffsetRight, 0, 
                                 tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight(), 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getTop(), 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getBottom(), 
                                 null );

                    g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ) ), 
                                 tabRect.width                             - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight(), 
                                 tabRect.width                             ,     
                                 tabRect.height                            , 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getTop(), 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getBottom(), 
                                 null );
                }
                
                g.translate( -tabRect.x, -tabRect.y );
            }
            break;
        }
        
        /*
         * Draw string
         */

        if( tabIndex >= 0 && tabIndex < pane.getTabCount() )
        {
            // Same label steps as the primary tab, with the key Secondary for the disabled color
            // and without a focus indicator.
            String title      = pane.getTitleAt( tabIndex );
            Font   font       = pane.getFont();
            FontMetrics metrics = g.getFontMetrics( font );
            // Integer division: an 'm' 9 px wide gives a shift of 2.
            int maxLetterWidth = metrics.charWidth( 'm' ) / 4;
            
            Icon icon = getIconForTab( pane, tabIndex );

            layoutLabel( tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected );
            
            iconRect.x += maxLetterWidth;
            textRect.x += maxLetterWidth;
            
            paintText( g, pane, font, metrics, tabIndex, title, textRect, "Secondary" );
            paintIcon( g, pane, icon, iconRect );
        }
    }

    /**
     * Paints a secondary tab: its background, its border images, its title and its icon.
     */
    protected void paintSecondaryTab(Graphics g, JTabbedPane tabPane, int tabIndex,
            Rectangle iconRect, Rectangle textRect) {
        // The placement is read from the pane, because paint passes none to this method.
        int tabPlacement = tabPane.getTabPlacement();
        // getTabBounds recomputes the layout and returns a new rectangle, which this method may
        // change.
        Rectangle rect = this.getTabBounds(tabPane, tabIndex);
        // Number of steps of the slanted left edge
        int edgeSteps = this.m_upperOffsetX
                - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth() + 1;
        // clear is one more than the x where the upper left corner starts. minRowWidth is set to
        // the LUC width below, so edgeSteps + minRowWidth is always m_upperOffsetX + 1. Example: an
        // offset of 9 and an LUC 4 wide give edgeSteps 6 and a first fill 10 wide. An LUC wider
        // than the offset + 1 makes edgeSteps zero or negative, and the step loops then draw
        // nothing.
        int clear = this.m_upperOffsetX;
        int selectedTabIndex = tabPane.getSelectedIndex();
        boolean isSelected = (selectedTabIndex == tabIndex);

        int minRowWidth = 0;
        g.setColor(m_secondaryTabBackground);
        switch (tabPlacement) {
        // Bottom placement mirrors the shape: LBC, LUC and RUC are drawn with source top and
        // bottom swapped.
        case SwingConstants.BOTTOM:
            {
                // The one-pixel drop happens before the translate, and the translate at the end of
                // the method uses the same rect.y, so the two cancel exactly.
                rect.y++;
                g.translate(rect.x, rect.y);
                // With minRowWidth equal to the LUC width, every stepped row keeps at least that
                // width to the right of the edge.
                minRowWidth = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth();
                // Fill the background
                g.fillRect(ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getWidth(),
                        edgeSteps + minRowWidth,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getWidth()
                                + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight());
                // LBC is flipped at the top left of the shape.
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC")), 0, 0,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getBottom(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getTop(), null);

                // The edge starts just under the LBC corner and moves down. endY is one LB height
                // below startY, so each LB copy is drawn with its destination y running from bottom
                // to top.
                int startY = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight();
                int startX = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth() - 1;
                int endY = startY + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getHeight();
                int endX = startX + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getWidth();
                // Slanted left edge, drawn step by step
                for (int ix = 0; ix < edgeSteps; ix++) {
                    // Each step fills one row one pixel narrower than the one before. It also
                    // draws a copy of the LB part one pixel further right and one row lower. With
                    // edgeSteps 6 and minRowWidth 4 the rows are 10, 9, ... 5 wide, and the closing
                    // row after the loop adds a row of 4.
                    g.fillRect(endX, endY, edgeSteps - ix + minRowWidth, 1);
                    if (mMacVendor) {
                        g.drawImage(SystemHueShift.getCropImage(tabPane,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB")),
                                startX, endY, endX, startY, 0, 0,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getWidth(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getHeight(), null);
                    } else {
                        g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB")),
                                startX, endY, endX, startY,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getLeft(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getBottom(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getRight(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getTop(), null);
                    }
                    ++startY;
                    ++startX;
                    ++endY;
                    ++endX;
                }

                // Closing row of minRowWidth after the last step.
                g.fillRect(endX, endY, minRowWidth, 1);
                // Main fill right of the upper-left corner, below the UB band and one pixel short
                // of the bottom.
                g.fillRect(clear + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth()
                                - clear,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight()
                                - 1);

                // LUC is flipped and cut by 2 px on both the destination side and the source side.
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC")), clear - 1,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getHeight(),
                        clear - 1 + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth() - 2,
                        rect.height, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getBottom(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getRight() - 2,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getTop(), null);

                // RUC is drawn flipped at the bottom right, and RBC flipped at the top right just
                // below.
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth(),
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(),
                        rect.width, rect.height,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getBottom(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getTop(), null);
                // Bottom right corner
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(), 0,
                        rect.width, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getBottom(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getTop(), null);

                // The cropped path draws UB, RB and BB from whole images and then leaves the
                // switch.
                if (mMacVendor) {
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB")),
                            clear + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(), 0,
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(), 0, 0,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(), null);
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB")),
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(), rect.width,
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                            0, 0, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getHeight(), null);
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB")),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(),
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(),
                            rect.height, 0, 0,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(), null);
                    // Skips only the uncropped borders below; the final translate and the label
                    // still run.
                    break;
                }
                // The two root themes named in this condition take the else branch, which draws
                // the SecTabBeh.UB image along the bottom instead of the content border's BB
                // piece.
                if (!SystemHueShift.getDisplayedTheme(tabPane).getRootThemeName().equals("Streamline")
                        && !SystemHueShift.getDisplayedTheme(tabPane).getRootThemeName().equals("Tradeshow")) {
                    g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB")),
                            clear + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth() - 2,
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getHeight() + 1,
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth() + 2,
                            rect.height, ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getLeft(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getTop(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getRight(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getBottom(), null);
                } else { // Streamline
                    g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB")),
                            clear + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth() - 3,
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getHeight() + 1,
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth() + 2,
                            rect.height, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabFst.UB").getLeft(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabFst.UB").getTop(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabFst.UB").getRight(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabFst.UB").getBottom() - 1, null);
                }

                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(), rect.width,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getBottom(), null);

                // BB goes at y 0 with source top and bottom swapped.
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB")),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(), 0,
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getBottom(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getTop(), null);
                break;
            }
        default:
            {
                // The default branch translates before touching rect, unlike the bottom branch,
                // which changes rect.y first.
                g.translate(rect.x, rect.y);
                minRowWidth = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth();
                rect.x++;
                // LEFT-BOTTOM CORNER
                // Fill the background
                g.fillRect(ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight(),
                        edgeSteps + minRowWidth,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight());
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC")), 0,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(), rect.height,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getBottom(), null);
                // Restores rect.x before the translate at the end of the method reverses the
                // translation with it. Any net change to rect between the two translate calls would
                // leave the Graphics origin shifted for the label and for whatever the caller
                // paints next.
                rect.x--;

                // The edge starts at the top of the LBC corner. endY lies one LB height above
                // startY and is the upper end of each LB copy.
                int startY = rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight();
                int startX = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth() - 1;
                int endY = startY - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getHeight();
                int endX = startX + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getWidth();

                // Slanted left edge, drawn step by step
                for (int ix = 0; ix < edgeSteps; ix++) {
                    g.fillRect(endX, endY, edgeSteps - ix + minRowWidth, 1);
                    if (mMacVendor) {
                        g.drawImage(SystemHueShift.getCropImage(tabPane,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB")),
                                startX, endY, endX, startY, 0, 0,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getWidth(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getHeight(), null);
                    } else {
                        g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB")),
                                startX, endY, endX, startY,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getLeft(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getTop(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getRight(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getBottom(), null);
                    }
                    // startY and endY count down here, so the edge climbs from the bottom
                    // corner toward the top.
                    --startY;
                    ++startX;
                    --endY;
                    ++endX;
                }

                g.fillRect(endX, endY, minRowWidth, 1);
                // Upper big rectangle to fill
                g.fillRect(clear + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth()
                                - clear,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight());

                // Upper left corner
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC")), clear - 1, 0,
                        clear - 1 + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getBottom(), null);
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth(), 0,
                        rect.width, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getBottom(), null);
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(),
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                        rect.width, rect.height,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getBottom(), null);
                if (mMacVendor) {
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB")),
                            clear - 1 + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(), 0,
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(), 0, 0,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(), null);
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB")),
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(), rect.width,
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                            0, 0, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getHeight(), null);
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB")),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(),
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(),
                            rect.height, 0, 0,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(), null);
                    // As in the bottom branch, this break skips only the uncropped borders below;
                    // the translate back at the end and the label painting still run.
                    break;
                }
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB")),
                        clear - 1 + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(), 0,
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getBottom(), null);
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(), rect.width,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getBottom(), null);
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB")),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(),
                        rect.height, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getBottom(), null);
                break;
            }
        }
        g.translate(-rect.x, -rect.y);
        // Setting Label
        if ((tabIndex >= 0) && (tabIndex < tabPane.getTabCount())) {
            String tabName = tabPane.getTitleAt(tabIndex);
            Font paintFont = tabPane.getFont();
            FontMetrics paintFontMetrics = g.getFontMetrics(paintFont);
            // A quarter of the width of 'm' in the pane font, for example 2 when 'm' is 9 px wide.
            int fontPlus = paintFontMetrics.charWidth('m') / 4;
            Icon tabIcon = getIconForTab(tabPane, tabIndex);
            // layoutLabel sets iconRect and textRect from rect, so the shift that follows has to
            // come after it. In bottom placement rect still includes the one-pixel drop made at
            // the start of the bottom branch.
            layoutLabel(tabPlacement, paintFontMetrics, tabIndex, tabName, tabIcon, rect, iconRect,
                    textRect, isSelected);
            // Shift icon and text a quarter of an 'm' to the right
            iconRect.x += fontPlus;
            textRect.x += fontPlus;
            // Paint text
            paintText(g, tabPane, paintFont, paintFontMetrics, tabIndex, tabName, textRect,
                    "Secondary");
            // Paint icon
            paintIcon(g, tabPane, tabIcon, iconRect);
        }
    }

    /**************************************************************************
     * * Lays out the tab label with <code>UITextUtilities.layoutCompoundLabel</code>
     **************************************************************************/
    protected void layoutLabel(int tabPlacement, FontMetrics metrics, int tabIndex, String title,
            Icon icon, Rectangle tabRect, Rectangle iconRect, Rectangle textRect,
            boolean isSelected) {

        // iconRect and textRect are scratch rectangles the caller reuses for every tab, so their x
        // and y are reset before layoutCompoundLabel fills them from tabRect.
        iconRect.x = iconRect.y = textRect.x = textRect.y = 0;

        // Icon and text are centered in the tab as a group, with the text right of the icon and
        // m_iconSpacingWidth px between them.
        UITextUtilities.layoutCompoundLabel(null, metrics, title, icon, CENTER, CENTER, CENTER, RIGHT, tabRect,
                iconRect, textRect, m_iconSpacingWidth);

        // Both nudges are zero, so the four additions leave the rectangles as laid out.
        int xNudge, yNudge;
        xNudge = yNudge = 0;
        iconRect.x += xNudge;
        iconRect.y += yNudge;
        textRect.x += xNudge;
        textRect.y += yNudge;
    }

    /***************************************************************************
     * * Paint the tabbed pane icon.
     **************************************************************************/
    protected void paintIcon(Graphics g, JTabbedPane pane, Icon icon, Rectangle iconRect) {
        // A tab without an icon paints nothing here.
        if (icon != null) {
            icon.paintIcon(pane, g, iconRect.x, iconRect.y);
        }
    }

    /***************************************************************************
     * * Paint the tabbed pane text.
     **************************************************************************/
    protected void paintText(Graphics g, JTabbedPane pane, Font font, FontMetrics metrics,
            int tabIndex, String title, Rectangle textRect, String prop) {
        // Sets the font for the text below. The mnemonic index is read from the installed pane
        // field tabPane, not from the pane argument.
        g.setFont(font);
        int mnemIndex = tabPane.getDisplayedMnemonicIndexAt(tabIndex);

        if (pane.isEnabledAt(tabIndex)) {
            // The selected, enabled tab gets the primary foreground only when its own foreground
            // is a UIResource; a color the application set on the tab is kept.
            if (tabIndex == pane.getSelectedIndex()
                    && pane.getForegroundAt(tabIndex) instanceof UIResource) {
                g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryTabforeground"));
            } else {
                g.setColor(pane.getForegroundAt(tabIndex));
            }
            // The baseline is textRect.y plus the font ascent, because textRect.y is the top of
            // the text box.
            UITextUtilities.paintText(g, title, 0, textRect.x, textRect.y + metrics.getAscent(),
                    mnemIndex);
        } else {
            // The disabled text color depends on the shape: the key Primary picks the primary
            // variant, and any other value picks the secondary one.
            if ("Primary".equals(prop)) {
                g.setColor(UIManager.getColor("TabbedPane.disabledForegroundPrim"));
            } else {
                g.setColor(UIManager.getColor("TabbedPane.disabledForegroundSec"));
            }

            UITextUtilities.paintText(g, title, 0, textRect.x, textRect.y + metrics.getAscent(),
                    mnemIndex);
        }
    }

    /*****************************************************************************************************
     * * Paints the stack, with no regard to clipping
     *****************************************************************************************************/
    protected void paintRightStack(Graphics g, JTabbedPane pane, int end) {
        // Paints the edge of the hidden tabs to the right of the last visible one, at its right
        // border. The height is reduced by 3, and the origin moves to the tab's right edge and is
        // restored at the end.
        Rectangle tabRect = getTabBounds(pane, end);
        tabRect.height -= 3;

        int tabPlacement = pane.getTabPlacement();

        switch (tabPlacement) {
                case SwingConstants.BOTTOM: {
                    // Bottom placement moves the stack down one pixel and draws RUC with source
                    // top and bottom swapped. No RBC piece is drawn in this branch.
                    tabRect.y += 1;
                    g.translate(tabRect.x + tabRect.width, tabRect.y);

                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.StackTab.RUC")), 0, tabRect.height
                            - (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight())
                            - 8, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getWidth(),
                            (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight())
                                    + (tabRect.height
                                            - (ThemeData.getImageData(pane,
                                                    "TabStripCtl.StackTab.RBC").getHeight()) - 8), ThemeData
                                    .getImageData(pane, "TabStripCtl.StackTab.RUC").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getBottom(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getTop(), null);

                    if (mMacVendor) {
                        g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(
                                pane, "TabStripCtl.StackTab.RB")), 0,
                                (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight()),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(),
                                tabRect.height
                                        - (ThemeData.getImageData(pane,
                                                "TabStripCtl.StackTab.RBC").getHeight()) + 2, 0, 0, ThemeData
                                        .getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getHeight(),
                                null);

                    } else {
                        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData
                                .getImageData(pane, "TabStripCtl.StackTab.RB")), 0, 0, ThemeData
                                .getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(), tabRect.height
                                - (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight())
                                - 8, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getLeft(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getBottom(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getRight(), ThemeData
                                        .getImageData(pane, "TabStripCtl.StackTab.RB").getTop(), null);
                    }

                    break;
                }

                default: {
                    // Top-style placement starts 3 px down: RUC at the top, RBC at the bottom
                    // squeezed into 2 px less than its height, and RB stretched between them.
                    tabRect.y += 3;
                    g.translate(tabRect.x + tabRect.width, tabRect.y);

                    g.drawImage(
                            FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                                    "TabStripCtl.StackTab.RUC")), 0, 0, ThemeData.getImageData(
                                    pane, "TabStripCtl.StackTab.RUC").getWidth(), ThemeData
                                    .getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getBottom(), null);

                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(
                            pane, "TabStripCtl.StackTab.RBC")), 0, tabRect.height
                            - (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight())
                            + 2, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getWidth(),
                            tabRect.height, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC")
                                    .getLeft(), ThemeData
                                    .getImageData(pane, "TabStripCtl.StackTab.RBC").getTop(), ThemeData
                                    .getImageData(pane, "TabStripCtl.StackTab.RBC").getRight(), ThemeData
                                    .getImageData(pane, "TabStripCtl.StackTab.RBC").getBottom(), null);

                    if (mMacVendor) {
                        g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(
                                pane, "TabStripCtl.StackTab.RB")), 0,
                                (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight()),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(),
                                tabRect.height
                                        - (ThemeData.getImageData(pane,
                                                "TabStripCtl.StackTab.RBC").getHeight()) + 2, 0, 0, ThemeData
                                        .getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getHeight(),
                                null);
                    } else {
                        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData
                                .getImageData(pane, "TabStripCtl.StackTab.RB")), 0,
                                (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight()),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(),
                                tabRect.height
                                        - (ThemeData.getImageData(pane,
                                                "TabStripCtl.StackTab.RBC").getHeight()) + 2, ThemeData
                                        .getImageData(pane, "TabStripCtl.StackTab.RB").getLeft(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getTop(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getRight(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getBottom(), null);
                    }

                    break;
                }
        }

        // Restores the origin using the same modified tabRect, so the y nudge of either branch is
        // cancelled.
        g.translate(-tabRect.x - tabRect.width, -tabRect.y);
    }

    /***************************************************************************
     * * Paint the lead tab stack for top and bottom placement.
     **************************************************************************/
    protected void paintLeftStack(Graphics g, JTabbedPane pane, int start) {
        // Paints the edge of the hidden tabs left of the first visible one, in pane coordinates
        // without a translate. Only TOP and BOTTOM draw anything.
        Rectangle tabRect = getTabBounds(pane, start);

        // The stack x sits 3 px left of where the first tab's LUC corner begins. Example: tab x
        // 30, offset 18 and an LUC 4 wide give 41.
        int xStackOffset = ((tabRect.x + m_upperOffsetX) - ThemeData.getImageData(pane,
                "TabStripCtl.LeadStackTab.LUC").getWidth()) - 3;
        // The stack starts 4 px inside the strip edge, so it sits lower than the visible tabs.
        int yStackOffset = 4;

        int tabPlacement = pane.getTabPlacement();
        switch (tabPlacement) {
            case TOP:
                // We're TOP
                int xLBstack;
                int startHeight;
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.LeadStackTab.LUC")), xStackOffset, yStackOffset, ThemeData
                        .getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getWidth()
                        + xStackOffset, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")
                        .getHeight()
                        + yStackOffset, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")
                        .getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")
                        .getTop(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")
                        .getRight(), ThemeData
                        .getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getBottom(), null);

                // Draw the slanted stack edge line by line
                xLBstack = (xStackOffset - ThemeData.getImageData(pane,
                        "TabStripCtl.LeadStackTab.LB").getHeight()) + 1;
                // Rows start just under the LUC and run to tabRect.height. On each row the LB
                // piece moves one pixel left and is drawn flipped, from y up to y - LB height.
                startHeight = yStackOffset
                        + ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight();
                for (int i = startHeight + 1; i < tabRect.height + 1; ++i) {
                    --xLBstack;
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(
                            pane, "TabStripCtl.LeadStackTab.LB")), xLBstack, i, ThemeData
                            .getImageData(pane, "TabStripCtl.LeadStackTab.LB").getWidth()
                            + xLBstack, i
                            - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getBottom(),
                            null);
                }
                break;
            case BOTTOM:
                // We're BOTTOM
                int yBottomOffset = tabRect.y + 1;
                // In bottom placement the LUC is drawn flipped, with its lower edge at tabRect.y +
                // 1 + height - 4.
                int yPaintOffset = (-yStackOffset + yBottomOffset) + tabRect.height;

                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.LeadStackTab.LUC")), xStackOffset - 1, yPaintOffset
                        - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getWidth()
                                + xStackOffset - 1, yPaintOffset, ThemeData.getImageData(pane,
                                "TabStripCtl.LeadStackTab.LUC").getLeft(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getBottom(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getRight(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getTop(),
                        null);
                startHeight = yBottomOffset
                        + tabRect.height
                        - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight()
                        - yStackOffset;

                xLBstack = xStackOffset - 1;

                // Counts y down to just above tabRect.y + 1, moving the LB piece one pixel left
                // per row, so this edge mirrors the top case.
                for (int i = startHeight; i > yBottomOffset; --i) {
                    --xLBstack;
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(
                            pane, "TabStripCtl.LeadStackTab.LB")), xLBstack, i, ThemeData
                            .getImageData(pane, "TabStripCtl.LeadStackTab.LB").getWidth()
                            + xLBstack, i
                            - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getBottom(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getTop(),
                            null);
                }
                break;
            // LEFT and RIGHT placement draw no left stack.
            default:
                break;
        }
    }

    /**************************************************************************************
     * * paintRightButton
     *************************************************************************************/
    protected void paintRightButton(Graphics g, JTabbedPane pane, int x, int y) {
        // Enabled means the pane is enabled and tabs are hidden on the right. Pressed comes from
        // the JButton model, so the pressed image shows whether or not the slot is enabled, and
        // the disabled image appears only when neither holds.
        g.translate(x, y);
        boolean isEnabled = pane.isEnabled() && hasRightStack(pane);
        boolean isPressed = mRghtScrlButton.getModel().isPressed();

        if (isEnabled && isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.PS"), pane);
        } else if (isEnabled) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl"), pane);
        } else if (isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.PS"), pane);
        } else {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.DS"), pane);
        }
        g.translate(-x, -y);
    }

    /**********************************************************************************************
     * * paintLeftButton
     **********************************************************************************************/
    protected void paintLeftButton(Graphics g, JTabbedPane pane, int x, int y) {
        // Called from paint at slot 2 and from the left button's own paintComponent at 0,0. The
        // translate makes both calls draw at the given origin.
        g.translate(x, y);
        boolean isEnabled = pane.isEnabled() && hasLeftStack(pane);
        boolean isPressed = mLeftScrlButton.getModel().isPressed();

        if (isEnabled && isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.LeftScrl.PS"), pane);
        } else if (isEnabled) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.LeftScrl"), pane);
        } else if (isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.LeftScrl.PS"), pane);
        } else {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.LeftScrl.DS"), pane);
        }
        g.translate(-x, -y);
    }

    protected void paintTabListButton(Graphics g, JTabbedPane pane, int x, int y) {
        g.translate(x, y);
        // isPressed is fixed at false, so the TabList image is drawn whether the pane is enabled
        // or not.
        boolean isEnabled = pane.isEnabled();
        boolean isPressed = false;

        if (isEnabled && isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.PS"), pane);
        } else if (isEnabled) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.TabList"), pane);
        } else if (isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.PS"), pane);
        } else {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.TabList"), pane);
        }
        g.translate(-x, -y);
    }

    /**
     * Scales the entry's source rectangle to a square of m_buttonWidth, 18 by 18 by default.
     */
    private void paintFroggyStyle(Graphics g, FrogImageData image, JComponent c) {
        int width = m_buttonWidth;
        int height = m_buttonWidth;

        g.drawImage(FrogLookAndFeel.getImageFromData(c, image), 0, 0, width, height, image
                .getLeft(), image.getTop(), image.getRight(), image.getBottom(), null);
    }

    /**
     * Drawn only while the pane has focus, around the label from 2 px left of the text to 3 px
     * past its end. Only paintPrimaryTab calls it.
     */
    protected void paintFocusIndicator(Graphics g, JTabbedPane pane, int tabIndex, Rectangle textRect) {
        if (pane.hasFocus()) {
            FrogBorders.FocusBorder.drawFocusRect(g, textRect.x - 2, textRect.y, textRect.width + 5,
                    textRect.height);
        }
    }

  /**
   * Draws the content frame from four corners and four stretched edges, then fills any inset wider
   * than the edge with the strip color. For BOTTOM the frame starts at the top inset; otherwise it
   * starts below the strip. Example: a pane 400 by 300 with no insets and a strip 24 high in top
   * placement gets a frame at y 24, 400 by 276.
   */
  protected void paintContentBorder(Graphics g, JTabbedPane pane) {
		Rectangle bounds=pane.getBounds();
		Insets insets= pane.getInsets();
		int tabPlacement= pane.getTabPlacement( );
		// h leaves out the strip, and w leaves out the horizontal insets.
		int h=bounds.height-(insets.top+insets.bottom)-m_maxTabHeight;
		int w=bounds.width-(insets.left+insets.right);
		int x=insets.left;
		int y=0;
		switch (tabPlacement) {
			case BOTTOM:
				y=insets.top;
				break;
			default:
				y=insets.top+m_maxTabHeight;
				break;
		}
		g.translate(x,y);
		g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC")),0,0,ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getWidth(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getHeight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getLeft(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getTop(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getRight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getBottom(),null);
		g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC")),w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getWidth(),0,w,ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getHeight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getLeft(),ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getTop(),ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getRight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getBottom(),null);
		g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC")),0,h-ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getHeight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getWidth(),h, ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getLeft(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getTop(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getRight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getBottom(),null);
		g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC")),w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getWidth(),h-ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getHeight(),w, h, ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getLeft(), ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getTop(), ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getRight(), ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getBottom(), null);
    // The cropped path stretches whole edge images, and the other path stretches their
    // sub-rectangles.
    if(mMacVendor)
      {
		 g.drawImage(SystemHueShift.getCropImage(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.UB")), ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getWidth(), 0, w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getWidth()+2, ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getHeight(),0, 0, ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getWidth(), ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getHeight(), null);
		 g.drawImage(SystemHueShift.getCropImage(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.BB")), ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getWidth(), h - ThemeData.getImageData(pane,"TabStripCtl.Bord.BB").getHeight(), w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getWidth(), h, 0, 0, ThemeData.getImageData(pane,"TabStripCtl.Bord.BB").getWidth(), ThemeData.getImageData(pane,"TabStripCtl.Bord.BB").getHeight(), null);
          g.drawImage(SystemHueShift.getCropImage(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.LB")), 0, ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getHeight(), ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getWidth(), h-ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getHeight(), 0, 0, ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getWidth(), ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getHeight(), null);
          g.drawImage(SystemHueShift.getCropImage(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.RB")), w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RB").getWidth(),
			  ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getHeight(),
			  w,
			  h-ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getHeight(),
			   0, 0, ThemeData.getImageData(pane,"TabStripCtl.Bord.RB").getWidth(), ThemeData.getImageData(pane,"TabStripCtl.Bord.RB").getHeight(), null);
      }
    else
      {
		  g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.UB")), ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getWidth(), 0, w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getWidth(), ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getHeight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getLeft(),ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getTop(),ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getRight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getBottom(), null);
		  g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.BB")), ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getWidth(), h - ThemeData.getImageData(pane,"TabStripCtl.Bord.BB").getHeight(), w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getWidth(), h,ThemeData.getImageData(pane,"TabStripCtl.Bord.BB").getLeft(),ThemeData.getImageData(pane,"TabStripCtl.Bord.BB").getTop(), ThemeData.getImageData(pane,"TabStripCtl.Bord.BB").getRight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.BB").getBottom(), null);
          g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.LB")),0,ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getHeight(),  ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getWidth(), h-ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getHeight(), ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getLeft(), ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getTop(), ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getRight(), ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getBottom(), null);
			g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.RB")), w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RB").getWidth(),ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getHeight(), w, h-ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getHeight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.RB").getLeft(), ThemeData.getImageData(pane,"TabStripCtl.Bord.RB").getTop(), ThemeData.getImageData(pane,"TabStripCtl.Bord.RB").getRight(), ThemeData.getImageData(pane,"TabStripCtl.Bord.RB").getBottom(), null);
      }
		// Fill in the Figure	
		g.setColor(SystemHueShift.getColor(pane,"TabbedPane.primaryStripBackground"));
		// getContentBorderInsets returns the shared 1-px insets by default. Each fill runs only
		// where an inset is larger than the matching edge piece; for example, a top inset of 1
		// with a UB 3 high gives -2 and no fill.
		Insets contentInsets= getContentBorderInsets(pane);
		int height=0;
		int width= 0;
		height= contentInsets.top-ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getHeight();
		width= w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RB").getWidth()-ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getWidth();
		// Top
		if (height > 0)
			g.fillRect(ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getWidth(), ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getHeight(), width, height);
		height= contentInsets.bottom-ThemeData.getImageData(pane,"TabStripCtl.Bord.BB").getHeight();
		width= w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RB").getWidth()-ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getWidth();
		// Bottom
		if (height > 0)
			g.fillRect(ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getWidth(), h - contentInsets.bottom, width, height);
		height= h-ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getHeight()-ThemeData.getImageData(pane,"TabStripCtl.Bord.BB").getHeight();
		width= contentInsets.left-ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getWidth();
		// Left
		if (width > 0)
				g.fillRect(ThemeData.getImageData(pane,"TabStripCtl.Bord.LB").getWidth(), ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getHeight(), width, height);
		height= h-ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getHeight()-ThemeData.getImageData(pane,"TabStripCtl.Bord.BB").getHeight();
		width= contentInsets.right-ThemeData.getImageData(pane,"TabStripCtl.Bord.RB").getWidth();
		// Right
		if (width > 0)
		  g.fillRect(w - contentInsets.right, ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getHeight(), width, height);
		// Undoes the translate to the frame's corner.
		g.translate(-x,-y);
	}  // paintContentBorder


  /**
   * Returns a <code>Dimension</code> object that represents
   * the preferred size of the passed in component.
   */
  public Dimension getPreferredSize( JComponent c ) {
    // The preferred width is the larger of the content-based width and the sum of all natural tab
    // widths, so a pane at its preferred size shows every tab without scrolling. The height comes
    // only from calculateSize.
    JTabbedPane pane= (JTabbedPane)c;
    Dimension size= calculateSize( pane, false );
	  int widthOfAllTabs=getPrefWidthOfAllTabs(pane);
    return new Dimension(Math.max(size.width,widthOfAllTabs), size.height);
  }  // getPreferredSize


  /**
   * Returns a <code>Dimension</code> object that represents
   * the minimum size of the passed in component.
   */
  public Dimension getMinimumSize( JComponent c ) {
    // The minimum size leaves the tab widths out, so the pane can be narrower than its tabs and
    // then scrolls them.
    JTabbedPane pane= (JTabbedPane)c;
    return calculateSize( pane, true );
  }


	/**
	 * Sum of tabWidth for every counted tab, measured with Toolkit font metrics because no
	 * Graphics is at hand. It is 0 with no tabs, and the widths array stays local.
	 */
	public int getPrefWidthOfAllTabs(JTabbedPane pane) {
		int retValue=0;
    Font font= pane.getFont( );
    FontMetrics metrics= Toolkit.getDefaultToolkit( ).getFontMetrics( font );
    int tabCount= pane.getTabCount( )-mTabOffset;

    int[] tabWidths= new int[tabCount];
      for (int i= 0;i < tabCount; i++)
			{
				tabWidths[i]=tabWidth(pane, i, metrics);
				retValue+=tabWidths[i];
			}
		return retValue;	
	}  // getPrefWidthOfAllTabs

	
	/**
	 * Calculate the size of the JTabbedPane
	 */
	protected Dimension calculateSize( JTabbedPane pane, boolean minimum ) {
		// Size is the pane insets plus the content border insets plus the largest child size plus
		// the strip height. Only JComponent children count; any other child adds nothing.
		Insets insets= pane.getInsets( );
		Insets borderInsets= getContentBorderInsets( pane );
		Dimension zeroSize= new Dimension( 0, 0 );
		int height= borderInsets.top + borderInsets.bottom;
		int width= borderInsets.left + borderInsets.right;
	
		int cWidth= 0;
		int cHeight= 0;
	
		for (int i= 0;i < pane.getTabCount( )-mTabOffset; i++) {
			Component component= pane.getComponentAt( i );
			Dimension size= zeroSize;
	
			if (component instanceof JComponent) {
				// A child without a font gets the pane's font before it is measured, because its
				// size can depend on the font.
				if (component.getFont() == null)
					component.setFont(pane.getFont());
	
				size= minimum ? component.getMinimumSize( ) : component.getPreferredSize( );
	
				if (size != null) {
					cHeight=Math.max(size.height,cHeight);
					cWidth=Math.max(size.width,cWidth);	
				}
			}
		}
		
		width+=cWidth;
		height+=cHeight;	
		int tabExtent= 0;
	
		// preferredTotalTabHeight also stores the strip height in m_maxTabHeight.
		tabExtent= preferredTotalTabHeight(pane, pane.getFont(), width);

		height += tabExtent;
		return new Dimension( width + insets.left + insets.right, height + insets.bottom + insets.top );
	}
	

		
	/**
   * Returns the maximum size of the tabbed pane.
   * @param c The JComponent to find its UI
   * @return maximum size of the tabbed pane.
   */
  public Dimension getMaximumSize(JComponent c) {
    // No upper bound in either direction.
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }


  /** Defined by LayoutManager. Do nothing.
   * @param name a component name
   * @param comp the component to add
   */
  public void addLayoutComponent( String name, Component comp) { }


  /** Defined by LayoutManager. Do nothing.
   * @param comp the component to remove
   */
  public void removeLayoutComponent(Component comp) { }


  /** Defined by LayoutManager. Returns the width and height
   * of the container's bounds.
   * @param parent the top level container to lay out
   * @return a Dimension that contains the width and height
   */
  public Dimension preferredLayoutSize(Container parent) {
    // Returns the current bounds, so the layout manager never asks for a different size. Size
    // requests go to this UI's getPreferredSize, which JComponent consults before the layout
    // manager.
    return new Dimension(parent.getBounds().width,parent.getBounds().height);
  }


  /** Defined by LayoutManager. Returns 0,0.
   * @param parent the top level container to lay out
   * @return a Dimension(0,0)
   */
  public Dimension minimumLayoutSize(Container parent) {
    return new Dimension(0, 0);
  }


  /** Defined by LayoutManager. Lays out the tabbed pane and
   * its selected component.
   * @param parent the top level container to lay out
   */
  public void layoutContainer(Container parent) {
		// Any non-null client property Trace turns on stderr tracing of the window indices.
		if(mTabbedPane.getClientProperty("Trace")!=null)
			System.err.println("FrogTabbedPaneUI.layoutContainer m_visibleTabsStart:"+m_visibleTabsStart+" m_visibleTabsEnd:"+m_visibleTabsEnd);
    mTabbedPane= (JTabbedPane)parent;
    JTabbedPane pane= (JTabbedPane)parent;

		if(mTabbedPane.getClientProperty("Trace")!=null)
			System.err.println("FrogTabbedPaneUI.layoutContainer setVisibleTabsEnd(-1)");
		// Clearing the end makes arrangeTabs fill the window forward from the current start, using
		// the current width.
		setVisibleTabsEnd(-1);
    layoutTabbedPane( pane );

		// Test if last tab is layed out
		if (hasLeftStack( pane ) && !hasRightStack( pane ))
			{
				// The last tab is visible but tabs remain hidden on the left, so room may be left
				// over at the right. Clearing the start makes the second layout fill backward from
				// the end and pull earlier tabs in. Example: 10 tabs 100 wide with room for four,
				// after a scroll step left the window at 8..9, end up as 6..9.
				setVisibleTabsStart(-1);
      	layoutTabbedPane( pane );
			}
    // Cleared after every layout; selectTab sets it again.
    mTabSelected= false;
  }  // layoutContainer


  /**
   * Looks up the client property minimumTabWidth first, then the UIManager key
   * TabbedPane.minimumTabWidth, each an Integer. It returns -1 when neither is set, which keeps
   * determineTabWidths on natural widths.
   */
  protected int getMinimumTabSize(JTabbedPane pane) {
    if(pane.getClientProperty("minimumTabWidth") != null )
      return ((Integer)pane.getClientProperty("minimumTabWidth")).intValue();
    if( UIManager.get("TabbedPane.minimumTabWidth") != null )
      return ((Integer)UIManager.get("TabbedPane.minimumTabWidth")).intValue();
   return -1;
  }


  /**
   * Places the selected component in the content area and recomputes the tab layout. Nothing is
   * laid out when no tab is selected or its component is null. At the end it runs a selectTab that
   * was postponed earlier.
   */
  protected void layoutTabbedPane( JTabbedPane pane ) {
    mTabbedPane= pane;
    int totalTabHeight= 0;
    Insets insets= pane.getInsets( );
    Insets borderInsets= getContentBorderInsets( pane );
    int selectedIndex= pane.getSelectedIndex( );
    int tabPlacement= pane.getTabPlacement( );

    if (selectedIndex >= 0) {
      Component selectedComponent= pane.getComponentAt( selectedIndex );

      boolean shouldChangeFocus= false;
      if (selectedComponent != null) {
        // Focus has to move when the newly selected component has no parent yet while focus is
        // inside the component shown before.
        if (selectedComponent.getParent( ) == null && getVisibleComponent( ) != null && SwingUtilities.findFocusOwner( getVisibleComponent( ) ) != null)
          shouldChangeFocus= true;

        // Computed before the bounds below, which depend on m_maxTabHeight.
        calculateLayoutInfo(pane);
        Rectangle bounds= pane.getBounds();
        totalTabHeight= m_maxTabHeight;
        int cx= insets.left + borderInsets.left;
        int cy, ch;
       // Example: a pane 400 by 300 with no insets, border insets of 1 and a strip 24 high puts
       // the component at 1,25 with size 398 by 274 in top placement; in bottom placement y
       // becomes 1 and the size is the same.
       switch( tabPlacement ) {
          case BOTTOM:
            cy= insets.top + borderInsets.top;
            ch= bounds.height - totalTabHeight - insets.top - insets.bottom - borderInsets.top - borderInsets.bottom;
            break;
          default:
            cy= insets.top + totalTabHeight + borderInsets.top;
            ch= bounds.height - totalTabHeight - insets.top - insets.bottom  - borderInsets.top - borderInsets.bottom;
        }
        int cw= bounds.width - insets.left - insets.right  - borderInsets.left - borderInsets.right;

        selectedComponent.setBounds(cx, cy, cw, ch);
        selectedComponent.validate();

        // Focus goes to the component itself, otherwise to its default focus target, otherwise to
        // the pane.
        if (shouldChangeFocus) {
          if (selectedComponent.isFocusTraversable())
            {
              selectedComponent.requestFocus( );
              shouldChangeFocus= false;
            }
          else if (selectedComponent instanceof JComponent && ((JComponent)selectedComponent).requestDefaultFocus( ))
            shouldChangeFocus= false;

          if (shouldChangeFocus)
            pane.requestFocus( );
          }
        }
      }

		// A selection that selectTab could not scroll to earlier is handled once the tab widths
		// are valid. The flag is cleared first, so the nested selectTab call does not see it set.
		if(areTabsValid() && mTabSelectedDuringInit)
			{
      if(pane.getSelectedIndex( )!=-1)
				{
					if(mTabbedPane.getClientProperty("Trace")!=null)
							System.err.println("FrogTabbedPaneUI.layoutTabbedPane: Tab was selected during init");

					mTabSelectedDuringInit= false;
					selectTab(pane,pane.getSelectedIndex());
				}
			}					
  }  // layoutTabbedPane


  /**
   * Called for every selection change of the pane: it shows the selected component and then
   * scrolls the strip so the selected tab is visible.
   */
  public void stateChanged(ChangeEvent e) {
    JTabbedPane pane= (JTabbedPane)e.getSource( );

		if(mTabbedPane.getClientProperty("Trace")!=null)
			System.err.println("FrogTabbedPaneUI.stateChanged:selectedIndex:"+pane.getSelectedIndex());

    // With no selection, the visible component is hidden.
    if (pane.getSelectedIndex( ) < 0 )
      {
      if(getVisibleComponent() != null)
          setVisibleComponent(null); 
      }
    else   {
      Component selectedComponent= pane.getComponentAt( pane.getSelectedIndex( ) );
			if(selectedComponent !=null)	
        setVisibleComponent(selectedComponent);
    }

    // Skips scrolling when the only counted tab is the one selected; every other valid selection
    // goes through selectTab.
    if (pane.getSelectedIndex( ) >= 0 && !(pane.getSelectedIndex( ) == 0 && pane.getTabCount( )-mTabOffset == 1))
    {
	// Scroll to selected tab if necessary
    // If only one tab left no selectTab necessary
		selectTab(pane,pane.getSelectedIndex());
    }
  }


  /**
   * Scans the counted tabs from last to first and returns the first component whose parent is the
   * pane, or null. It takes a pane argument and does not override the inherited
   * getVisibleComponent without arguments.
   */
  protected Component getVisibleComponent(JTabbedPane pane) {
    int x= pane.getTabCount( ) -mTabOffset;
    while (x-- > 0 ) {
      Component component= pane.getComponentAt(x);
      if(component != null && component.getParent( ) == pane)
        return component;
    }
    return null;
  }


  /**
   * The four steps run in this order because each uses the results of the one before: arrangeTabs
   * needs the widths and the height, and arrangeButtons needs the window and the height. With no
   * counted tabs, only the height is reset to 0 and the arrays keep their previous contents.
   */
  protected void calculateLayoutInfo(JTabbedPane pane) {
    Font font = pane.getFont( );
    int selectedIndex = pane.getSelectedIndex( );
    int tabCount= pane.getTabCount( )-mTabOffset;

    if (tabCount > 0 )
      {
			determineTabWidths(pane, tabCount, false, font);
			determineTabHeight( pane, font );
      arrangeTabs(pane,tabCount,font);
	    arrangeButtons(pane);
      }
    else m_maxTabHeight=0;
   }  // calculateLayoutInfo

    /**
     * Fills m_tabWidth with natural widths or, when asked and a minimum is configured, with widths
     * shrunk toward an equal share of the strip. Example: pane 600, no inset, left offset 3, upper
     * offset 18 and 6 tabs give a share of 96. With a minimum of 60 the limit is 96, so a 120 tab
     * becomes 96 and a 70 tab stays 70. With a minimum of 120, the limit is 120.
     */
    protected void determineTabWidths(JTabbedPane tabPane, int tabCount, boolean useMinimumTabSize, Font font) {

        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

        m_tabWidth = new int[tabCount];

        int maxTabWidth = -10;
        int tabWidth = -1;

        if (useMinimumTabSize && getMinimumTabSize(tabPane) > 0) {

            // Take away left indent of first tab
            maxTabWidth =
                (tabPane.getSize().width -
                    tabPane.getInsets().left -
                    getLeftTabOffSet() -
                    m_upperOffsetX) / tabCount;

            // The larger of the minimum and the share becomes the limit, so no tab is cut below
            // the configured minimum, and a tab that is naturally narrower keeps its natural
            // width.
            if (getMinimumTabSize(tabPane) > maxTabWidth) {
                tabWidth = getMinimumTabSize(tabPane);
            } else {
                tabWidth = maxTabWidth;
            }

            for (int i = 0; i < tabCount; i++) {
                m_tabWidth[i] = Math.min(tabWidth, tabWidth(tabPane, i, metrics));
            }

            return;
        }

        for (int i = 0; i < tabCount; i++) {
            m_tabWidth[i] = tabWidth(tabPane, i, metrics);
        }
    }

    protected void determineTabHeight(JTabbedPane tabPane, Font font) {

        // Reads the client property from mTabbedPane rather than from the argument; both are the
        // same pane once layout has run. A Boolean false hides the strip by giving it height 0.
        if (mTabbedPane.getClientProperty("tabAreaVisible") != null) {
            if (!((Boolean)mTabbedPane.getClientProperty("tabAreaVisible")).booleanValue()) {
                m_maxTabHeight = 0;
            } else {
                m_maxTabHeight = maxTabHeight(tabPane, font);
            }
        } else {
            m_maxTabHeight = maxTabHeight(tabPane, font);
        }

    }

    /**
     * Left inset, plus the room for the left stack or the 3 px default, plus 1, plus the upper
     * offset. Example: no inset, no left stack and an offset of 18 give 22.
     */
    protected int getXPosOfFirstTab() {
        return mTabbedPane.getInsets().left
                + getLeftTabOffSet()
                + 1
                + m_upperOffsetX;
    }

    /**
     * Hides the three controls when every tab fits; otherwise places them right-aligned in the
     * strip. Example: width 500 and no insets give slot 0 at 482, slot 1 at 462 and slot 2 at 442,
     * each 18 px square.
     */
    protected void arrangeButtons(JTabbedPane tabPane) {

        int tabPlacement = tabPane.getTabPlacement();

        if (!(hasRightStack(tabPane) || hasLeftStack(tabPane))) {
            mLeftScrlButton.setVisible(false);
            mRghtScrlButton.setVisible(false);
            mTabListButton.setVisible(false);
        } else {

            mLeftScrlButton.setVisible(true);
            mRghtScrlButton.setVisible(true);
            mTabListButton.setVisible(true);

            Rectangle bounds = tabPane.getBounds();
            getContentBorderInsets(tabPane);
            Insets insets = tabPane.getInsets();

            int totalTabHeight = m_maxTabHeight;

            int cw = bounds.width - insets.left - insets.right;
            int ch = bounds.height - totalTabHeight - insets.top - insets.bottom;
            int chBottom = bounds.height - totalTabHeight + m_buttonGap;
            int cx = insets.left;
            int cy = insets.top + totalTabHeight;

            switch (tabPlacement) {
                case BOTTOM: {
                    // Bottom placement: the slots start 2 px below the point one strip height
                    // above the pane's bottom.
                    m_buttonPosY = chBottom;
                    break;
                }
                case TOP:
                default: {
                    // Top placement: the lower edge of the slots sits 2 px above the strip's lower
                    // edge. Example: a top inset of 0 and a strip 24 high give y 4.
                    m_buttonPosY = insets.top + m_maxTabHeight - m_buttonWidth - m_buttonGap;
                    break;
                }
            }

            // Allocated once and then reused.
            if (m_buttonPosX == null) {
                m_buttonPosX = new int[3];
            }

            m_buttonPosX[0] = cx + cw - m_buttonWidth;
            m_buttonPosX[1] = cx + cw - 2 * m_buttonWidth - m_buttonGap;
            m_buttonPosX[2] = cx + cw - 3 * m_buttonWidth - 2 * m_buttonGap;

            // The real components get the same bounds as the painted slots, so each component's
            // bounds match the image drawn for it.
            mLeftScrlButton.setBounds(m_buttonPosX[2], m_buttonPosY, m_buttonWidth, m_buttonWidth);
            mRghtScrlButton.setBounds(m_buttonPosX[1], m_buttonPosY, m_buttonWidth, m_buttonWidth);

            mTabListButton.setBounds(m_buttonPosX[0], m_buttonPosY, m_buttonWidth, m_buttonWidth);
        }
    }

    /**
     * Chooses the visible window and the x of each visible tab. When the start is known it fills
     * forward; otherwise it fills backward from the end. A second pass widens the window when the
     * change did not come from the scroll buttons. A tab that does not fit ends the window, except
     * the first tab placed, which is always kept.
     */
    protected void arrangeTabs(JTabbedPane tabPane, int tabCount, Font font) {

        Dimension size = tabPane.getSize();
        Insets insets = tabPane.getInsets();
        tabPane.getSelectedIndex();
        int tabPlacement = tabPane.getTabPlacement();
        int allTabsWidth = 0;

        // The upper offset follows the strip height: the LBC width plus the number of staircase
        // rows. Example: a strip 24 high with an LUC 6 high and an LBC 5 high and 5 wide gives 13
        // steps and an offset of 18. tabWidth adds this offset, so the widths determined just
        // before still used the previous value.
        int steps = m_maxTabHeight
            - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getHeight()
            - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight();

        m_upperOffsetX = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth()
            + steps;

        m_tabPosX = new int[tabCount];

        int x = getXPosOfFirstTab();
        completeWidth = size.width;
        // take away edge offset, button width, button gap between buttons
        limitedWidth = size.width - insets.right - 3 * (m_buttonWidth + m_buttonGap) - 14;

        if (mTabbedPane.getClientProperty("Trace") != null) {
            System.err.println("completeWidth: " + completeWidth + " limitedWidth:" + limitedWidth);
        }

        for (int i = 0; i < (tabPane.getTabCount() - mTabOffset); i++) { allTabsWidth += m_tabWidth[i]; }

        // The total includes the first tab's x, so it compares directly with the pane width.
        allTabsWidth += x;

        // On overflow, the widths are recomputed under the minimum-width rule; without a
        // configured minimum this gives the same natural widths.
        if (allTabsWidth > completeWidth) {
            determineTabWidths(tabPane, tabPane.getTabCount() - mTabOffset, true, tabPane.getFont());

            allTabsWidth = x;

            for (int i = 0; i < tabPane.getTabCount() - mTabOffset; i++) {
                allTabsWidth += m_tabWidth[i];
            }

        }

        switch (tabPlacement) {
            case BOTTOM: {
                // The bottom strip begins one pixel higher than a strip height above the pane's
                // bottom.
                m_tabPosY = tabPane.getBounds().height - m_maxTabHeight - 1;
                break;
            }
            case TOP:
            default: {
                m_tabPosY = insets.top;
                break;
            }
        }

        // Forward fill, when the start is known. areTabsValid needs the widths to exist, and a
        // pane width of 0 skips the window step, so every x stays 0.
        if (m_visibleTabsStart >= 0 && completeWidth != 0 && areTabsValid()) {
            //beginning
            int tabWidth = x;

            // -1 .. means set value after Next
            if (allTabsWidth > completeWidth) {
                calculatedWidth = limitedWidth;
            } else {
                calculatedWidth = completeWidth;
            }

            //Calculate VisibleTabsEndScrollUp
            if (m_visibleTabsEnd == -1) {
                if (mTabbedPane.getClientProperty("Trace") != null) {
                    System.err.println("FrogTabbedPaneUI.arrangeTabs: calculate steps up");
                }

                // The start tab is kept even if it alone is wider than the limit. Example: x 22,
                // widths of 100 and a limit of 426 give totals 122, 222, 322 and 422 that fit and
                // 522 that stops, so the window is start..start+3.
                setVisibleTabsEnd(m_visibleTabsStart);

                for (int i = m_visibleTabsStart; i < (tabPane.getTabCount() - mTabOffset); i++) {
                    tabWidth += m_tabWidth[i];

                    if (tabWidth > calculatedWidth) {
                        break;
                    }

                    setVisibleTabsEnd(i);
                }

                //tabs can't be drawn calc start fix for VisibleTabsEnd==getTabCount() -1-mTapOffset
                if (!mPrevTabPressed && !mNextTabPressed && m_visibleTabsEnd == (tabPane.getTabCount() - 1 - mTabOffset)) {
                    int tWidth = x;

                    for (int i = m_visibleTabsEnd; i >= 0; i--) {
                        tWidth += m_tabWidth[i];

                        if (tWidth > calculatedWidth) {
                            break;
                        }

                        setVisibleTabsStart(i);
                    }
                }
            }

            // Clamps indices that lie past the counted tabs after tabs were removed.
            if (m_visibleTabsStart >= tabCount) {
                setVisibleTabsStart(tabCount - 1);
            }

            if (m_visibleTabsEnd >= tabCount) {
                setVisibleTabsEnd(tabCount - 1);
            }

            // Visible tabs are placed edge to edge from the first tab x.
            if (m_visibleTabsStart >= 0) {
                setTabPosX(m_visibleTabsStart, x);

                for (int i = m_visibleTabsStart + 1; i <= m_visibleTabsEnd; i++) {
                    setTabPosX(i, m_tabPosX[i - 1] + m_tabWidth[i - 1]);
                }
            }
        } else if (m_visibleTabsEnd >= 0 && completeWidth != 0 && areTabsValid()) {
            //SetTabsWhenPressingButtonDown()

            if (allTabsWidth > completeWidth) {
                // Backward fill, reached when the start is -1 and the end is known, as prevTab,
                // selectTab and layoutContainer set them.
                calculatedWidth = limitedWidth;
            } else {
                calculatedWidth = completeWidth;
            }

            if (mTabbedPane.getClientProperty("Trace") != null) {
                System.err.println("FrogTabbedPaneUI.arrangeTabs: calculate steps down");
            }

            int tabPos = x;

            // The end tab is kept even if it is too wide; earlier tabs are added while the running
            // total stays within the limit.
            setVisibleTabsStart(m_visibleTabsEnd);

            for (int i = m_visibleTabsEnd; i >= 0; i--) {
                tabPos += m_tabWidth[i];

                if (tabPos > calculatedWidth) {
                    break;
                }

                setVisibleTabsStart(i);
            }

            // If the change did not come from the scroll buttons, the end is widened forward from
            // the new start to fill the rest of the strip.
            if (!mNextTabPressed && !mPrevTabPressed) {
                int tabsWidth = x;
                for (int i = m_visibleTabsStart;
                     i < (tabPane.getTabCount() - mTabOffset);
                     i++) {
                    tabsWidth += m_tabWidth[i];

                    if (tabsWidth > calculatedWidth) {
                        break;
                    }

                    setVisibleTabsEnd(i);
                }
            }

            // A prevTab step that produced the same start as before only shrank the end; nextTab
            // takes this into account by not advancing the start on its next call.
            if (mOldVisibleTabsStart == m_visibleTabsStart && mPrevTabPressed) {
                mOnlyTabEndDecreased = true;
            } else {
                mOnlyTabEndDecreased = false;
            }

            if (m_visibleTabsStart >= tabCount) {
                setVisibleTabsStart(tabCount - 1);
            }

            if (m_visibleTabsEnd >= tabCount) {
                setVisibleTabsEnd(tabCount - 1);
            }

            if (m_visibleTabsEnd >= 0) {
                int x2 = x;

                setTabPosX(m_visibleTabsStart, x2);

                for (int i = m_visibleTabsStart + 1;
                     i <= m_visibleTabsEnd;
                     i++) {
                    setTabPosX(i, m_tabPosX[i - 1] + m_tabWidth[i - 1]);
                }
            }
        }
    }

    /**
     * The label height is the font height or the icon height, whichever is larger, plus 6.
     * Example: a font 15 high and an icon 16 high give 22.
     */
    protected int tabHeight(JTabbedPane tabPane, int tabIndex, int fontHeight) {

        int height = fontHeight;
        Icon icon = getIconForTab(tabPane, tabIndex);

        if (icon != null) {
            height = Math.max(height, icon.getIconHeight());
        }

        height += 2 * m_spacingHeight + 2;

        return height;
    }

    protected int maxTabHeight(JTabbedPane tabPane) {
        return maxTabHeight(tabPane, tabPane.getFont());
    }

    /**
     * Tallest tab over all counted tabs, or 0 when there are none, using the font height less
     * HEIGHTKLUDGE.
     */
    protected int maxTabHeight(JTabbedPane tabPane, Font font) {
        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

        int tabCount = tabPane.getTabCount() - mTabOffset;
        int result = 0;

        int fontHeight = metrics.getHeight() - HEIGHTKLUDGE;

        for (int i = 0; i < tabCount; i++) {
            result = Math.max(tabHeight(tabPane, i, fontHeight), result);
        }

        return result;
    }

    /**
     * Natural width: 1.25 times the width of an 'm', plus the upper offset, plus the icon and its
     * gap when present, plus the title width, capped by mMaxTabWidth. Example: 'm' 10, offset 18,
     * an icon 16 wide and a title 60 wide give 12 + 18 + 20 + 60 = 110.
     */
    protected int tabWidth(JTabbedPane tabPane, int tabIndex, FontMetrics metrics) {
        String title = "";
        if (tabIndex >= 0 || tabIndex < tabPane.getTabCount()) {
            title = tabPane.getTitleAt(tabIndex);
        }

        Icon icon = getIconForTab(tabPane, tabIndex);
        int maxLetterWidth = metrics.charWidth('m');
        int width = (int) (1.25 * maxLetterWidth) + m_upperOffsetX;

        if (icon != null) {
            width += icon.getIconWidth() + m_iconSpacingWidth;
        }

        width += metrics.stringWidth(title);
        width = Math.min(width, mMaxTabWidth);

        return width;
    }

    /**
     * True while the end lies before the last counted tab, including an end of -1 with tabs
     * present; false when no tabs are counted.
     */
    protected boolean hasRightStack(JTabbedPane tabPane) {
        int tabCount = tabPane.getTabCount() - mTabOffset;

        if (m_visibleTabsEnd < (tabCount - 1)) {
            return true;
        }

        return false;
    }

    /**
     * True only when the start is above 0; a start of -1 or 0 means no left stack.
     */
    protected boolean hasLeftStack(JComponent tabPane) {
        if (m_visibleTabsStart > 0) {
            return true;
        }

        return false;
    }

    /**
     * A disabled tab shows its disabled icon when one is set, and otherwise its normal icon.
     */
    protected Icon getIconForTab(JTabbedPane tabPane, int tabIndex) {
        return (!tabPane.isEnabledAt(tabIndex)) ?
            (tabPane.getDisabledIconAt(tabIndex) != null ?
            tabPane.getDisabledIconAt(tabIndex) : tabPane.getIconAt(tabIndex)) : tabPane.getIconAt(tabIndex);
    }

    /**
     * Returns the shared static instance, not a copy.
     */
    protected Insets getContentBorderInsets(JTabbedPane tabPane) {
        return m_contentBorderInsets;
    }

    /**
     * Recomputes the whole layout before answering. Tabs outside the visible window report x 0,
     * because arrangeTabs sets positions only for the window.
     */
    public Rectangle getTabBounds(JTabbedPane tabPane, int i) {
        calculateLayoutInfo(tabPane);

        int tabCount = tabPane.getTabCount() - mTabOffset;

        if ((i >= tabCount) || (i < 0)) {
            return new Rectangle(0, 0, 0, 0);
        } else {
            return new Rectangle(m_tabPosX[i], m_tabPosY,
                Math.min(m_tabWidth[i], mMaxTabWidth), m_maxTabHeight);
        }
    }

    /**
     * The strip from m_lowerOffsetX left of the first visible tab up to the left scroll slot.
     * Example: slot 2 at 442, first tab at 22 and an offset of 5 give x 17 and width 425. It reads
     * m_buttonPosX, which exists once tabs have been hidden.
     */
    public Rectangle getTabAreaBounds(JTabbedPane tabPane) {

        calculateLayoutInfo(tabPane);

        int width = m_buttonPosX[2] - m_tabPosX[m_visibleTabsStart] + m_lowerOffsetX;
        width = Math.min(width, mMaxTabWidth);

        return new Rectangle(
            m_tabPosX[m_visibleTabsStart] - m_lowerOffsetX,
            m_tabPosY,
            width,
            m_maxTabHeight);
    }

    /**
     * Spans from the left scroll slot to the end of the tab-list slot. Example: slots at 442 and
     * 482 give a width of 58.
     */
    public Rectangle getButtonAreaBounds(JTabbedPane tabPane) {

        calculateLayoutInfo(tabPane);

        int width = m_buttonPosX[0] + m_buttonWidth - m_buttonPosX[2];

        return new Rectangle(
            m_buttonPosX[2],
            m_buttonPosY,
            width,
            m_buttonWidth);
    }

    /**
     * The index follows m_buttonPosX: 0 tab list, 1 right, 2 left.
     */
    protected Rectangle getButtonBounds(JTabbedPane tabPane, int i) {

        calculateLayoutInfo(tabPane);

        return new Rectangle(
            m_buttonPosX[i],
            m_buttonPosY,
            m_buttonWidth,
            m_buttonWidth);
    }

    public int getTabRunCount(JTabbedPane tabPane) {
        return 1; // ScrollTab..means no Tabwrapping
    }

    /**
     * Same rule as determineTabHeight, except that with no counted tabs the stored height is kept
     * rather than reset.
     */
    protected int preferredTotalTabHeight(JTabbedPane tabPane,
                                          Font font, int width) {
        int tabCount = tabPane.getTabCount() - mTabOffset;
        int total = 0;

        if (tabCount > 0) {
            if (mTabbedPane.getClientProperty("tabAreaVisible") != null) {
                if (!((Boolean)mTabbedPane.getClientProperty("tabAreaVisible")).booleanValue()) {
                    m_maxTabHeight = 0;
                } else {
                    m_maxTabHeight = maxTabHeight(tabPane, font);
                }
            } else {
                m_maxTabHeight = maxTabHeight(tabPane, font);
            }
        }

        return m_maxTabHeight;
    }

    // Actions

    protected int getPrevTabIndex(JTabbedPane tabPane, int base) {

        // Wraps from index 0 to the last counted tab.
        int tabIndex = base - 1;

        if (tabIndex < 0) {
            tabIndex = tabPane.getTabCount() - 1 - mTabOffset;
        }

        return tabIndex;
    }

    protected int getNextTabIndex(JTabbedPane tabPane, int base) {
        // With mTabOffset at 0 this wraps from the last tab to 0; for example, base 4 with 5 tabs
        // gives 0.
        return (base + 1) % tabPane.getTabCount() - mTabOffset;
    }

    /**
     * Scrolls the window so index becomes visible. If the tab lies past the end, it becomes the
     * new end and the start is derived backward. If it lies before the start, it becomes the new
     * start and the end is derived forward. Inside the window, the layout is only refreshed.
     * Example: window 2..5 and a selection of 8 give end 8 and a start derived from the widths.
     */
    protected void selectTab(JTabbedPane tabPane, int index) {

        mTabSelected = true;

        tabPane.getFont();
        int tabCount = tabPane.getTabCount() - mTabOffset;

        if (index > m_visibleTabsEnd && m_visibleTabsEnd != -1) {
            setVisibleTabsEnd(index);
            setVisibleTabsStart(-1);
            layoutTabbedPane(tabPane);

            mTabSelectedDuringInit = false;
        } else if (index < m_visibleTabsStart && m_visibleTabsStart != -1) {
            // The tab lies left of the window: it becomes the first visible tab, and the forward
            // fill decides how far the window reaches.
            setVisibleTabsStart(index);
            setVisibleTabsEnd(-1);
            layoutTabbedPane(tabPane);

            mTabSelectedDuringInit = false;
        } else if (
            (index > m_visibleTabsEnd && m_visibleTabsEnd == -1) ||
                (index < m_visibleTabsStart && m_visibleTabsStart == -1)) {
            // One end of the window is still -1, so the scroll cannot be decided yet;
            // layoutTabbedPane repeats this call later.
            mTabSelectedDuringInit = true;
        } else {
            mTabSelectedDuringInit = false;
            layoutTabbedPane(tabPane);
        }

        mSelectTabTrigger = true;
        controlButtonEnabling();

        tabPane.repaint();
    }

    /**
     * Moves the start one tab to the right, skipping disabled tabs and clamping to the last
     * counted tab, and clears the end so arrangeTabs fills forward. After a backward step that
     * kept the start, the start is reused once instead of advanced.
     */
    protected void nextTab(JTabbedPane tabPane) {
        int tabIndex = m_visibleTabsStart;
        int tabCount = tabPane.getTabCount() - mTabOffset;

        if (!mOnlyTabEndDecreased) {
            tabIndex = m_visibleTabsStart + 1;
        }

        mTabSelected = false;
        mOnlyTabEndDecreased = false;
        mSelectTabTrigger = false;
        mNextTabPressed = true;
        mPrevTabPressed = false;

        // If the start cannot move because it is already at the last counted tab, the window is
        // left as it is.
        if (tabIndex < tabCount) {
            while (tabIndex < tabCount && !tabPane.isEnabledAt(tabIndex)) {
                tabIndex++;
            }

            if (tabIndex >= tabCount) {
                tabIndex = tabCount - 1;
            }

            setVisibleTabsStart(tabIndex);
            setVisibleTabsEnd(-1);
        }
    }

    /**
     * Moves the end one tab to the left, skipping disabled tabs and clamping at 0, and clears the
     * start so arrangeTabs fills backward. The old start is saved for arrangeTabs to compare
     * against.
     */
    protected void prevTab(JTabbedPane tabPane) {
        int tabIndex = m_visibleTabsEnd - 1;

        mTabSelected = false;
        mSelectTabTrigger = false;
        mOldVisibleTabsStart = m_visibleTabsStart;
        mNextTabPressed = false;
        mPrevTabPressed = true;

        if (tabIndex >= 0) {
            while (tabIndex >= 0 && !tabPane.isEnabledAt(tabIndex)) {
                tabIndex--;
            }

            if (tabIndex < 0) {
                tabIndex = 0;
            }

            setVisibleTabsEnd(tabIndex);
            setVisibleTabsStart(-1);
        }
    }

    /**
     * Keyboard navigation, using the single-argument getNextTabIndex inherited from the Basic UI.
     * The loop stops at current when every other tab is disabled, and an index past the counted
     * tabs is clamped to the last one.
     */
    protected void selectNextTab(int current) {
        int tabIndex = getNextTabIndex(current);
        int maxTabIndex = tabPane.getTabCount() - mTabOffset - 1;

        while (tabIndex != current &&
                   ! tabPane.isEnabledAt(tabIndex)) {
            tabIndex = getNextTabIndex(tabIndex);
        }

        if (tabIndex > maxTabIndex) {
            tabIndex = maxTabIndex;
        }

        tabPane.setSelectedIndex(tabIndex);

        controlButtonEnabling();
    }

    /**
     * The same search, backward; an index past the counted tabs falls back to 0.
     */
    protected void selectPreviousTab(int current) {
        int tabIndex = getPreviousTabIndex(current);
        int maxTabIndex = tabPane.getTabCount() - mTabOffset - 1;

        while (tabIndex != current &&
                   ! tabPane.isEnabledAt(tabIndex)) {
            tabIndex = getPreviousTabIndex(tabIndex);
        }

        if (tabIndex > maxTabIndex) {
            tabIndex = 0;
        }

        tabPane.setSelectedIndex(tabIndex);

        controlButtonEnabling();
    }

    /**
     * There is only one run, so the in-run variants delegate to the plain ones.
     */
    protected void selectPreviousTabInRun(int current) {
        selectPreviousTab(current);
    }

    protected void selectNextTabInRun(int current) {
        selectNextTab(current);
    }

    /**
     * Only a point inside a button's bounds counts. The result is the m_buttonPosX index, or -1
     * while the buttons are hidden.
     */
    protected int buttonForCoordinate(JTabbedPane tabPane, int x, int y) {
        // Recomputes the layout, then tests slot 2, 1 and 0 with both edges inclusive. Example:
        // with slots at 442, 462 and 482, x 450 gives 2, and x 481 falls in the gap and gives -1.
        calculateLayoutInfo(tabPane);
        if ((hasLeftStack(tabPane) || hasRightStack(tabPane))
                && y >= m_buttonPosY && y <= m_buttonPosY + m_buttonWidth) {
            if ((x >= m_buttonPosX[2] &&
                     x <= m_buttonPosX[2] + m_buttonWidth)) {
                return 2;
            }

            if ((x >= m_buttonPosX[1] &&
                     x <= m_buttonPosX[1] + m_buttonWidth)) {
                return 1;
            }

            if ((x >= m_buttonPosX[0] &&
                     x <= m_buttonPosX[0] + m_buttonWidth)) {
                return 0;
            }
        }

        return -1;
    }

    /**
     * Hit test over the visible window only: hidden tabs and points outside the strip give -1.
     * Tabs are scanned from right to left, and the first one whose left edge lies at or left of x
     * wins.
     */
    public int tabForCoordinate(JTabbedPane tabPane, int x, int y) {
        int tabCount = tabPane.getTabCount() - mTabOffset;
        Rectangle bounds = tabPane.getBounds();
        Insets insets = tabPane.getInsets();

        if (tabCount <= 0) {
            return -1;
        }

        int tabPlacement = tabPane.getTabPlacement();
        int y1 = 0;

        // y1 measures how far the point lies from the strip edge next to the content, for the
        // overhang test below.
        switch (tabPlacement) {
            case BOTTOM: {
                y1 = -bounds.height + m_maxTabHeight + y + 2;
                break;
            }
            case TOP:
            default: {
                y1 = m_maxTabHeight - y + insets.top;
                break;
            }
        }

        calculateLayoutInfo(tabPane);

        if ((y >= m_tabPosY) && (y <= m_maxTabHeight + m_tabPosY)) {
            // No window has been computed yet, so nothing can be hit.
            if (m_visibleTabsEnd == -1) {
                return -1;
            }

            if (x <= m_tabPosX[m_visibleTabsEnd] +
                        m_tabWidth[m_visibleTabsEnd]) {
                for (int i = m_visibleTabsEnd; i >= m_visibleTabsStart;
                         i--) {
                    if (x >= m_tabPosX[i]) {
                        int current = tabPane.getSelectedIndex();

                        // The selected tab overlaps its left neighbour diagonally
                        if (i == current - 1 && current <= m_visibleTabsEnd) {

                            tabPane.getInsets();
                            // x1 is the distance from the point to the selected tab's left edge,
                            // plus one. When x1 + y1 stays within m_lowerOffsetX, the point lies
                            // under the selected tab's slanted overhang. Example: offset 5,
                            // selected tab at 122, x 120 and y1 2 give 3 + 2 = 5, so the selected
                            // tab wins.
                            int x1 = m_tabPosX[current] - x + 1;

                            if (x1 + y1 <= m_lowerOffsetX) {
                                return current;
                            }
                        }

                        return i;
                    }
                }
            } else {
                return -1;
            }
        }

        return -1;
    }

	/**
	 * Tests mouse presses and releases against the button slots first and then against the tabs. A
	 * press only marks and repaints a slot, while the release runs the action, so a release over a
	 * slot counts even if the press began elsewhere.
	 */
	static class MouseGetter extends MouseAdapter implements Serializable {
		final FrogTabbedPaneUI ui;

		MouseGetter(FrogTabbedPaneUI ui) {
			this.ui = ui;
		}

		public void mousePressed(MouseEvent e) {
			JTabbedPane pane = (JTabbedPane) e.getSource();
			int buttonIndex = ui.buttonForCoordinate(pane, e.getX(), e.getY());
			if (buttonIndex >= 0) {
				// The tab-list slot has no stack condition here, because buttonForCoordinate
				// already returns -1 while no stack exists.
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
				// A press on any slot moves focus to the pane.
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
					// Opens the combo UI's popup at the release point.
					ui.toggleXIPopup(e.getX(), e.getY());
				} else if (buttonIndex == 1 /* right scroll button */ && ui.hasRightStack(pane)) {
					// A single nextTab step. The paint triggered by the repaint runs the layout
					// that resolves the cleared end.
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
			// Not on a slot: selects the enabled tab under the pointer. A click on the tab already
			// selected only requests focus and repaints, and a new selection is refused while
			// tabAreaVisible is Boolean false.
			int tabIndex = ui.tabForCoordinate(pane, e.getX(), e.getY());
			if (tabIndex >= 0 && pane.isEnabledAt(tabIndex)) {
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

	/**
	 * Repaints the pane when focus arrives or leaves, because paintFocusIndicator draws the focus
	 * rectangle only while the pane has focus. getTabBounds also recomputes the layout along the
	 * way.
	 */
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

	/**
	 * Alternative tab list: one check item per counted tab, with the selected one checked and the
	 * tab index as action command. showTabList builds a fresh popup on each call.
	 */
	static class TabbedPanePopup extends JPopupMenu implements ActionListener {
		protected JTabbedPane mTabbedPane;
		final FrogTabbedPaneUI ui;

		public TabbedPanePopup(FrogTabbedPaneUI ui, JTabbedPane pane) {
			this.ui = ui;
			mTabbedPane = null;
			mTabbedPane = pane;
			// Counts only the counted tabs, so trailing tabs left out by mTabOffset get no item.
			int tabCount = pane.getTabCount() - mTabOffset;
			for (int i = 0; i < tabCount; i++) {
				String s = pane.getTitleAt(i);
				JCheckBoxMenuItem item = new JCheckBoxMenuItem(s);
				if (pane.getSelectedIndex() == i)
					item.setState(true);
				item.setIcon(pane.getIconAt(i));
				item.addActionListener(this);
				// The index is stored as a decimal string, which actionPerformed parses back.
				item.setActionCommand(new StringBuffer().append(i).toString());
				add(item);
			}

		}

	   /**
	     * Tries to position it at x, y but will ensure it fits
	     * within the given bounds.
	     */
	    public void show(Dimension bound, Component invoker, int x, int y) {
		// Keeps the popup inside bound. If it would overflow to the right it opens left of x,
		// overlapping by 3 px; if it would overflow downward it opens above y; both coordinates
		// clamp at 0. Example: bound 400, popup 150 wide and x 300 give 450, which overflows, so x
		// becomes 153.
		int fittingSpace = 3;
		Dimension popupSize = getPreferredSize();
		if ((popupSize.width + x) > bound.width) {
		    x = x - popupSize.width + fittingSpace;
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
			// Clears the scroll flags so the arrangeTabs passes after this selection are not
			// treated as scroll-button steps. The selection change then reaches stateChanged,
			// which scrolls the tab into view.
			int selectedIndex = Integer.parseInt(s);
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
		
        // Both offsets are read from ThemeData with a null component and measured only once, for
        // all panes.
        if (FrogLookAndFeel.isMACOS9()) {
            mMacVendor = true;
        }

		
		
		m_lowerOffsetX = ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.LBC").getHeight();
		m_borderOverlay = ThemeData.getImageData(null, "TabStripCtl.Bord.UB").getHeight();
	}

	/**
	 * @return frog image data resource
	 */
	public static FrogImageData[] getImageDataResources() {

		// Builds 16 image entries on the first call, each fetched with a null component, and
		// returns the same array on later calls.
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

	/**
	 * LEFT and RIGHT shift by one pixel in a direction that depends on selection; TOP and BOTTOM
	 * shift by the parity of the tab width. Example: width 101 gives 1 and width 100 gives 0.
	 * getTabBounds recomputes the layout first.
	 */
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
			nudge = tabRect.width % 2;
		}
		return nudge;
	}

	/**
	 * LEFT and RIGHT use the parity of the tab height. BOTTOM moves a selected label down one
	 * pixel and the others up; TOP does the opposite.
	 */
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
			nudge = (isSelected) ? -1 : 1;
		}
		return nudge;
	}

	/**
	 * Single write point for the end index. Any non-null Trace client property logs the value, and
	 * any non-null StackTrace property prints the calling stack to stderr without throwing.
	 */
	private void setVisibleTabsEnd(int end) {
		if (mTabbedPane.getClientProperty("Trace") != null) {
			System.err.println(new StringBuffer("FrogTabbedPaneUI.setVisibleTabsEnd: ").append(end).toString());
		}

		if (mTabbedPane.getClientProperty("StackTrace") != null) {
			Exception e = new Exception();
			e.printStackTrace();
		}
		m_visibleTabsEnd = end;
	}

	/**
	 * Start counterpart of setVisibleTabsEnd, with the same Trace and StackTrace output.
	 */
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

	// /////////////////////////////////////////////////////////////////
	// Container Handler
	// /////////////////////////////////////////////////////////////////
	public class ContainerHandler implements ContainerListener {
		////// basic implemetations of the ContainerLister
		////// interface //////
		public void componentRemoved(ContainerEvent e) {
			// A removed tab clears the end. The next layout fills the window forward from the
			// current start, and arrangeTabs clamps any index that now lies past the last tab.
			if (mTabbedPane.getClientProperty("Trace") != null)
				System.err.println("FrogTabbedPaneUI.componentRemoved");
			setVisibleTabsEnd(-1);
		}

		/**
		 * When the first tab is added, its component is shown at once. The window end is then
		 * cleared and the layout recomputed immediately. getComponentCount counts every child of
		 * the pane.
		 */
		public void componentAdded(ContainerEvent e) {
			if (mTabbedPane.getClientProperty("Trace") != null)
				System.err.println("FrogTabbedPaneUI.componentAdded");
			JTabbedPane pane = (JTabbedPane) e.getContainer();
			if ((mTabbedPane.getComponentCount() - mTabOffset) == 1) {
				setVisibleComponent(pane.getComponentAt(0));
			}
			setVisibleTabsEnd(-1);
			layoutContainer(mTabbedPane);
		}
	}

	/**
	 * The layout counts as ready only when the widths exist and the first width is not 22;
	 * arrangeTabs and layoutTabbedPane skip the window work otherwise.
	 */
	private boolean areTabsValid() {
		if (m_tabWidth != null && m_tabWidth[0] != 22) {
			return true;
		}
		return false;
	}

	private void setTabPosX(int i, int value) {
		m_tabPosX[i] = value;
	}

	/**
	 * Builds a new popup on each call and fits it inside the pane's size at x, y.
	 */
	protected void showTabList(int x, int y) {
		TabbedPanePopup popup = new TabbedPanePopup(this, mTabbedPane);
	    popup.show(mTabbedPane.getSize(), mTabbedPane, x, y);
	}

	/**
	 * Scrolls only when tabs are hidden on the left, but refreshes the enabled states either way;
	 * ActionGetter recomputes the layout afterwards.
	 */
	protected void scrollLeft() {
		if (hasLeftStack(mTabbedPane)) {
			mScrollDirection = SCROLL_LEFT;
			prevTab(mTabbedPane);
			mTabbedPane.repaint();
		}
		controlButtonEnabling();
	}

	/**
	 * Scrolls only when tabs are hidden on the right, and refreshes the enabled states either way.
	 */
	protected void scrollRight() {
		if (hasRightStack(mTabbedPane)) {
			mScrollDirection = SCROLL_RIGHT;

			int oldVisibleTabsEnd = m_visibleTabsEnd;
			nextTab(mTabbedPane);
			while ((oldVisibleTabsEnd == m_visibleTabsEnd) && (m_visibleTabsStart <= m_visibleTabsEnd)) {
				oldVisibleTabsEnd = m_visibleTabsEnd;
				nextTab(mTabbedPane);
			}
			mTabbedPane.repaint();
		}
		controlButtonEnabling();
	}

	/**
	 * Enables each scroll button's model only while the pane is enabled and tabs are hidden on
	 * that side. A disabled model ignores presses, so that button fires no action. The painted
	 * slot images work out their state separately.
	 */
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

	/**
	 * The pane's selection model; a change of the selection reaches stateChanged, which scrolls
	 * the selected tab into the visible strip.
	 */
	static class TabbedPaneSelectionModel extends DefaultSingleSelectionModel {
	}

	/**
	 * Button type that holds this UI. It reports itself focusable and focus-traversable whatever
	 * setFocusable was given, and its setIcon and requestFocus only delegate to JButton.
	 */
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

		public boolean isFocusTraversable() {
			return true;
		}

		public boolean isFocusable() {
			return true;
		}

	}

	/**
	 * Combo model over the live pane. Size and elements are read from the pane on each call, so
	 * the list follows added and removed tabs without events. The chosen item is kept in
	 * selectedObject, and hiding the popup applies it to the pane.
	 */
	public static class TabComboBoxModel extends DefaultComboBoxModel implements ActionListener {
		Object selectedObject;
		JTabbedPane mTabbedPane;
		final FrogTabbedPaneUI ui;

		TabComboBoxModel(FrogTabbedPaneUI ui) {
			this.ui = ui;
		}

		public void actionPerformed(ActionEvent e) {
			// On showPopup, the current tab's title becomes the selected item, so the list opens
			// on the selected tab.
			if (e.getActionCommand().equals("showPopup")) {
				if (mTabbedPane != null) {
					setSelectedItem(mTabbedPane.getTitleAt(mTabbedPane.getSelectedIndex()));
				}
			} else if (e.getActionCommand().equals("hidePopup")) {
				if (mTabbedPane != null) {
					// Nothing was chosen, or the chosen title already belongs to the selected tab,
					// so the selection stays as it is.
					if ((selectedObject == null) || (mTabbedPane.getTitleAt(mTabbedPane.getSelectedIndex()).equals(selectedObject))) {
						return;
					}
					// Selects the first tab whose title equals the chosen one, so with duplicate
					// titles the lowest index wins.
					for (int i = 0; i < mTabbedPane.getTabCount() - mTabOffset; i++) {
						if (mTabbedPane.getTitleAt(i).equals(selectedObject)) {
							mTabbedPane.setSelectedIndex(i);
							return;
						}
					}
				}
			}
		}

		/**
		 * Has to be called before the combo reads elements; getSize reports 0 until then.
		 */
		public void setDataModel(JTabbedPane tabbedPane) {
			mTabbedPane = tabbedPane;
		}

		public Object getElementAt(int index) {
			// Returns null for an index outside the counted tabs.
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

		/**
		 * The super call updates the base model's own selection and notifies listeners when it
		 * changed. The field update and a second notification follow only when the item differs
		 * from selectedObject, with null and non-null treated as different.
		 */
		public void setSelectedItem(Object anObject) {
			super.setSelectedItem(anObject);
			if ((selectedObject != null && !selectedObject.equals(anObject)) || (selectedObject == null && anObject != null)) {
				selectedObject = anObject;
				fireContentsChanged(this, -1, -1);
			}
		}

	}

	/**
	 * The combo's UI must still be the FrogTabStripComboBoxUI set in configureTabListButton,
	 * because the UI is cast without a check.
	 */
	public void toggleXIPopup(int x, int y) {
		((FrogTabStripComboBoxUI) mTabListButton.getUI()).showXIPopup(x, y, mTabbedPane);
	}

	/**
	 * Room left of the first tab: the lead-stack LB edge width while a left stack is drawn,
	 * otherwise 3 px. getXPosOfFirstTab and determineTabWidths both use it, so the tab positions
	 * change as soon as a left stack appears.
	 */
	protected int getLeftTabOffSet() {

		if (hasLeftStack(mTabbedPane))
			return ThemeData.getImageData(mTabbedPane, "TabStripCtl.LeadStackTab.LB").getWidth();
		else
			return m_tabLeftOffset;
	}
}
/* End of FrogTabbedPaneUI.java */
