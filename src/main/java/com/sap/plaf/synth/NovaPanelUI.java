/*
 * Paints panels: update fills the style background, overlays a background image, paints the panel,
 * and when a "GridWidth" client property is set also draws a dark gray frame and grid.
 * propertyChange turns a "type" value into a "flavour" client property, reruns updateFlavour on a
 * "name" change and repaints on "backgroundimage". Whenever the panel or its border is painted
 * while the component has focus, focus handling goes through NovaFocusPaintManager.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.UIUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;

public class NovaPanelUI extends SynthPanelUI
{  
  public static ComponentUI createUI (final JComponent p)
  {    
    return new NovaPanelUI();
  }

  public void installUI(final JComponent c)
  {
    super.installUI(c);
    // The flavour hook runs once at install and again on each "name" change.
    updateFlavour(c);
  }

  
  protected int getComponentState(final JComponent c)
  {
    return super.getComponentState(c);
  }
 
  public void propertyChange(PropertyChangeEvent pce)
  {
    super.propertyChange(pce);
    String propName = pce.getPropertyName();
    Object source = pce.getSource();
    if("name".equals(propName) && source instanceof JComponent) {
      updateFlavour((JComponent)source);
    } else if("type".equals(propName)) {
      final JComponent comp = (JComponent)pce.getSource();
      // The two group container types map to group box flavours, any other String is copied as the
      // flavour unchanged, and a non-String value leaves the flavour as it was.
      if("GroupContainerNoTitle".equals(pce.getNewValue())) {
        comp.putClientProperty("flavour", "GroupBoxContainerNoLabel");
      } else if("GroupContainerWithTitle".equals(pce.getNewValue())) {
        comp.putClientProperty("flavour", "GroupBoxContainerWithLabel");
      } else if(pce.getNewValue() instanceof String) {
        comp.putClientProperty("flavour", pce.getNewValue());
      }
    } else if("backgroundimage".equals(propName) && source instanceof JComponent) {
      ((JComponent)source).repaint();
    }
  }
  
  /**
   * Empty here, so installUI and name changes have no flavour effect unless a subclass overrides
   * it.
   */
  protected void updateFlavour(final JComponent c)
  {
  }

    protected SynthContext getContext(JComponent c, Region region) {
        // The region argument is ignored, so every context is built from the panel's own state.
        return getContext(c, getComponentState(c));
    }    

    public void update(final Graphics g, final JComponent c) {
        final SynthContext context = this.getContext(c);
        SynthLookAndFeel.update(context, g);        
        SynthLookAndFeel.getPainter(context).paintPanelBackground(context, g, 0, 0, c.getWidth(), c.getHeight());   
        UIUtils.paintBackgroundImage(g, c);    
        paint(context, g);
    
        if (c.getClientProperty("GridWidth") != null) {
          // The property must hold an Integer; when it is present, super.update runs before the
          // grid is drawn over the result.
          int gridWidth = ((Integer)c.getClientProperty("GridWidth")).intValue();
          super.update(g, c);
          if(gridWidth > 0) {
            Rectangle bounds = c.getBounds();
            g.setColor(Color.darkGray);
        
            // Two nested rectangles give a frame two pixels thick.
            g.drawRect(0, 0, bounds.width - 1, bounds.height -1);
            g.drawRect(1, 1, bounds.width - 3, bounds.height -3);

            // Lines start one step in from the edge: with gridWidth 10 on a panel 35 wide,
            // vertical lines fall at x = 10, 20 and 30.
            for(int x = gridWidth; x < bounds.width; x += gridWidth) {
              g.drawLine(x, 0, x, bounds.height);
            }
            for(int y = gridWidth; y < bounds.height; y += gridWidth) {
              g.drawLine(0, y, bounds.width, y);
            }
          }
          // Paints the panel again after the grid.
          paint(g, c);
        }    
  
    }    

    protected void paint(SynthContext context, Graphics g) {
        super.paint(context, g);
        if(context.getComponent().hasFocus()) {
          paintFocus(g, context.getComponent());                 
        }        
    }
    
      public void paintBorder(SynthContext context, Graphics g, int x,
                          int y, int w, int h) {
        super.paintBorder(context, g, x, y, w, h);
        if(context.getComponent().hasFocus()) {
          paintFocus(g, context.getComponent());                 
        }    
    }
    ////////////////////////////////////////////////        
    // Custom painting
    ////////////////////////////////////////////////
       
    protected void paintFocus(Graphics g, final JComponent comp) {
      // Only hands the component to the current focus manager, which decides what focus indication
      // appears.
      NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(comp);
    }
}
