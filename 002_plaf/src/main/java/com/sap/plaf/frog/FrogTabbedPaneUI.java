package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/*
 * FrogTabbedPaneUI, the look-and-feel UI for tabbed panes.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager, ChangeListener, Serializable, SwingConstants {

  public class PropertyChangeHandler implements PropertyChangeListener {
    /**
     * This method gets called when a bound property is changed.
     * @param e A PropertyChangeEvent object describing the event source
     *   	and the property that has changed.
     */ 
    public void propertyChange(PropertyChangeEvent e) {
      String name = e.getPropertyName();
      
      // Only a removal from a parent (old ancestor not null) takes the scroll and tab-list buttons
      // off that parent. Attaching to a new parent does nothing here.
      if((name.equals("ancestor")) && (e.getOldValue() != null)) {
        mTabbedPane.getParent().remove(mLeftScrlButton);
        mTabbedPane.getParent().remove(mRghtScrlButton);
        mTabbedPane.getParent().remove(mTabListButton);
      }
      else if((name.equals("TabbedPane.maxRowsForTabList"))){
		// The client property must hold an Integer when this change fires, or the cast fails.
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
    public void actionPerformed(ActionEvent e) {
      Object	source = e.getSource();
      String	selectedValue = (String) mTabListButton.getSelectedItem();
      if(source == mLeftScrlButton) {
        scrollLeft();
      }
      else if(source == mRghtScrlButton) {
        scrollRight();
      }
      // The layout is recalculated after a scroll so that the enabling step works on the new
      // visible tab range. This runs for every source, including the tab-list combo box.
      calculateLayoutInfo(mTabbedPane);
      controlButtonEnabling();
    }
  }

  public static final String __PerforceId = "$Id$";
  private static boolean mMacVendor = false;
  protected JButton mRghtScrlButton;
  protected JButton mLeftScrlButton;
  protected JComboBox mTabListButton;
  /**
   * This field is static, so the offset applies to every tabbed pane using this UI. It is
   * subtracted from the tab count in paint.
   */
  protected static int mTabOffset = 0;
  protected static final String PRIMARY = "Primary";
  protected static final String SECONDARY = "Secondary";
  int completeWidth;
  int limitedWidth;
  int calculatedWidth = 0;
  /**
   * 99999 acts as no practical limit unless the UIManager key "maxTabWidth" supplies an Integer.
   */
  int mMaxTabWidth = 99999;
  protected static int m_spacingHeight = 2;
  protected static int m_iconSpacingWidth = 4;
  protected static Insets m_contentBorderInsets = new Insets(1, 1, 1, 1);
  protected int m_visibleTabsStart = 0;
  /**
   * Start 0 with end -1 is an empty visible range until the layout has been calculated.
   */
  protected int m_visibleTabsEnd = -1;
  protected boolean mNextTabPressed = false;
  protected boolean mPrevTabPressed = false;
  protected boolean mOnlyTabEndDecreased = false;
  int mOldVisibleTabsStart = 0;
  protected JTabbedPane mTabbedPane;
  protected boolean mTabSelected = false;
  protected boolean mTabSelectedDuringInit = false;
  protected Color m_tabAreaBackground;
  protected static Color m_primaryTabBackground;
  protected static Color m_secondaryTabBackground;
  protected int m_maxTabHeight;
  protected int m_upperOffsetX = 9;
  protected static int m_lowerOffsetX;
  protected static int m_borderOverlay;
  protected boolean mSelectTabTrigger = false;
  protected static int m_tabLeftOffset = 3;
  protected static int m_tabRightOffset = 35;
  protected static int m_buttonWidth = 18;
  protected static int m_buttonGap = 2;
  protected int[] m_tabWidth = null;
  protected int[] m_tabPosX = null;
  protected int m_tabPosY = 0;
  protected int m_buttonPosY = 0;
  protected int[] m_buttonPosX = null;
  protected boolean m_tabListButtonPressed = false;
  protected boolean m_rightButtonPressed = false;
  protected boolean m_leftButtonPressed = false;
  protected static Color m_primaryStripBackground;
  protected static Color m_primaryStripTextBackground;
  protected static FrogImageData[] mImageDataResources;
  private static final String TABSELECTION = "visibleTabStrip";
  protected int mScrollDirection = 0;
  public static int SCROLL_LEFT = 1;
  public static int SCROLL_RIGHT = 2;
  public static int NoScrollDirection = 0;
  protected MouseListener m_mouseGetter;
  protected FocusListener m_focusGetter;
  protected ChangeListener m_tabChangeListener;
  protected ContainerHandler mContainerListener;
  protected PropertyChangeHandler mPropertyChangeListener;
  protected ActionListener m_actionListener;
  /**
   * This flag is shared by all instances, so the shared images are loaded by the first constructor
   * only.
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
   * This is 2 on a 1.2 VM and 0 otherwise.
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
    // Later instances skip this and reuse the static image fields filled by the first one.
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
      return new FrogTabbedPaneUI();
   }
   
  /** installUI is also called as part of the creational process
   *
   */
  public void installUI(JComponent c) {
      // Both fields hold the same pane. tabPane is the inherited field used by the superclass
      // methods; mTabbedPane is used by this class.
      tabPane = (JTabbedPane) c;
      mTabbedPane = (JTabbedPane)c;
      // This UI is itself the pane's layout manager. uninstallUI resets it to null.
      c.setLayout(this);
      
      mTabbedPane.setOpaque(false);
      
      // Paint state codes: 0 normal, -1 pressed, 1 rollover, -2 disabled. Pressed wins over
      // rollover, and a disabled pane counts as disabled even if the button is enabled.
      mLeftScrlButton = new JButton() {
        /** Overridden method - gets called to repaint
		 * the frog Scroll left button
		 */
        public void paintComponent(Graphics g) {
          if(mTabbedPane.isEnabled() && isEnabled()) {
            if(!getModel().isPressed() && !getModel().isRollover()) {
              paintLeftButton(g,mTabbedPane,0,m_buttonPosY);
            }
            else if(getModel().isPressed()){
              paintLeftButton(g,mTabbedPane,-1,m_buttonPosY);
            }
            else if(getModel().isRollover()) {
              paintLeftButton(g,mTabbedPane,1,m_buttonPosY);
            }
          }
          else {
            paintLeftButton(g,mTabbedPane,-2,m_buttonPosY);
          }
          
        }
      };
      mRghtScrlButton = new JButton();
      mTabListButton = new JComboBox();
      
      mLeftScrlButton.setVisible(true);
      mRghtScrlButton.setVisible(true);
      
      mLeftScrlButton.setBorder(null);
      mLeftScrlButton.setOpaque(false);
      mRghtScrlButton.setBorder(null);
      mRghtScrlButton.setOpaque(false);
      
      // The buttons and combo box must exist before this point, because installListeners attaches
      // the action listener to all three.
      installDefaults(c);
      installListeners(c);
      super.installKeyboardActions();
      // The selection model is replaced after the listeners are installed. configureTabListButton
      // runs last because it binds the combo model to the pane.
      tabPane.setModel(new TabbedPaneSelectionModel());
      
      configureTabListButton();
  }

  /** the signature method for resetting the LnF.
   * The methods resets listeners and input maps
   * Subclasses may override this to add further actions
   *
   */
  public void uninstallUI(JComponent c) {
      // Teardown runs in the reverse order of installUI.
      super.uninstallKeyboardActions();
      uninstallListeners(c);
      uninstallDefaults(c);
      c.remove(mLeftScrlButton);
      c.remove(mRghtScrlButton);
      c.remove(mTabListButton);
      c.setLayout(null);
  }

   
  protected void installDefaults(JComponent c) {
    super.installDefaults();   
    LookAndFeel.installColorsAndFont( c, "TabbedPane.tabBackground", "TabbedPane.tabForeground", "TabbedPane.font");
    m_tabAreaBackground = UIManager.getColor("TabbedPane.tabAreaBackground");
    m_secondaryTabBackground = UIManager.getColor("TabbedPane.secondaryTabBackground");
    // The value must be an Integer. When the key is absent, the 99999 default stays.
    if(UIManager.get("maxTabWidth")!=null){
    	mMaxTabWidth=((Integer)UIManager.get("maxTabWidth")).intValue();
    }
  }
  
  /**
   * These are static, so one reload updates the colors for every pane using this UI.
   */
  public static void reloadHueShiftDefaults()
  {
	  m_secondaryTabBackground = UIManager.getColor("TabbedPane.secondaryTabBackground");
	  m_primaryStripBackground = UIManager.getColor("TabbedPane.primaryStripBackground");
	  m_primaryStripTextBackground = UIManager.getColor("TabbedPane.primaryStripTextBackground");
  }

  protected void uninstallDefaults(JComponent c) {
  }
  
  protected void configureTabListButton() {
    if (mTabListButton != null) {
    	mTabListButton.setVisible(true);
    	mTabListButton.putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);
		mTabListButton.setUI(new FrogTabStripComboBoxUI());
		mTabListButton.setOpaque(false);
		mTabListButton.setBorder(null);
		// The combo model refers back to this UI and to the pane. It is also registered with the
		// combo UI so it receives that UI's actions.
		mTabListButton.setModel(new TabComboBoxModel(this));
		((TabComboBoxModel) mTabListButton.getModel()).setDataModel(mTabbedPane);
		((FrogTabStripComboBoxUI) mTabListButton.getUI()).addActionListener((TabComboBoxModel) mTabListButton.getModel());
       
		// A per-pane client property overrides the UIManager default. UIManager.getInt yields 0
		// when the key holds no Integer.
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
    // propertyChangeListener is the field inherited from the superclass, not
    // mPropertyChangeListener.
    if ( (propertyChangeListener = createPropertyChangeListener()) != null) {
	    tabPane.addPropertyChangeListener(propertyChangeListener);
    }
    if ((m_mouseGetter = createMouseListener(c)) != null) {
      c.addMouseListener(m_mouseGetter);
    }
    if ((m_focusGetter = createFocusListener(c)) != null) {
      c.addFocusListener(m_focusGetter);
    }
    // The change listener is this UI itself (see createChangeListener).
    if ((m_tabChangeListener = createChangeListener(c)) != null) {
      ((JTabbedPane ) c).addChangeListener(m_tabChangeListener);
    }
    if ((mContainerListener = createContainerListener(c)) != null) {
	    tabPane.addContainerListener(mContainerListener);
	}
	// One ActionGetter serves all three controls; it tells them apart by the event source.
	if ((m_actionListener = createActionListener()) != null) {
      mRghtScrlButton.addActionListener(m_actionListener);
      mLeftScrlButton.addActionListener(m_actionListener);
      mTabListButton.addActionListener(m_actionListener);
    }
    
  }
  protected void uninstallListeners(JComponent c) {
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
   	// installUI sets the pane non-opaque, so this fill is normally skipped.
   	if (c.isOpaque()) {
      g.setColor(c.getBackground());
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
   	}

    paint( g, c );
  }

  public void paint( Graphics g, JComponent c) {
    controlButtonEnabling();
    m_tabAreaBackground = Color.yellow;
    // The tab colors are looked up on every paint through SystemHueShift, relative to this
    // component.
    m_primaryTabBackground = SystemHueShift.getColor(c,"TabbedPane.primaryTabBackground");
    m_secondaryTabBackground = SystemHueShift.getColor(c,"TabbedPane.secondaryTabBackground");
    JTabbedPane pane = (JTabbedPane) c;
    int j;
    int selectedIndex = pane.getSelectedIndex();
    int tabPlacement = pane.getTabPlacement();
    // This count excludes the static mTabOffset, so no tabs are painted when the offset reaches
    // the pane's tab count.
    int tabCount   = pane.getTabCount()-mTabOffset;
    
    calculateLayoutInfo(pane);
    
    paintContentBorder(g,pane);
      
	  // Now paint the tabs on top of the content border
	  if (tabCount > 0) {
		  Rectangle iconRect = new Rectangle(),
		  		textRect = new Rectangle();
		        
	    // If the client property "tabAreaVisible" is Boolean false, only the content border is
	    // painted and no tabs.
	    if(mTabbedPane.getClientProperty("tabAreaVisible") != null && (!((Boolean)mTabbedPane.getClientProperty("tabAreaVisible")).booleanValue())) {
			Rectangle compBounds = new Rectangle(0,0);
	    	return;
	    }

	    g.getClipBounds();

		// The first visible tab uses its own secondary variant, unless it is selected, in which
		// case it is drawn as the primary tab.
		if(m_visibleTabsStart==selectedIndex) paintPrimaryTab( tabPlacement, g, pane,
				  m_visibleTabsStart, iconRect, textRect );
		else paintFirstSecondaryTab(tabPlacement, g, pane, m_visibleTabsStart, iconRect, textRect);

		// The end index is inclusive.
		for(j=m_visibleTabsStart+1; j<=m_visibleTabsEnd; j++){
			if(j==selectedIndex){
				paintPrimaryTab( tabPlacement, g, pane,
								 j, iconRect, textRect );
			}
			else {
				paintSecondaryTab(g, pane, j, iconRect, textRect);
			}
		}

		
		// The stacks are painted after the tabs, so they are drawn over them.
		if(hasLeftStack(pane)){
			paintLeftStack(g, pane, m_visibleTabsStart);
		}
		if(hasRightStack(pane)){
			paintRightStack(g, pane, m_visibleTabsEnd);
		}
		
		// The three buttons are drawn only when tabs overflow on either side. m_buttonPosX holds
		// the tab list at index 0, the right button at 1 and the left button at 2, so it needs at
		// least three entries.
		if(hasRightStack(pane) || hasLeftStack(pane)){
			paintTabListButton(g,pane, m_buttonPosX[0], m_buttonPosY);
			paintRightButton(g, pane,m_buttonPosX[1], m_buttonPosY);
			paintLeftButton(g, pane, m_buttonPosX[2], m_buttonPosY);
		}
	}
  }
}
/* End of FrogTabbedPaneUI.java */
