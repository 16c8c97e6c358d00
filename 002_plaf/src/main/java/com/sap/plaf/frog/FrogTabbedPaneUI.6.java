package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager,ChangeListener,Serializable,SwingConstants {
	private static boolean mMacVendor=false;
 protected static int mTabOffset= 0;
 protected int m_visibleTabsStart=0;
 protected int m_visibleTabsEnd=-1;
  protected JTabbedPane mTabbedPane;
  protected boolean mTabSelected= false;
  protected boolean mTabSelectedDuringInit= false;

  protected int m_maxTabHeight;
  protected int[] m_tabWidth=null;

  /**
   * Paints the content frame from theme images: four corners, then the four edges stretched
   * between them, then the gaps between the edges and the content insets filled with the strip
   * background colour.
   */
  protected void paintContentBorder(Graphics g, JTabbedPane pane) {
		Rectangle bounds=pane.getBounds();
		Insets insets= pane.getInsets();
		int tabPlacement= pane.getTabPlacement( );
		// The frame height leaves out the tab strip, so m_maxTabHeight must already be set by
		// calculateLayoutInfo before painting.
		int h=bounds.height-(insets.top+insets.bottom)-m_maxTabHeight;
		int w=bounds.width-(insets.left+insets.right);
		int x=insets.left;
		int y=0;
		// With tabs at the bottom the frame starts at the top inset; for every other placement it
		// starts below the tab strip.
		switch (tabPlacement) {
			case BOTTOM:
				y=insets.top;
				break;
			default:
				y=insets.top+m_maxTabHeight;
				break;
		}
		// All drawing below is relative to the frame origin; the matching translate back at the
		// end must stay paired with this one.
		g.translate(x,y);
		g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC")),0,0,ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getWidth(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getHeight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getLeft(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getTop(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getRight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LUC").getBottom(),null);
		g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC")),w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getWidth(),0,w,ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getHeight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getLeft(),ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getTop(),ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getRight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.RUC").getBottom(),null);
		g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC")),0,h-ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getHeight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getWidth(),h, ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getLeft(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getTop(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getRight(),ThemeData.getImageData(pane,"TabStripCtl.Bord.LBC").getBottom(),null);
		g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC")),w-ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getWidth(),h-ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getHeight(),w, h, ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getLeft(), ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getTop(), ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getRight(), ThemeData.getImageData(pane,"TabStripCtl.Bord.RBC").getBottom(), null);
    // On this branch the edge images come from getCropImage and are drawn from their whole extent,
    // starting at 0,0, rather than from a left, top, right and bottom source rectangle.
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
		// Each fill only runs when the content inset is larger than the edge image on that side; a
		// zero or negative gap draws nothing.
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
		g.translate(-x,-y);
	}  // paintContentBorder


  /**
   * Returns a <code>Dimension</code> object that represents
   * the preferred size of the passed in component.
   */
  public Dimension getPreferredSize( JComponent c ) {
    JTabbedPane pane= (JTabbedPane)c;
    Dimension size= calculateSize( pane, false );
	  // The preferred width is at least the summed width of all counted tabs, so they can fit in
	  // one row. Example: tabs of 60, 80 and 70 give 210, which wins over a 150 wide content size.
	  int widthOfAllTabs=getPrefWidthOfAllTabs(pane);
    return new Dimension(Math.max(size.width,widthOfAllTabs), size.height);
  }  // getPreferredSize


  /**
   * Returns a <code>Dimension</code> object that represents
   * the minimum size of the passed in component.
   */
  public Dimension getMinimumSize( JComponent c ) {
    JTabbedPane pane= (JTabbedPane)c;
    return calculateSize( pane, true );
  }


	public int getPrefWidthOfAllTabs(JTabbedPane pane) {
		int retValue=0;
    Font font= pane.getFont( );
    FontMetrics metrics= Toolkit.getDefaultToolkit( ).getFontMetrics( font );
    // mTabOffset is static, so the number of trailing tabs left out of the count is shared by
    // every pane using this UI.
    int tabCount= pane.getTabCount( )-mTabOffset;

    int[] m_tabWidth= new int[tabCount];
		int maxTabWidth=-10;
    int tabWidth=-1;
      for (int i= 0;i < tabCount; i++)
			{
				m_tabWidth[i]=tabWidth(pane, i, metrics);
				retValue+=m_tabWidth[i];
			}
		return retValue;	
	}  // getPrefWidthOfAllTabs

	
	/**
	 * Calculate the size of the JTabbedPane
	 */
	protected Dimension calculateSize( JTabbedPane pane, boolean minimum ) {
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
	
			// Children that are not JComponents count as size zero, as do those that report a null
			// size.
			if (component instanceof JComponent) {
				// A child without a font is given the pane's font before it is measured.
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
	
		// The strip height is computed for the full width including border insets, but before the
		// pane insets are added.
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
    // The pane places no upper limit on its size.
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
    // The preferred layout size is simply the current bounds of the container.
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
		if(mTabbedPane.getClientProperty("Trace")!=null)
			System.err.println("FrogTabbedPaneUI.layoutContainer m_visibleTabsStart:"+m_visibleTabsStart+" m_visibleTabsEnd:"+m_visibleTabsEnd);
    mTabbedPane= (JTabbedPane)parent;
    JTabbedPane pane= (JTabbedPane)parent;

		if(mTabbedPane.getClientProperty("Trace")!=null)
			System.err.println("FrogTabbedPaneUI.layoutContainer setVisibleTabsEnd(-1)");
		// The visible end is reset before each layout so the visible tab range is worked out
		// again.
		setVisibleTabsEnd(-1);
    layoutTabbedPane( pane );

		// Test if last tab is layed out
		if (hasLeftStack( pane ) && !hasRightStack( pane ))
			{
				setVisibleTabsStart(-1);
      	layoutTabbedPane( pane );
			}
    // The selection flag only lasts until the next full layout.
    mTabSelected= false;
  }  // layoutContainer


  /**
   * A client property on the pane takes precedence over the UIManager default; -1 means neither is
   * set. Either value must be an Integer.
   */
  protected int getMinimumTabSize(JTabbedPane pane) {
    if(pane.getClientProperty("minimumTabWidth") != null )
      return ((Integer)pane.getClientProperty("minimumTabWidth")).intValue();
    if( UIManager.get("TabbedPane.minimumTabWidth") != null )
      return ((Integer)UIManager.get("TabbedPane.minimumTabWidth")).intValue();
   return -1;
  }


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
        // Focus has to be moved when the newly selected component is not in the pane yet while the
        // component shown so far holds focus.
        if (selectedComponent.getParent( ) == null && getVisibleComponent( ) != null && SwingUtilities.findFocusOwner( getVisibleComponent( ) ) != null)
          shouldChangeFocus= true;

        // This sets m_maxTabHeight, which the content bounds below depend on.
        calculateLayoutInfo(pane);
        Rectangle bounds= pane.getBounds();
        totalTabHeight= m_maxTabHeight;
        int cx= insets.left + borderInsets.left;
        int cy, ch;
       switch( tabPlacement ) {
          case BOTTOM:
            cy= insets.top + borderInsets.top;
            // The content height is the same for both placements; only its top edge changes.
            ch= bounds.height - totalTabHeight - insets.top - insets.bottom - borderInsets.top - borderInsets.bottom;
            break;
          default:
            cy= insets.top + totalTabHeight + borderInsets.top;
            ch= bounds.height - totalTabHeight - insets.top - insets.bottom  - borderInsets.top - borderInsets.bottom;
        }
        int cw= bounds.width - insets.left - insets.right  - borderInsets.left - borderInsets.right;

        selectedComponent.setBounds(cx, cy, cw, ch);
        selectedComponent.validate();

        // Focus goes to the component if it can take it, otherwise to its default focus, and only
        // as a last resort to the pane.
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

		// A selection made during initialisation is replayed once the tabs are valid. The flag is
		// cleared first so the replay only happens once.
		if(AreTabsValid() && mTabSelectedDuringInit)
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


  public void stateChanged(ChangeEvent e) {
    JTabbedPane pane= (JTabbedPane)e.getSource( );

		if(mTabbedPane.getClientProperty("Trace")!=null)
			System.err.println("FrogTabbedPaneUI.stateChanged:selectedIndex:"+pane.getSelectedIndex());

    // With no selection the visible component is cleared; otherwise it follows the selected tab.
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

    // selectTab is skipped when the selected tab is the only counted one. Example: 3 tabs with
    // mTabOffset 2 leave one counted tab.
    if (pane.getSelectedIndex( ) >= 0 && !(pane.getSelectedIndex( ) == 0 && pane.getTabCount( )-mTabOffset == 1))
    {
	// Scroll to selected tab if necessary
    // If only one tab left no selectTab necessary
		selectTab(pane,pane.getSelectedIndex());
    }
  }


  /**
   * Scans from the last counted tab down and returns the highest index whose component is a child
   * of the pane, or null if none is.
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


  protected void calculateLayoutInfo(JTabbedPane pane) {
    Font font = pane.getFont( );
    int selectedIndex = pane.getSelectedIndex( );
    int tabCount= pane.getTabCount( )-mTabOffset;

    // Widths are computed before height and arrangement, and buttons are arranged last. With no
    // counted tabs the strip height is 0, so the content takes the whole area.
    if (tabCount > 0 )
      {
			determineTabWidths(pane, tabCount, false, font);
			determineTabHeight( pane, font );
      arrangeTabs(pane,tabCount,font);
	    arrangeButtons(pane);
      }
    else m_maxTabHeight=0;
   }  // calculateLayoutInfo
	
}  // FrogTabbedPaneUI
