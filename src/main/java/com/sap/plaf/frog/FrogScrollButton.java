package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * FrogScrollButton
 * Implementation for a Froggy-Style Scrollbar button
 * This FrogScrollButton replaces the JButton normally used in the FrogScrollBarUI
 * implementation. For more infos on the 'Frog' Look and Feel see
 * FrogLookAndFeel class
 */

public class FrogScrollButton extends BasicArrowButton
{
  //*****************************************************************************
  // member variables
  //*****************************************************************************

  /** __PerforceId */
  public static final String __PerforceId = "$Id$";

  /** true indicates, that this is not part of an Scrollbar
    */
  private boolean isFreeStanding = false;

  /** Default initialized flag */
  private static boolean default_initialized = false;

  /** Size of the spaces between the buttons */
  private int mGapSize = 1;

  /** size of the button
   */
  private int buttonWidth;

  /** Position in the ScrollBar (0,1,2,3) */
  private int mPosition;

  /* store the ScrollBar */
  private JScrollBar mScrollBar;

  //*****************************************************************************
  // construction/initialization
  //*****************************************************************************

  /** Constructor
    * @param scrollbar is the parent Scrollbar
    * @param direction see SwingConstants
    * @param width is the width of Buttons
    * @param freeStanding true indicates no surounding frame (as be part of an Scrollbar)
    * @param position position in the ScrollBar (0,1,2,3)
    */
  public FrogScrollButton(JScrollBar scrollbar, int direction, int width, boolean freeStanding, int position)
  {
    // direction is a SwingConstants value. Only NORTH, SOUTH, EAST and WEST get an image in paint;
    // any other value paints only the background.
    super(direction);

    mScrollBar = scrollbar;

    buttonWidth = width;
    mPosition = position;
    isFreeStanding = freeStanding;

    if(default_initialized == false)
    {
      default_initialized = true;
    }

  }//endconstructor

  /** Hook for reloading default values after a hue shift change */
  public static void reloadHueShiftDefaults()
  {
  }//endreloadHueShiftDefaults


  /** set free standing value */
  public void setFreeStanding(boolean freeStanding)
  {
    isFreeStanding = freeStanding;
  }//endsetFreeStanding

  /** Get Position (0,1,2,3)
    * @return the position value */
  protected int getPosition()
  {
    return mPosition;
  }//endgetPosition



  //*****************************************************************************
  // basic UI methods
  //*****************************************************************************

  /** Paint method for Buttons */
  public void paint(Graphics g)
  {
    // The enabled state is taken from the parent, so the button follows its scroll bar. Painting
    // requires a parent.
    boolean isEnabled = getParent().isEnabled();
    boolean isPressed = getModel().isPressed();

    final int up_position_x    = 0;
    final int up_position_y    = 0;
    final int down_position_x  = 0;
    final int down_position_y  = 0;
    final int left_position_x  = 0;
    final int left_position_y  = 0;
    // right_position_x is 1 so that the WEST case at position 0 can subtract 1 and still land on x
    // 0.
    final int right_position_x = 1;
    final int right_position_y = 0;

    int image_x = 0;
    int image_y = 0;

    // The full background is filled first because the images are drawn at a one-pixel offset and
    // do not cover the whole button.
    g.setColor(SystemHueShift.getColor(this, "ScrollPane.background"));
    g.fillRect(0,0, getWidth(),getHeight() );

    if( getDirection()==NORTH )
    { // Vertical Scrollbar

      // Only positions 0 and 2 move the up arrow; any other position leaves it at (0,0).
      if(this.getPosition() == 0){
        image_x = up_position_x + 1;
        image_y = up_position_y;
      }
      if(this.getPosition() == 2){
        image_x = up_position_x + 1;
        image_y = up_position_y + 1;
      }

      // The image keys, in order, cover enabled and pressed, enabled only, pressed while disabled,
      // and neither.
      if( isEnabled && isPressed )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.VLDE"), image_x,image_y);
      else if( isEnabled )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.VLUE"), image_x,image_y);
      else if( isPressed )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.VLUD"), image_x,image_y);
      else
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.VLDD"), image_x,image_y);
    }
    else if( getDirection()==SOUTH )
    { // Vertical Scrollbar

      if(this.getPosition() == 1){
        image_x = down_position_x + 1;
        image_y = down_position_y;
      }
      if(this.getPosition() == 3){
        image_x = down_position_x + 1;
        image_y = down_position_y + 1;
      }

      if( isEnabled && isPressed )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.VRDE"), image_x,image_y);
      else if( isEnabled )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.VRUE"), image_x,image_y);
      else if( isPressed )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.VRUD"), image_x,image_y);
      else
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.VRDD"), image_x,image_y);
    }

    // These are separate ifs rather than else-ifs, but the directions exclude each other, so at
    // most one image is painted.
    if( getDirection()==EAST )
    { // Horizontal ScrollBar

      // Positions 1 and 3 set the offset here; positions 0 and 2 keep (0,0).
      if(this.getPosition() == 1){
        image_x = left_position_x;
        image_y = left_position_y+1;
      }
      if(this.getPosition() == 3){
        image_x = left_position_x+1;
        image_y = left_position_y+1;
      }

      if( isEnabled && isPressed )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.HRDE"), image_x,image_y);
      else if( isEnabled )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.HRUE"), image_x,image_y);
      else if( isPressed )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.HRUD"), image_x,image_y);
      else
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.HRDD"), image_x,image_y);
    }

    if( getDirection()==WEST )
    { // Horizontal ScrollBar

      if(this.getPosition() == 2){
        image_x = right_position_x;
        image_y = right_position_y+1;
      }

      // right_position_x - 1 gives x 0, so position 0 is shifted only vertically.
      if(this.getPosition() == 0){
        image_x = right_position_x-1;
        image_y = right_position_y+1;
      }

      if( isEnabled && isPressed )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.HLDE"), image_x,image_y);
      else if( isEnabled )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.HLUE"), image_x,image_y);
      else if( isPressed )
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.HLUD"), image_x,image_y);
      else
        paintFroggyStyle(g, ThemeData.getImageData( this, "SButton.HLDD"), image_x,image_y);
    }
  }//endpaint

  public Dimension getPreferredSize()
  {
    // The button is square, one pixel larger than buttonWidth to leave room for the one-pixel
    // image offset. A width of 15 gives 16 x 16.
    return new Dimension(buttonWidth + 1, buttonWidth + 1);
  }//endgetPreferredSize

  public Dimension getMinimumSize()
  {
    // The minimum matches the preferred size, so layouts never shrink the button below the image
    // area.
    return getPreferredSize();
  }//endgetMinimumSize

  public Dimension getMaximumSize()
  {
    // Layouts may stretch the button without limit. The image is still drawn at its own size, and
    // only the background fill grows.
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }//endgetMaximumSize

  public int getButtonWidth()
  {
    return buttonWidth;
  }

  private void paintFroggyStyle(Graphics g, FrogImageData imagedata, int x, int y)
  {
    int width = getWidth();
    int height = getHeight();

    if (!isFreeStanding)
      width += 2;

    // The image is drawn at its natural size from the given offset and is not scaled to the
    // button's width or height.
    g.drawImage(
      FrogLookAndFeel.getImageFromData(this, imagedata),
      x,
      y,
      imagedata.getWidth() + x,
      imagedata.getHeight() + y,
      imagedata.getLeft(),
      imagedata.getTop(),
      imagedata.getRight(),
      imagedata.getBottom(),
      null
    );

    if (!isFreeStanding)
      width -= 2;
  }//endpaintFroggyStyle
}//endclass FrogScrollButton
