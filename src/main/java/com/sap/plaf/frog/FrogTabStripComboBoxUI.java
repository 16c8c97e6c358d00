/*
 * Turns a combo box into the tab list of a tabbed pane. showXIPopup stores the popup position and
 * the tabbed pane, measures the widest tab icon, hands that width to the renderer and shows the
 * popup. The renderer then takes each row's icon from the tabbed pane by row index, and its label
 * UI starts every row's text after the widest icon so the texts line up. Showing and hiding the
 * popup notify the listeners in mListenerList, and extra key bindings decide when Up and Down move
 * the selection or open the popup.
 */
package com.sap.plaf.frog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicLabelUI;
import javax.swing.plaf.basic.ComboPopup;

public class FrogTabStripComboBoxUI extends FrogComboBoxUI
{

  /**
   * Listeners told of popup show and hide through fireActionPerformed, called in the order they
   * were added.
   */
  private Vector mListenerList = new Vector();
  /**
   * Set by createPopup; showXIPopup depends on it, so it cannot be called before the UI has
   * created its popup.
   */
  private TabStripComboPopup mTabStripComboPopup;
  /**
   * Tabbed pane the list serves; set by TabStripComboPopup.setupPopup and read by the renderer and
   * by the popup's show.
   */
  protected JTabbedPane mInvoker = null;

  public static ComponentUI createUI(JComponent c) {
      return new FrogTabStripComboBoxUI();
  }

  public void paint(Graphics g, JComponent c) {
    // Paints only the focus marking, never the selected value.
    if (c.hasFocus() || arrowButton.hasFocus()) {
      FrogBorders.FocusBorder.drawFocus(g, c);
    }
  }

  protected JButton createArrowButton() {
      // A south-pointing arrow with no border; configureArrowButton later swaps in the theme
      // icons.
      JButton button = new BasicArrowButton(BasicArrowButton.SOUTH) {
        public void paintBorder(Graphics g) { }
      };
      return button;
  }

  protected ComboPopup createPopup() {
    mTabStripComboPopup = new TabStripComboPopup(this,comboBox);
    return mTabStripComboPopup;
  }

  protected ListCellRenderer createRenderer() {    
      return new FrogTabStripComboBoxRenderer(this);
  }

  public static class FrogTabStripComboBoxRenderer extends FrogComboBoxRenderer   
  {
        int maxIconWidth; // maximum width of an icon from the underlying tabbed pane; 0 at initialization
        FrogTabStripComboBoxRendererUI mRendererUI;
        final FrogTabStripComboBoxUI tabStripUI;

        public FrogTabStripComboBoxRenderer(FrogTabStripComboBoxUI ui){
           tabStripUI = ui;
           maxIconWidth = 0;
           // Uses its own label UI so that the text column can be shifted by the widest icon.
           mRendererUI = new FrogTabStripComboBoxRendererUI(ui);
           setUI(mRendererUI);           
           setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
       }
        
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component comp = super.getListCellRendererComponent(list,value,index,isSelected, cellHasFocus);      
            // mInvoker is set by setupPopup, and until then rows get no tab icon; nor do they while
            // the list is sized without icons, nor does the combo's own value (index -1). The list
            // index is used as the tab index, so list rows must line up with tabs.
            if (tabStripUI.mInvoker != null){        
                this.setIcon(maxIconWidth > 0 && index >= 0 ? tabStripUI.mInvoker.getIconAt(index) : null);
            }        
            return comp;
        } 
        
        public void setMaxIconWidth(int maxWidth) {  
            // Keeps the renderer and its label UI on the same width. A value of 0 turns off both
            // the row icons and the text shift.
            maxIconWidth = maxWidth;
            mRendererUI.setMaxIconWidth(maxIconWidth);
        }
        
        public int getMaxIconWidth() {
            return maxIconWidth;
        }
    }

  public static class FrogTabStripComboBoxRendererUI extends BasicLabelUI{   
    int maximumIconWidth; 
    final FrogTabStripComboBoxUI tabStripUI;

    public FrogTabStripComboBoxRendererUI(FrogTabStripComboBoxUI ui){
       tabStripUI = ui;
    }
    
    public void setMaxIconWidth(int maxIconWidth) {  
      maximumIconWidth = maxIconWidth;
    }
    
    protected String layoutCL(JLabel label, FontMetrics fontMetrics, String text, Icon icon, Rectangle viewR, Rectangle iconR, Rectangle textR)  {
        String retValue = SwingUtilities.layoutCompoundLabel(label, 
           fontMetrics,text, icon, label.getVerticalAlignment(), label.getHorizontalAlignment(),
           label.getVerticalTextPosition(), label.getHorizontalTextPosition(), 
           viewR, iconR, textR, label.getIconTextGap()); 
        // The text x is set outright, not added as an offset: with a widest icon of 20 and a
        // Button.textIconGap of 4, every row's text starts at x=24, whether or not that row has
        // its own icon.
        if(maximumIconWidth > 0) {
          textR.x = maximumIconWidth + UIManager.getInt("Button.textIconGap");
        }           
        return retValue;
    }
}


    public static class TabStripComboPopup extends FrogComboPopup  {
      JTabbedPane mTabbedPane;
      int mMaxIconWidth;
      /**
       * Popup position from setupPopup, where -1 means unset. computePopupBounds uses the pair
       * only when neither value is -1.
       */
      int mPopupY;
      int mPopupX;
     
      final FrogTabStripComboBoxUI tabStripUI;
    
      TabStripComboPopup(FrogTabStripComboBoxUI ui,JComboBox combo) {
        super(combo);
        tabStripUI = ui;
        mMaxIconWidth = 0;
        mPopupY = -1;
        mPopupX = -1;
        setRequestFocusEnabled(true);
      }

      public void show() {
        super.show();
        mMaxIconWidth = 0;
        // Fired after the popup is shown, with the popup as source and showPopup as the command.
        tabStripUI.fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "showPopup"));
      }

      public void show(Component invoker, int x, int y) {
        // Once setupPopup has named the tabbed pane, the popup is anchored to it, whatever invoker
        // is passed.
        super.show(tabStripUI.mInvoker != null ? tabStripUI.mInvoker : invoker, x, y);
      }

      public void hide() {
        // hidePopup goes out only when the popup was actually showing, and before it is hidden.
        if (mPopup.isVisible())
          tabStripUI.fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "hidePopup"));
        super.hide();
      }

      public int getMaxIconWidth(Component comp) {
        // Returns the width of the widest tab icon. It returns 0 when no tabbed pane is known or
        // when the ignoreIconsInList flag is set on the pane or in UIManager. An argument that is
        // not a tabbed pane keeps the pane remembered from an earlier call. Tabs with icons 16
        // wide, none and 20 wide give 20.
        int maxIconWidth = 0;
        if (comp instanceof JTabbedPane)
          mTabbedPane = (JTabbedPane)comp;
        if (mTabbedPane == null || Boolean.TRUE.equals(mTabbedPane.getClientProperty("ignoreIconsInList")) || Boolean.TRUE.equals(UIManager.get("TabbedPane.ignoreIconsInList")))
          return maxIconWidth;
        for(int i=0; i<mTabbedPane.getTabCount(); i++) {
          Icon currentIcon = mTabbedPane.getIconAt(i);
          if(currentIcon != null) {
            int currentIconWidth = currentIcon.getIconWidth();
            if(currentIconWidth > maxIconWidth) {
              maxIconWidth = currentIconWidth;
            }
          }
        }
        return maxIconWidth;
      }

    /**
     * @return the widest string width, plus the widest icon and the text icon gap if there are icons
     */    
    protected int getWidthOfMaxStringLength() {
        int maxWidth = 0;
        // Passing the stored pane rescans its icons without changing which pane is remembered.
        int maxIcoWidth = getMaxIconWidth(mTabbedPane);        

        maxWidth = super.getWidthOfMaxStringLength();

        // For example, a widest text of 80, a widest icon of 16 and a gap of 4 give 100.
        if(maxIcoWidth > 0) {        
          maxWidth = maxWidth + maxIcoWidth 
             + UIManager.getInt("Button.textIconGap");
        }
        return maxWidth;       
    }

      protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
         // Stored setupPopup coordinates replace the proposed location, while the proposed size is
         // kept.
         if (mPopupX != -1&&mPopupY != -1) {
               py = mPopupY;
               px = mPopupX;
         }
         Rectangle absBounds = new Rectangle();
         Rectangle r = new Rectangle(px,py,pw,ph);
         Point p = new Point(0, 0);
         Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize(); 

         SwingUtilities.convertPointFromScreen(p, comboBox);

         absBounds.x = p.x;
         absBounds.y = p.y;
         absBounds.width = scrSize.width;
         absBounds.height = scrSize.height;
         return r;
      }  

      public void setupPopup( int x, int y,Component invoker){
        // The coordinates are always stored, but an invoker that is not a tabbed pane leaves
        // mInvoker as it was.
        mPopupX = x;
        mPopupY = y; 
        if (invoker instanceof JTabbedPane){
          tabStripUI.mInvoker = (JTabbedPane)invoker;
        }          
      } 
    }

    public void configureArrowButton() {
      // Runs after the superclass setup so these settings take effect; the icons come from
      // UIManager's TabbedPane.listIconButton and its PS variant.
      super.configureArrowButton();
        if (arrowButton != null) {
            arrowButton.setOpaque(false);
            arrowButton.setBorder(null);
            arrowButton.setPressedIcon(UIManager.getIcon("TabbedPane.listIconButtonPS"));
            arrowButton.setIcon(UIManager.getIcon("TabbedPane.listIconButton"));
        }
    }

    protected void installKeyboardActions() {
        super.installKeyboardActions();

        // Down on an enabled combo selects the next value while the popup is open. When the popup
        // is closed, Down either steps to the next value or opens the popup.
        ActionListener downAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // with "SortedList" set, the down arrow selects the next item
                // without opening the popup
                if(FrogTabStripComboBoxUI.this.comboBox.isEnabled()) {
                    if(isPopupVisible(FrogTabStripComboBoxUI.this.comboBox)){
                        selectNextPossibleValue();
                    } else {
                        if(FrogTabStripComboBoxUI.this.comboBox.getClientProperty("SortedList")!=null){
                            selectNextPossibleValue();
                        } else {
                          setPopupVisible(FrogTabStripComboBoxUI.this.comboBox, true);
                        }                          
                    }
                }
            }
        };
        comboBox.registerKeyboardAction(downAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        ActionListener altAction = new ActionListener() {
            // Alt+Down and Alt+Up both toggle the popup, without checking SortedList or whether
            // the combo is enabled.
            public void actionPerformed(ActionEvent e) {
                popup.getList();

                togglePopup();
            }
        };

        comboBox.registerKeyboardAction(altAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        comboBox.registerKeyboardAction(altAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        ActionListener upAction = new ActionListener() {
            // With SortedList set, Up steps back. Without it, Up does nothing unless the popup is
            // already open, so Up never opens the popup.
            public void actionPerformed(ActionEvent e) {
                if(comboBox.getClientProperty("SortedList") != null && comboBox.isEnabled()){
                    selectPreviousPossibleValue();
                 } else {
                   if(FrogTabStripComboBoxUI.this.comboBox.isEnabled()) {
                       if(isPopupVisible(FrogTabStripComboBoxUI.this.comboBox)){
                           selectPreviousPossibleValue();
                       }
                    }                 
                 }
            }
        };
        comboBox.registerKeyboardAction(upAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }
    
    public void addActionListener(ActionListener l) {
      // Duplicates are kept and each entry is called separately; removeActionListener drops only
      // the first match.
      mListenerList.addElement(l);
    }
    
    public void removeActionListener(ActionListener l) {
      mListenerList.removeElement(l);
    }

    protected void fireActionPerformed(ActionEvent e) {
      // Each listener is called in turn on the caller's thread with the same event, and an
      // exception from one stops the rest.
      Enumeration enumeration = mListenerList.elements();
      ActionListener listener;
      while(enumeration.hasMoreElements()) {
        listener = (ActionListener)enumeration.nextElement();
        listener.actionPerformed(e);
      }
    }
    
    public void showXIPopup(int x, int y, Component invoker) {
        // Order matters: setupPopup must set the position and mInvoker, and the renderer must have
        // the icon width, before show lays out and paints the list. The next line also assumes the
        // combo's renderer is still the FrogTabStripComboBoxRenderer from createRenderer, or the
        // cast fails.
        mTabStripComboPopup.setupPopup(x,y,invoker);
        ((FrogTabStripComboBoxRenderer)(comboBox.getRenderer())).setMaxIconWidth(mTabStripComboPopup.getMaxIconWidth(invoker));
        mTabStripComboPopup.show();
    }
}
