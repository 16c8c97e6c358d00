/*
 * Paints a horizontal JProgressBar as a row of themed image slices: a left cap, a stretched fill
 * ending in a fixed-width mid piece, three shadow pieces, a stretched right track and a border at
 * the far end. paint measures the inner rectangle, has paintHorizontal draw the slices, then lets
 * BasicProgressBarUI.paintString draw the text on top. paintHorizontal turns the model value into
 * a pixel width with getAmountFull, then walks a running x position across the bar. It draws
 * either the static mA_ images when mMacVendor is set or images looked up through ThemeData and
 * FrogLookAndFeel.getImageFromData. The static images and flags are shared by every instance, and
 * an instance constructed while defaults_initialized is false runs initializeImages and sets the
 * flag, so later instances skip it.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.util.ThemeData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * FrogProgressBarUI
 *  ProgressBarUI for the 'Frog Look and Feel'.
 *  For more info see the class FrogLookAndFeel
 */
public class FrogProgressBarUI extends BasicProgressBarUI
{
//*****************************************************************************
// member variables
//*****************************************************************************
  /** __PerforceId */
  public static final String __PerforceId = "$Id$";

  /** mA_ background images needed by Mac-Vendor color scheme */
  protected static Image mA_left    = null;
  /**
   * Each of these is drawn only in the mMacVendor branch of paintHorizontal, with the whole image
   * as the source rectangle; fill and right are stretched to a computed width, the others are
   * scaled to their ThemeData width and the bar height.
   */
  protected static Image mA_fill    = null;
  protected static Image mA_mid     = null;
  protected static Image mA_shadow1 = null;
  protected static Image mA_shadow2 = null;
  protected static Image mA_shadow3 = null;
  protected static Image mA_right   = null;
  protected static Image mA_border  = null;

  /** default initialized flag */
  protected static boolean defaults_initialized = false;

  /** Vendor variable for Mac Vendor */
  protected static boolean mMacVendor = false;

//*****************************************************************************
// construction/initialization
//*****************************************************************************
  /** constructor */
  public FrogProgressBarUI()
  {
    super();
    // The flag is static, so the images are set up once for the class, not per progress bar; a
    // subclass overriding initializeImages gets it called from this constructor before the
    // subclass's own field initializers have run.
    if( defaults_initialized == false )
    {
      initializeImages();
      defaults_initialized = true;
    }
  }//endconstructor

  /** called from reflection
    @param c the component that will get the new UI
    @return new UI
    */
  public static ComponentUI createUI(JComponent c)
  {
    // Swing calls this through UIManager with the component being installed; a fresh instance is
    // returned each time because BasicProgressBarUI keeps the progress bar and its listeners in
    // instance fields, so one UI cannot serve two bars.
    return new FrogProgressBarUI();
  }

//*****************************************************************************
// helper methods
//*****************************************************************************
  /** return the number of pixels full, given the pixel size of the
    progress bar
    @param c (ProgressBar) the JProgressBar
    @return the number of full pixels
    */
  public int getAmountFull(JComponent c)
  {
    int amountFull = 0;
    // The cast requires a JProgressBar; its model supplies the value, minimum and maximum.
    JProgressBar progressBar = (JProgressBar)c;
    BoundedRangeModel model = progressBar.getModel();

    // The current component bounds are used, not a paint rectangle, so the result depends only on
    // size, insets and model.
    int width  = c.getWidth();
    int height = c.getHeight();
    Insets insets = progressBar.getInsets();

    // When minimum equals maximum the division below would not give a usable fraction, so
    // amountFull stays 0.
    long span = model.getMaximum() - model.getMinimum();
    if( span != 0 )
    {
      double bigValue = model.getValue() - model.getMinimum();
      // The fraction is the model value less the minimum, divided by the span. With minimum 50,
      // maximum 150 and value 75, this gives 0.25.
      double fractionComplete = bigValue / span;

      if (progressBar.getOrientation() == progressBar.HORIZONTAL)
      {
        // Only the space inside the left and right insets counts: with width 210 and insets 5
        // each, bigWidth is 200, and the 0.25 fraction gives 50 pixels. The cast truncates, so
        // 49.9 becomes 49.
        double bigWidth = width - (insets.left + insets.right);
        amountFull = (int)(bigWidth * fractionComplete);
      }
      else
      {
        // Vertical bars use the inner height the same way, though paint accepts only horizontal
        // bars.
        double bigHeight = height - (insets.top + insets.bottom);
        amountFull = (int)(bigHeight * fractionComplete);
      }
    }
    // The result is measured from the inner left edge, after insets.left, which is the origin
    // paintHorizontal translates to.
    return amountFull;
  }//endgetAmountFull

//*****************************************************************************
// basic UI methods
//*****************************************************************************
  public void paint(Graphics g, JComponent c)
  {
    int barRectX = 0;
    int barRectY = 0;
    int barRectWidth = progressBar.getWidth();
    int barRectHeight = progressBar.getHeight();
    Insets insets = progressBar.getInsets();
    barRectX += insets.left;
    barRectY += insets.top;
    // Subtracting barRectX, which now equals insets.left, removes the left inset, so a 210-wide
    // bar with insets 5 and 5 gives x 5 and width 200.
    barRectWidth -= (insets.right + barRectX);
    barRectHeight -= (insets.bottom + barRectY);

    // This is the superclass three-argument getAmountFull, not the one-argument override; its
    // result only places the text for paintString, while paintHorizontal computes its own fill
    // width.
    int amountFull = getAmountFull(insets, barRectWidth, barRectHeight);

    // Paint the bar (only horizontal orientation is supported).
    final JProgressBar pBar = (JProgressBar)c;
    // Any orientation other than HORIZONTAL throws Error, so bars using this UI must stay
    // horizontal.
    if(pBar.getOrientation() == pBar.HORIZONTAL)
    {
      // The bar is painted before the string so the text lands on top of the images.
      paintHorizontal(g, pBar);
      if( pBar.isStringPainted() )
        paintString(g, barRectX, barRectY, barRectWidth, barRectHeight, amountFull, insets);
    }
    else
      throw new Error("Vertical ProgressBar not implemented");
  }//endpaint

  /** Paint for horizontal orientation
    @param g graphics
    @param c (ProgressBar)
    */
  public void paintHorizontal(Graphics g, JProgressBar c)
  {
    final Dimension size = c.getSize();
    final Insets insets = c.getInsets();

    // Same inner rectangle as in paint; after the translate below, drawing uses x from 0 to
    // barRect.width.
    final Rectangle barRect = new Rectangle(size);
    barRect.x += insets.left;
    barRect.y += insets.top;
    barRect.width  -= (insets.right + barRect.x);
    barRect.height -= (insets.bottom + barRect.y);

    // The one-argument override uses the same inner width as barRect.width, so a full model gives
    // amountFull equal to barRect.width.
    int amountFull = getAmountFull(c);

    // Both flags start true and are cleared by the size checks below: leftVisible controls the
    // fill and mid, rightVisible the shadows, right track and border.
    boolean rightVisible = true;
    boolean leftVisible = true;

    // see what sections are visible
    if(amountFull <=
       (
         ThemeData.getImageData(c, "ProgressBar.Left").getWidth() +
         ThemeData.getImageData(c, "ProgressBar.Mid").getWidth()
       )
      )
    {
      // With Left 6 and Mid 5 pixels wide, amountFull values from 0 to 11 draw no fill, only the
      // left cap followed by the empty track.
      leftVisible = false;
    }

    // Near the end the shadows and border would not fit after the fill. With width 200, shadows 3
    // pixels each and a border of 2, the limit is 200 - 11 + 4 = 193, so any amountFull from 193
    // up is treated as full.
    if(amountFull >=
        (barRect.width -
         (
          ThemeData.getImageData(c, "ProgressBar.Shadow1").getWidth() +
          ThemeData.getImageData(c, "ProgressBar.Shadow2").getWidth() +
          ThemeData.getImageData(c, "ProgressBar.Shadow3").getWidth() +
          ThemeData.getImageData(c, "ProgressBar.Border").getWidth()
         ) + 4
        )
      )
    {
      // The fill is then stretched to the bar end. With width 200 and Mid 5, amountFull becomes
      // 200, so Mid covers 195 to 200.
      amountFull = barRect.width;
      // Clearing rightVisible skips the shadows, right track and border, so the mid piece ends
      // exactly at the bar's right edge.
      rightVisible = false;
    }

    // Paint the Frame
    g.translate(barRect.x, barRect.y);
    // pos is the x where the next slice starts, relative to the translated origin at the inner
    // top-left corner.
    int pos = 0;

    // Both branches share one layout: this one draws the static mA_ images, the other fetches each
    // image from ThemeData on every call and copies only the region its left, top, right and
    // bottom give.
    if(mMacVendor)
    {
      // Paint Left
      g.drawImage(
        mA_left,
        0,
        0,
        ThemeData.getImageData(c, "ProgressBar.Left").getWidth(),
        barRect.height,
        0,
        0,
        ThemeData.getImageData(c, "ProgressBar.Left").getWidth(),
        ThemeData.getImageData(c, "ProgressBar.Left").getHeight(),
        null
      );
      // After the left cap pos equals its width; if the fill stays hidden, the right track starts
      // here.
      pos += ThemeData.getImageData(c, "ProgressBar.Left").getWidth();

      if(leftVisible)
      {
        // The ten-argument drawImage scales the source rectangle onto the target one, so the fill
        // is stretched horizontally from the end of the left cap to the start of the mid piece and
        // vertically to the bar height.
        g.drawImage(
          mA_fill,
          ThemeData.getImageData(c, "ProgressBar.Left").getWidth(),
          0,
          amountFull - ThemeData.getImageData(c, "ProgressBar.Mid").getWidth(),
          barRect.height,
          0,
          0,
          ThemeData.getImageData(c, "ProgressBar.Fill").getWidth(),
          ThemeData.getImageData(c, "ProgressBar.Fill").getHeight(),
          null
        );

        // paint mid with exact width
        g.drawImage(
          mA_mid,
          amountFull - ThemeData.getImageData(c, "ProgressBar.Mid").getWidth(),
          0,
          amountFull,
          barRect.height,
          0,
          0,
          ThemeData.getImageData(c, "ProgressBar.Mid").getWidth(),
          ThemeData.getImageData(c, "ProgressBar.Mid").getHeight(),
          null
        );
        // Slices after the fill begin where it ends.
        pos = amountFull;
      }

      if(rightVisible)
      {
        // Shadows are drawn only next to a visible fill; without one, the right track follows the
        // left cap directly.
        if(leftVisible)
        {
          pos = amountFull;
          // The three shadow slices sit side by side at their own widths, each advancing pos by
          // that width.
          g.drawImage(
            mA_shadow1,
            pos,
            0,
            pos + ThemeData.getImageData(c, "ProgressBar.Shadow1").getWidth(),
            barRect.height,
            0,
            0,
            ThemeData.getImageData(c, "ProgressBar.Shadow1").getWidth(),
            ThemeData.getImageData(c, "ProgressBar.Shadow1").getHeight(),
            null
          );
          pos += ThemeData.getImageData(c, "ProgressBar.Shadow1").getWidth();

          g.drawImage(
            mA_shadow2,
            pos,
            0,
            pos + ThemeData.getImageData(c, "ProgressBar.Shadow2").getWidth(),
            barRect.height,
            0,
            0,
            ThemeData.getImageData(c, "ProgressBar.Shadow2").getWidth(),
            ThemeData.getImageData(c, "ProgressBar.Shadow2").getHeight(),
            null
          );
          pos += ThemeData.getImageData(c, "ProgressBar.Shadow2").getWidth();

          g.drawImage(
            mA_shadow3,
            pos,
            0,
            pos + ThemeData.getImageData(c, "ProgressBar.Shadow3").getWidth(),
            barRect.height,
            0,
            0,
            ThemeData.getImageData(c, "ProgressBar.Shadow3").getWidth(),
            ThemeData.getImageData(c, "ProgressBar.Shadow3").getHeight(),
            null
          );
          // pos is now amountFull plus the three shadow widths, where the stretched right track
          // begins.
          pos += ThemeData.getImageData(c, "ProgressBar.Shadow3").getWidth();
        }

        // Paint right
        g.drawImage(
          mA_right,
          pos,
          0,
          barRect.width - ThemeData.getImageData(c, "ProgressBar.Border").getWidth(),
          barRect.height,
          0,
          0,
          ThemeData.getImageData(c, "ProgressBar.Right").getWidth(),
          ThemeData.getImageData(c, "ProgressBar.Right").getHeight(),
          null
        );

        // The border keeps its own width flush with the right edge; the right track above ends
        // exactly where the border starts, so the two do not overlap.
        g.drawImage(
          mA_border,
          barRect.width - ThemeData.getImageData(c, "ProgressBar.Border").getWidth(),
          0,
          barRect.width,
          barRect.height,
          0,
          0,
          ThemeData.getImageData(c, "ProgressBar.Border").getWidth(),
          ThemeData.getImageData(c, "ProgressBar.Border").getHeight(),
          null
        );
      }
    }
    else
    {
      // Paint Left
      g.drawImage(
        FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "ProgressBar.Left")),
        0,
        0,
        ThemeData.getImageData(c, "ProgressBar.Left").getWidth(),
        barRect.height,
                                                 ThemeData.getImageData(c, "ProgressBar.Left").getLeft(),
                                                 ThemeData.getImageData(c, "ProgressBar.Left").getTop(),
                                                 ThemeData.getImageData(c, "ProgressBar.Left").getRight(),
                                                 ThemeData.getImageData(c, "ProgressBar.Left").getBottom(),
        null
      );
      // From here the layout and pos updates match the mMacVendor branch; only the image source
      // differs.
      pos += ThemeData.getImageData(c, "ProgressBar.Left").getWidth();

      if(leftVisible)
      {
        // The image comes from FrogLookAndFeel.getImageFromData for the ThemeData entry, and only
        // the entry's left/top/right/bottom region is copied, stretched into the same target
        // rectangle as in the mA_fill path.
        g.drawImage(
          FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "ProgressBar.Fill")),
          ThemeData.getImageData(c, "ProgressBar.Left").getWidth(),
          0,
          amountFull - ThemeData.getImageData(c, "ProgressBar.Mid").getWidth(),
          barRect.height,
                                                   ThemeData.getImageData(c, "ProgressBar.Fill").getLeft(),
                                                   ThemeData.getImageData(c, "ProgressBar.Fill").getTop(),
                                                   ThemeData.getImageData(c, "ProgressBar.Fill").getRight(),
                                                   ThemeData.getImageData(c, "ProgressBar.Fill").getBottom(),
          null
        );

        // paint mid with exact width
        g.drawImage(
          FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "ProgressBar.Mid")),
          amountFull - ThemeData.getImageData(c, "ProgressBar.Mid").getWidth(),
          0,
          amountFull,
          barRect.height,
                                                   ThemeData.getImageData(c, "ProgressBar.Mid").getLeft(),
                                                   ThemeData.getImageData(c, "ProgressBar.Mid").getTop(),
                                                   ThemeData.getImageData(c, "ProgressBar.Mid").getRight(),
                                                   ThemeData.getImageData(c, "ProgressBar.Mid").getBottom(),
          null
        );
        pos = amountFull;
      }

      if(rightVisible)
      {
        if(leftVisible)
        {
          pos = amountFull;
          g.drawImage(
            FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "ProgressBar.Shadow1")),
            pos,
            0,
            pos + ThemeData.getImageData(c, "ProgressBar.Shadow1").getWidth(),
            barRect.height,
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow1").getLeft(),
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow1").getTop(),
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow1").getRight(),
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow1").getBottom(),
            null
          );
          pos += ThemeData.getImageData(c, "ProgressBar.Shadow1").getWidth();

          g.drawImage(
            FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "ProgressBar.Shadow2")),
            pos,
            0,
            pos + ThemeData.getImageData(c, "ProgressBar.Shadow2").getWidth(),
            barRect.height,
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow2").getLeft(),
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow2").getTop(),
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow2").getRight(),
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow2").getBottom(),
            null
          );
          pos += ThemeData.getImageData(c, "ProgressBar.Shadow2").getWidth();

          g.drawImage(
            FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "ProgressBar.Shadow3")),
            pos,
            0,
            pos + ThemeData.getImageData(c, "ProgressBar.Shadow3").getWidth(),
            barRect.height,
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow3").getLeft(),
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow3").getTop(),
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow3").getRight(),
                                                   ThemeData.getImageData(c, "ProgressBar.Shadow3").getBottom(),
            null
          );
          pos += ThemeData.getImageData(c, "ProgressBar.Shadow3").getWidth();
        }

        // Paint right
        g.drawImage(
          FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "ProgressBar.Right")),
          pos,
          0,
          barRect.width - ThemeData.getImageData(c, "ProgressBar.Border").getWidth(),
          barRect.height,
                                                   ThemeData.getImageData(c, "ProgressBar.Right").getLeft(),
                                                   ThemeData.getImageData(c, "ProgressBar.Right").getTop(),
                                                   ThemeData.getImageData(c, "ProgressBar.Right").getRight(),
                                                   ThemeData.getImageData(c, "ProgressBar.Right").getBottom(),
          null
        );

        g.drawImage(
          FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "ProgressBar.Border")),
          barRect.width - ThemeData.getImageData(c, "ProgressBar.Border").getWidth(),
          0,
          barRect.width,
          barRect.height,
                                                   ThemeData.getImageData(c, "ProgressBar.Border").getLeft(),
                                                   ThemeData.getImageData(c, "ProgressBar.Border").getTop(),
                                                   ThemeData.getImageData(c, "ProgressBar.Border").getRight(),
                                                   ThemeData.getImageData(c, "ProgressBar.Border").getBottom(),
          null
        );
      }
    }
    // Undoing the translate restores the caller's origin; paint passes the same Graphics to
    // paintString right after, with untranslated coordinates.
    g.translate(-barRect.x, -barRect.y);
  }//endpaintHorizontal

  /**
   * Foreground color of the progress string.
   *@return the UIManager color "Tree.background2"
   */
  protected Color getSelectionForeground()
  {
    // BasicProgressBarUI.paintString uses this color for the part of the text lying over the
    // filled area; UIManager.getColor returns null when the key is not set.
    return UIManager.getColor("Tree.background2");
  }//endgetSelectionForeground

  /**
   * Background color of the progress string.
   *@return the UIManager color "Table.gridColor"
   */
  protected Color getSelectionBackground() {
    // paintString draws the whole text in this color first, so it shows wherever the text lies
    // over the unfilled track.
    return UIManager.getColor("Table.gridColor");
  }//endgetSelectionBackground

  /**
   * initialize the images
   */
  public void initializeImages()
  {
  }
}//endclass FrogProgressBarUI
