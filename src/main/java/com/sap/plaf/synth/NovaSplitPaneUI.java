/*
 * Installs the split-pane look. It listens for mouse events on the divider and its child buttons
 * to track hover and press state, for container events to shrink the divider to zero size while
 * either side is empty, and for property changes to add or drop button listeners when one-touch
 * expansion is toggled. getComponentState turns the divider's hover and pressed flags into Synth
 * state bits. During a non-continuous drag, finishedPaintingChildren paints the drag divider in a
 * pressed style, and finishDraggingTo reports the final location as a "userDividerLocation"
 * change.
 */
package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthStyle;

public class NovaSplitPaneUI extends SynthSplitPaneUI
  implements ContainerListener, MouseListener, PropertyChangeListener {

  /**
   * Cached sides, set only in componentAdded; componentRemoved compares the removed child against
   * them.
   */
  protected Component mLeftComponent = null;
  protected Component mRightComponent = null;
  private boolean mMouseEntered = false;
  Cursor mCursor;
      
  public NovaSplitPaneUI() {
    super();
  }
  
  public static ComponentUI createUI(final JComponent c) {
    return new NovaSplitPaneUI();
  }
  
  ////////////////////////////////////////////////
  // Installation and Uninstallation 
  ////////////////////////////////////////////////
  
  public void installUI(final JComponent c) {
    super.installUI(c);
    c.addContainerListener(this);
    if (divider != null){
      divider.addMouseListener(this);
      // Listens on the divider and on each of its current children, which are cast to JComponent.
      for (int i = 0; i < divider.getComponentCount(); i++){
        ((JComponent)divider.getComponent(i)).addMouseListener(this); 
      }
    }  
    
    // With a side empty, the divider is hidden as componentRemoved hides it. dividerSize is then
    // cached from the divider.
    if (splitPane.getLeftComponent() == null || splitPane.getRightComponent() == null){   
      // Hiding the divider when a side is empty matches what componentRemoved does later.
      divider.setDividerSize(0);      
    }
    // Read after the possible reset, so the cached size is 0 while a side is empty.
    dividerSize = divider.getDividerSize(); 
  }
  
  public void uninstallUI(final JComponent c) {
    // Listeners come off the divider before super.uninstallUI, while the divider is still
    // reachable.
    if(divider != null) {
      divider.removeMouseListener(this);    
      for (int i = 0; i < divider.getComponentCount(); i++){
        ((JComponent)divider.getComponent(i)).removeMouseListener(this); 
      }
    }
    super.uninstallUI(c);
    if(c != null) {
      c.removeContainerListener(this);
    }
  }
  
  protected void installListeners() {    
    super.installListeners();
    splitPane.addPropertyChangeListener(this);
  }
  
  protected void uninstallListeners() {
    super.uninstallListeners();
    splitPane.removePropertyChangeListener (this);
  }
  
  protected void installDividerCompListener() {
    if (divider != null){
      // Only the divider's children are touched here; the listener on the divider itself stays.
      for (int i = 0; i < divider.getComponentCount(); i++)
        ((JComponent)divider.getComponent(i)).addMouseListener(this); 
    }    
  }

  protected void uninstallDividerCompListener() {
    if (divider != null){
      for (int i = 0; i < divider.getComponentCount(); i++)
        ((JComponent)divider.getComponent(i)).removeMouseListener(this); 
    }   
  }
  
  
  ////////////////////////////////////////////////
  // Component State Handling
  ////////////////////////////////////////////////  
  
  protected int getComponentState(final JComponent c, Region subregion)
  {
    int state = SynthLookAndFeel.getComponentState(c);
    
    // A press also counts as hover, so pressing alone sets both MOUSE_OVER and PRESSED, while
    // hovering alone sets only MOUSE_OVER.
    if (divider.isMouseOver() || ((NovaSplitPaneDivider) divider).isMousePressed())
    {
      state |= SynthConstants.MOUSE_OVER;
    }
    
    if (((NovaSplitPaneDivider) divider).isMousePressed())
    {
      state |= SynthConstants.PRESSED;
    }

    return state;
  }  

  ////////////////////////////////////////////////
  // Mouse Handling
  ////////////////////////////////////////////////  
  
  
  public void mouseClicked(MouseEvent e) {}
  
  public void mouseEntered(MouseEvent e)
  {
    mMouseEntered = true;
    // The entered flag is passed on only to a Nova divider, but every divider is repainted.
    if (divider instanceof NovaSplitPaneDivider) {
      ((NovaSplitPaneDivider) divider).setMouseEntered(mMouseEntered);
    }
    
    divider.repaint();
  }
  
  public void mouseExited(MouseEvent e)
  {
    mMouseEntered = false;
   
    // While the mouse is held, leaving keeps the divider's entered flag so its hover look survives
    // the drag.
    if (divider instanceof NovaSplitPaneDivider && !((NovaSplitPaneDivider) divider).isMousePressed()) {
      ((NovaSplitPaneDivider) divider).setMouseEntered(mMouseEntered);
    }
    
    divider.repaint();
  }
  
  public void mousePressed(MouseEvent e)
  {
    if (divider instanceof NovaSplitPaneDivider){
      ((NovaSplitPaneDivider) divider).setMousePressed(true);  
      // For non-continuous layout, the pane shows the divider's cursor until release restores the
      // saved one.
      if (!splitPane.isContinuousLayout()){
        mCursor = splitPane.getCursor();
        splitPane.setCursor(divider.getCursor()); 
      }

    }
    divider.repaint();
  }
  
  public void mouseReleased(MouseEvent e){
    // Release clears both flags and restores the cursor only if a press saved it.
    if (divider instanceof NovaSplitPaneDivider){
      ((NovaSplitPaneDivider) divider).setMouseEntered(false);
      ((NovaSplitPaneDivider) divider).setMousePressed(false);
      mMouseEntered = false; 
      if (mCursor != null){
        splitPane.setCursor(mCursor);
        mCursor = null;
      }
    }
    divider.repaint();
  }
  
  public void componentAdded(ContainerEvent evt){
    mLeftComponent = getSplitPane().getLeftComponent();
    mRightComponent = getSplitPane().getRightComponent();
    // The divider gets its size back only once both sides are present.
    if (mLeftComponent != null && mRightComponent != null)   
      divider.setDividerSize(splitPane.getDividerSize());
  }
   
  public void componentRemoved(ContainerEvent evt) {
    if (evt.getChild() == mLeftComponent){
      mLeftComponent = null;
    } else if ((evt.getChild() == mRightComponent)){
        mRightComponent = null;
    }
    
    if (mLeftComponent == null || mRightComponent == null){   
      // Either side missing collapses the divider to zero size.
      divider.setDividerSize(0);      
    }  
  }

  public BasicSplitPaneDivider createDefaultDivider()
  {
    SynthSplitPaneDivider divider = new NovaSplitPaneDivider(this);
    // The new divider starts with the split pane's current divider size.
    divider.setDividerSize(splitPane.getDividerSize());
    return divider;
  }
  
  public void propertyChange (PropertyChangeEvent evt)
  {
    // The Boolean new value decides whether the arrow buttons gain or lose this listener.
    if ( evt.getPropertyName() == JSplitPane.ONE_TOUCH_EXPANDABLE_PROPERTY){
      if (((Boolean)evt.getNewValue()).booleanValue())
        installDividerCompListener();
      else 
        uninstallDividerCompListener();
    }   
  }

  
  /**
   * Called internally when the divider has stopped moving.
   *
   * @param location Integer indicating origin of divider
   */
  protected void finishDraggingTo (int location) {
     super.finishDraggingTo (location);
    // The old value is always -1, so the change is delivered for any location other than -1.
    splitPane.firePropertyChange ("userDividerLocation",
                                  -1, location);
  }

  protected void paintDragDivider (Graphics g, int x, int y,
                                 int w, int h){    
      SynthContext context = getContext(splitPane,
                                        Region.SPLIT_PANE_DIVIDER);
    // OR-ing both bits and then XOR-ing MOUSE_OVER leaves PRESSED set and MOUSE_OVER cleared
    // whatever the starting state.
    int state = context.getComponentState();
    state |= SynthConstants.MOUSE_OVER;
    state |= SynthConstants.PRESSED; 
    state ^= SynthConstants.MOUSE_OVER;  // never want rollover state
    context = new SynthContext(splitPane, Region.SPLIT_PANE_DIVIDER, context.getStyle(), state);
    // The clip is narrowed to the drag rectangle and restored afterwards, so painting cannot spill
    // outside it.
    Shape oldClip = g.getClip();
    g.clipRect(x, y, w, h);
    // The style background is filled first, so the painter draws on top of it.
    paintSplitPaneDragDivider (context, g, x, y, w, h,
                               splitPane.getOrientation());
    SynthLookAndFeel.getPainter(context).paintSplitPaneDragDivider(context, g, x, y, w, h,
                                      splitPane.getOrientation());
    g.setClip(oldClip);
  }

  private void paintSplitPaneDragDivider (SynthContext context,
                                  Graphics g, int x, int y, int w, int h,
                                  int orientation)
      {         
      SynthStyle style = context.getStyle();

      g.setColor(style.getColor(context, ColorType.BACKGROUND));
      g.fillRect(x, y, w, h);
  }
  
  
 public void finishedPaintingChildren(final JSplitPane jc,final Graphics g)
  {
    // A split pane without a border is left entirely to the superclass.
    if(jc.getBorder() == null) {
      super.finishedPaintingChildren(jc, g);
      return;
    }

    Insets insets = jc.getBorder().getBorderInsets(jc);

    // Paints only for this pane while a drag is under way (last location not -1) with
    // non-continuous, lightweight dragging.
    if((jc == splitPane) && (getLastDragLocation() != (-1)) && (!isContinuousLayout()) && !draggingHW)
    {
      if (jc.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
        // The drag divider is dividerSize - 1 thick and spans the pane's extent inside the border
        // insets.
        paintDragDivider(g, getLastDragLocation(), insets.top, (dividerSize - 1), splitPane.getHeight() - (insets.top  + insets.bottom));
      } else {
        paintDragDivider(g, insets.left, getLastDragLocation(), splitPane.getWidth() - (insets.left + insets.right), (dividerSize - 1));
      }
    }
  }
}
