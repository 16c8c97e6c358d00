/*
 * Draws a split-pane divider with a row of small square grip marks and lays out its two one-touch
 * arrow buttons. The constructor reads the button size, offset and centering flag from UIManager
 * defaults. The inner layout rereads the size on each pass, so a divider size change, which
 * propertyChange writes back into that shared default capped at 10, reaches the buttons on the
 * next layout. The pressed flag is static and so shared by all dividers.
 * drawSplitPaneDividerHandle overwrites it on each paint from focus and client properties, and the
 * split-pane UI reads it through isMousePressed.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.ThemeType;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class NovaSplitPaneDivider extends SynthSplitPaneDivider {
  private int oneTouchSize;
  private int oneTouchOffset;
  protected boolean mMouseEntered;
  /**
   * Static, so a press recorded by one divider is seen by every other divider until the next paint
   * or release resets it.
   */
  protected static boolean mMousePressed;
  private boolean centerOneTouchButtons;

  public NovaSplitPaneDivider(final BasicSplitPaneUI ui) {
    super(ui);
    // install default one touch size from defaults
    this.oneTouchSize = UIManager.getInt("SplitPane.oneTouchButtonSize", ui.getSplitPane().getLocale());
    // A missing or non-positive default falls back to 6 pixels.
    this.oneTouchSize = this.oneTouchSize > 0 ? this.oneTouchSize : 6;

    // install default one touch offset from defaults
    this.oneTouchOffset = UIManager.getInt("SplitPane.oneTouchButtonOffset", ui.getSplitPane().getLocale());
    // A missing or non-positive default falls back to 2 pixels.
    this.oneTouchOffset = this.oneTouchOffset > 0 ? this.oneTouchOffset : 2;
    
    // An absent default reads as false, which pins the buttons to the inset edge instead of
    // centering them.
    this.centerOneTouchButtons = UIManager.getBoolean("SplitPane.centerOneTouchButtons", ui.getSplitPane().getLocale());
    setLayout(new NovaDividerLayout());
  }
  
  public void paint(final Graphics g) {
    super.paint(g);
    // Passing false for dragging means a focused split pane draws its grip in the pressed colour.
    NovaSplitPaneDivider.drawSplitPaneDividerHandle(g, splitPane, splitPane.getOrientation(), getBounds(), false);     
  }
  
  public void propertyChange(PropertyChangeEvent e){
    super.propertyChange(e);
    String propName = e.getPropertyName();
    if("dividerSize".equals(propName)) {
        int dividerSize = ((Integer) e.getNewValue()).intValue();
        // The new size is capped at 10 and stored globally: a divider size of 14 stores 10, while
        // 8 stores 8.
        UIManager.put("SplitPane.oneTouchButtonSize", dividerSize > 10 ? 10 : dividerSize);
    }

  }
  public void setMouseEntered(boolean pEntered) {
    mMouseEntered = pEntered;
  } 
  
  public void setMousePressed(boolean pPressed) {
    mMousePressed = pPressed;
  } 

  public boolean isMousePressed() {
    return mMousePressed;
  }
  
  protected JButton createLeftOneTouchButton(){ 
    // The constructor's direction is replaced below by mapDirection, which receives true for the
    // left button.
    NovaArrowButton b = new NovaArrowButton(SwingConstants.NORTH);    
   
    int oneTouchSize = lookupOneTouchSize();
    b.setName("SplitPaneDivider.leftOneTouchButton");
    // The minimum size is a square of the looked-up one-touch size.
    b.setMinimumSize(new Dimension(oneTouchSize, oneTouchSize));        
    b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    b.setDirection(mapDirection(true));
    b.setFocusPainted(true);
    b.setRequestFocusEnabled(true);
    b.setBorderPainted(true);
    b.setFocusable(false);
    return b;
  } 
  
  protected JButton createRightOneTouchButton() {
    NovaArrowButton b = new NovaArrowButton(SwingConstants.NORTH);
        
    int oneTouchSize = lookupOneTouchSize();    
    b.setName("SplitPaneDivider.rightOneTouchButton");
    b.setMinimumSize(new Dimension(oneTouchSize, oneTouchSize));    
    b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    b.setDirection(this.mapDirection(false));
    b.setFocusPainted(true);
    b.setRequestFocusEnabled (true);
    b.setBorderPainted(true);
    b.setFocusable(false);

    return b;
  } 

  public static void drawSplitPaneDividerHandle (Graphics g, JComponent c, int orientation, Rectangle  dividerBounds, boolean isDragging) {     
    
    ////  check for mouse over and pressed
    Object o = c.getClientProperty ("mousePressed");    
    // A focused component counts as pressed unless it is being dragged; otherwise the
    // "mousePressed" client property decides, and anything but a Boolean counts as not pressed.
    if (c.hasFocus() && (!isDragging)){
      mMousePressed = true;  
    } else { 
      if (o instanceof Boolean) {
        mMousePressed = ((Boolean) o).booleanValue();
      } else {
        mMousePressed = false;
      }    
    } 

    // A "DraggedDivider" type forces the pressed look whatever the earlier checks found.
    if ("DraggedDivider".equals (c.getClientProperty ("dividerType"))){
      mMousePressed = true;
    }
    
    boolean isHighContrast = ThemeType.isHCFamily (LookAndFeelUtil.getCurrentLAF());
    boolean isHCB = ThemeType.isBelizeHCB(LookAndFeelUtil.getCurrentLAF());  
    boolean isHC = ThemeType.isBelizeHCBHCW (LookAndFeelUtil.getCurrentLAF());
    boolean isQuartz = ThemeType.isBelizeQuartz (LookAndFeelUtil.getCurrentLAF());  
    boolean isBelize = ThemeType.isBelize (LookAndFeelUtil.getCurrentLAF());  
    
    Color colPressed = UIManager.getColor ("DividerHandle.pressed");
    // Missing theme colours fall back to white when pressed and to a gray when regular.
    colPressed = colPressed != null ? colPressed : Color.WHITE;
        
    Color colRegular = UIManager.getColor ("DividerHandle.regular");
    colRegular = colRegular != null ? colRegular : new Color (0x8a,0x97,0xa4);
            
    // Marks are 2 pixels square and start 4 pixels apart, so 5 marks span 18 pixels and 8 marks
    // span 30.
    int squareSize = 2;
    int squareStep = squareSize + 2;       
    int squareCount = isHighContrast ? 8 : 5;
    int offset = 1;
    int addOffset = -1;    
    int dividerSize = -1;
    
    if (c instanceof JSplitPane) {
      dividerSize = ((JSplitPane)c).getDividerSize();          
    }
    
    if (dividerSize != -1){
      addOffset = (dividerSize - 6) / 2 ;
      addOffset = addOffset > 0 ? addOffset + 1 : 0;    
    }  
   
    // Marks run left to right: with bounds x 0 and width 100 and 5 marks, startx = 50 - 10 = 40,
    // so marks start at 40, 44, 48, 52 and 56. starty is taken from half the height alone, without
    // adding the bounds' y.
    if (orientation == JSplitPane.VERTICAL_SPLIT) {
      // calculate horizontal start
      int startx = (dividerBounds.x + (int)((dividerBounds.width / 2.0F) - squareCount * squareSize));

      // vertically centered
      int starty = (isHC) 
        ? ((dividerBounds.height / 2) - (squareSize - 1)) 
        : (dividerBounds.height / 2) - (squareSize);
    
      for (int i = 0; i < squareCount; i++){
        // High-contrast themes draw each mark in black at the unshifted spot; other themes draw it
        // one pixel down and right, in the pressed or regular colour.
        if (isHighContrast ){
          if (isHCB){                         
            g.setColor (Color.BLACK);
          } else {
            g.setColor (Color.BLACK);
          }
          g.fillRect (startx, starty, squareSize, squareSize);            
        } else {
          g.setColor ((mMousePressed) ? colPressed : colRegular);
          g.fillRect (startx + offset, starty + offset, squareSize, squareSize);
        }
     
        // Themes outside high contrast, Quartz and Belize draw a second mark in the regular colour
        // at the unshifted spot, overlapping the shifted one by one pixel.
        if (!isHighContrast && !isQuartz && !isBelize){
          g.setColor (colRegular);
          g.fillRect (startx, starty, squareSize, squareSize);
        }

        startx += squareStep;                   
      } 
    } else if(orientation != -1) {
    
      // Marks stack top to bottom, centered on half the width; starty mirrors the vertical case,
      // so a height of 100 with 5 marks starts at y = 40.
      int startx = (isHC ) 
        ? ((dividerBounds.width / 2 ) - (squareSize - 1)) 
        : (dividerBounds.width / 2 ) - (squareSize);   
        
      // calculate vertical start       
      int starty = (dividerBounds.y + (int) ((dividerBounds.height / 2.0F) - squareCount * squareSize));     
    
      for (int i = 0; i < squareCount; i++){
        if (isHighContrast){
          if (isHCB){                         
            g.setColor (Color.BLACK);
          } else {
            g.setColor (Color.BLACK);
          }
          g.fillRect (startx, starty, squareSize, squareSize);            
        } else {
          g.setColor ((mMousePressed) ? colPressed : colRegular);
          g.fillRect (startx + offset, starty + offset, squareSize, squareSize);
        }

        if (!isHighContrast && !isQuartz && !isBelize){
          g.setColor (colRegular);
          g.fillRect (startx, starty, squareSize, squareSize);
        }
        // Only a horizontal split advances the marks downward.
        if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
          starty += squareStep;
        }
      } 
    }         
  }
  
  /**
   * Places the one-touch buttons inside this divider, using the size, offset and centering flag
   * held by the outer instance.
   */
  protected class NovaDividerLayout extends BasicSplitPaneDivider.DividerLayout
  {
    protected NovaDividerLayout() {
      super();
    }
    
    public void layoutContainer(final Container c)
    {
      int size = UIManager.getInt("SplitPane.oneTouchButtonSize");
      if(size > 0) {
        // The shared default set by propertyChange overrides the constructor's size whenever it is
        // positive.
        NovaSplitPaneDivider.this.oneTouchSize = UIManager.getInt("SplitPane.oneTouchButtonSize");
      }
      // Lays out nothing until both buttons exist, and only when the container being laid out is
      // this divider.
      if ((NovaSplitPaneDivider.this.leftButton != null) && (NovaSplitPaneDivider.this.rightButton != null) && (c == NovaSplitPaneDivider.this))
      {
        if (NovaSplitPaneDivider.this.splitPane.isOneTouchExpandable())
        {
          Insets insets = NovaSplitPaneDivider.this.getInsets();

          // In a vertical split the buttons sit side by side, each blockSize*2 wide and blockSize
          // high. With height 10, insets 1/1 and size 6, blockSize = min(8, 6) = 6 and
          // y = (10 - 6) / 2 = 2.
          if (NovaSplitPaneDivider.this.orientation == JSplitPane.VERTICAL_SPLIT)
          {
            int extraX = insets != null ? insets.left : 0;
            int blockSize = NovaSplitPaneDivider.this.getHeight();
            if(insets != null) {
              blockSize -= (insets.top + insets.bottom);
              blockSize = Math.max(blockSize, 0);
            }
            blockSize = Math.min(blockSize, NovaSplitPaneDivider.this.oneTouchSize);

            int y = ((c.getSize().height - blockSize) / 2);
            // Without centering, the buttons sit at the top inset and the left inset is dropped
            // from x.
            if (!NovaSplitPaneDivider.this.centerOneTouchButtons) {
              y = insets != null ? insets.top : 0;
              extraX = 0;
            }
            
            NovaSplitPaneDivider.this.leftButton.setBounds(extraX + NovaSplitPaneDivider.this.oneTouchOffset, y, blockSize * 2, blockSize);
                        
            // The right button's x advances by twice oneTouchSize rather than by twice blockSize:
            // with a left inset of 1, offset 2 and size 6, the left button sits at x 3 and the
            // right at x 15.
            NovaSplitPaneDivider.this.rightButton.setBounds(extraX + NovaSplitPaneDivider.this.oneTouchOffset + NovaSplitPaneDivider.this.oneTouchSize * 2, y, blockSize * 2, blockSize);
          }
          else {
            int extraY = insets != null ? insets.top : 0;
            int blockSize = NovaSplitPaneDivider.this.getWidth();           
            if(insets != null) {
              blockSize -= (insets.left + insets.right);
              blockSize = Math.max(blockSize, 0);
            }
            // With width 10, left and right insets of 1 and size 6, blockSize = min(8, 6) = 6 and
            // x = (10 - 6) / 2 = 2; each button is 6 wide and 12 high.
            blockSize = Math.min(blockSize, NovaSplitPaneDivider.this.oneTouchSize);

            int x = ((c.getSize().width - blockSize) / 2);
            if (!NovaSplitPaneDivider.this.centerOneTouchButtons) {
              x = insets != null ? insets.left : 0;
              extraY = 0;
            }
        
            NovaSplitPaneDivider.this.leftButton.setBounds(x, extraY + NovaSplitPaneDivider.this.oneTouchOffset, blockSize, blockSize * 2);
            // With a top inset of 1, offset 2 and size 6, the left button starts at y 3 and the
            // right at y 15.
            NovaSplitPaneDivider.this.rightButton.setBounds(x, extraY + NovaSplitPaneDivider.this.oneTouchOffset + NovaSplitPaneDivider.this.oneTouchSize * 2, blockSize, blockSize * 2);
          }
        }
        else
        {
          // When expansion is off, both buttons are shrunk to one pixel and moved outside the
          // visible area.
          NovaSplitPaneDivider.this.leftButton.setBounds(-5, -5, 1, 1);
          NovaSplitPaneDivider.this.rightButton.setBounds(-5, -5, 1, 1);
        }
      }
    }
  }    
}
