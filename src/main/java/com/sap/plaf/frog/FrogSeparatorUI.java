/*
 * Paints Swing separators from theme image pieces, and draws plain lines only for vertical
 * separators outside a toolbar. installDefaults loads the shared popup-menu border images once
 * into static fields. paint chooses a branch by orientation, by the ToolbarSeparator client
 * property and by the flag set from FrogLookAndFeel.isMACOS9. getPreferredSize sizes horizontal
 * separators to the height of the middle theme image. Theme images are looked up per component
 * through ThemeData on every paint, while getImageDataResources builds a cached array of four
 * theme images without a component.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

public class FrogSeparatorUI extends BasicSeparatorUI {
  public final static String __PerforceId = "$Id$";

  /**
   * Set to true in initializeImageData when FrogLookAndFeel.isMACOS9 reports true, and never reset
   * in this class; it selects the SystemHueShift drawing branches in paint.
   */
  private static boolean mMacVendor      = false;
  /**
   * Left and right popup-menu border images taken from FrogBorders.PopupMenuDockedBorder and
   * shared by all instances. paint uses their widths to place the end caps, so they must be loaded
   * before the first horizontal separator outside a toolbar is painted.
   */
  private static FrogImageData mLB;
  private static FrogImageData mRB;
  private static FrogImageData mSeparator_L = null;
  private static FrogImageData mSeparator_M = null;
  private static FrogImageData mSeparatorHorz_M = null;
  private static FrogImageData mSeparator_R = null;
  /**
   * Cache filled by getImageDataResources on its first call; null until then.
   */
  protected static FrogImageData[] mImageDataResources;
  /**
   * Static, so image setup runs on the first installDefaults of any separator and never again.
   * getImageDataResources calls initializeImageData itself without setting this flag.
   */
  protected static boolean mDefaultsInitialized = false;    

  /**
   * A new UI for each separator, although the image state above is static and shared by all of
   * them.
   */
  public static ComponentUI createUI (JComponent c) {
    return new FrogSeparatorUI();
  }

  protected void installDefaults (JSeparator s) {
    LookAndFeel.installColors(s, "Separator.background", "Separator.foreground");

    if (!mDefaultsInitialized) {
        initializeImageData();
        mDefaultsInitialized = true;
    }
  }
    
  public void paint (Graphics g, JComponent c) {
    Dimension s = c.getSize();
    if(((JSeparator)c).getOrientation()==JSeparator.VERTICAL) {
      if (c.getClientProperty("ToolbarSeparator") != null) {
        // The toolbar image is stretched from x=3 to width-4 and centred vertically: for a
        // separator 24 pixels high and an image 10 pixels high it spans y=7 to 17. The left, top,
        // right and bottom of the image data give the source rectangle within the image that
        // FrogLookAndFeel returns.
        g.drawImage(FrogLookAndFeel.getImageFromData(c,ThemeData.getImageData(c, "Toolbar.Separator")),3,s.height/2-ThemeData.getImageData(c, "Toolbar.Separator").getHeight()/2,s.width-4,s.height/2+ThemeData.getImageData(c, "Toolbar.Separator").getHeight()/2,ThemeData.getImageData(c, "Toolbar.Separator").getLeft(),ThemeData.getImageData(c, "Toolbar.Separator").getTop(),ThemeData.getImageData(c, "Toolbar.Separator").getRight(),ThemeData.getImageData(c, "Toolbar.Separator").getBottom(),null);
      } else {
        // Two one-pixel lines, foreground at x=0 and background at x=1, which is why
        // getPreferredSize reports a width of 2 for vertical separators.
        g.setColor(c.getForeground());
        g.drawLine(0,0,0,s.height);
        g.setColor(c.getBackground());
        g.drawLine(1,0,1,s.height);
      }
    } else {
      if (c.getClientProperty("ToolbarSeparator") != null) { // Toolbar horizontal separator
        if(mMacVendor) {
          // The macOS 9 branch draws the whole cropped image, from source 0,0 to its width and
          // height, instead of the image data's source rectangle, into the same centred
          // destination.
          g.drawImage(SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M")),3,s.height/2-ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getHeight()/2,s.width-4,s.height/2+ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getHeight()/2,0,0,ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getWidth(),ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getHeight(), null);
        } else {
          g.drawImage(FrogLookAndFeel.getImageFromData(c,ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M")),3,s.height/2-ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getHeight()/2,s.width-4,s.height/2+ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getHeight()/2,ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getLeft(),ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getTop(),ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getRight(),ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getBottom(),null);
        }
      } else {
        // A horizontal separator outside a toolbar is built from a stretched middle piece, then
        // border images at both ends, then end caps just inside them. Later draws cover earlier
        // ones where they overlap.
        if(mMacVendor) {
          // Unlike the other branch, the middle piece spans the full width and the border images
          // are always drawn.
          g.drawImage(SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PopupMenu.Separator.M")),0,0,s.width, s.height,0,0,ThemeData.getImageData(c, "PopupMenu.Separator.M").getWidth(),ThemeData.getImageData(c, "PopupMenu.Separator.M").getHeight(), null);
          g.drawImage(SystemHueShift.getCropImage(c, mRB),s.width-mRB.getWidth(),0,s.width,s.height,0,0,mRB.getWidth(),mRB.getHeight(),null); 
          g.drawImage(SystemHueShift.getCropImage(c, mLB),0,0,mLB.getWidth(),s.height,0,0,mLB.getWidth(),mLB.getHeight(),null); 
          g.drawImage(SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PopupMenu.Separator.L")),mLB.getWidth(),0,(mLB.getWidth()+ThemeData.getImageData(c, "PopupMenu.Separator.L").getWidth()),s.height,0,0,ThemeData.getImageData(c, "PopupMenu.Separator.L").getWidth(),ThemeData.getImageData(c, "PopupMenu.Separator.L").getHeight(),null);
          g.drawImage(SystemHueShift.getCropImage(c, ThemeData.getImageData(c, "PopupMenu.Separator.R")),s.width-mRB.getWidth()-ThemeData.getImageData(c, "PopupMenu.Separator.R").getWidth(),0,s.width-mRB.getWidth(),s.height,0,0,ThemeData.getImageData(c, "PopupMenu.Separator.R").getWidth(),ThemeData.getImageData(c, "PopupMenu.Separator.R").getHeight(),null);
        }
        else {
          // The middle piece is stretched from x=2 to width-2 over the full height.
          g.drawImage(FrogLookAndFeel.getImageFromData(c,ThemeData.getImageData(c, "PopupMenu.Separator.M")),2,0,s.width-2, s.height,ThemeData.getImageData(c, "PopupMenu.Separator.M").getLeft(),ThemeData.getImageData(c, "PopupMenu.Separator.M").getTop(),ThemeData.getImageData(c, "PopupMenu.Separator.M").getRight(),ThemeData.getImageData(c, "PopupMenu.Separator.M").getBottom(), null);
          // The border images are left out when the separator is painted through a
          // CellRendererPane, as happens when it is used as a renderer.
          if(!(c.getParent() instanceof CellRendererPane)) {
            int gap = 0;
            g.drawImage(FrogLookAndFeel.getImageFromData(c, mRB),s.width-mRB.getWidth()+gap,0,s.width,s.height,mRB.getLeft(),mRB.getTop(),mRB.getRight()-gap,mRB.getBottom(),null); 
            g.drawImage(FrogLookAndFeel.getImageFromData(c, mLB),0,0,mLB.getWidth()-gap,s.height,mLB.getLeft()+gap,mLB.getTop(),mLB.getRight(),mLB.getBottom(),null); 
          }
          // The left cap starts where the left border ends, so a 3-pixel border and a 5-pixel cap
          // cover x=3 to 8. The right cap mirrors this and ends at the width minus the right
          // border's width. Both caps use the widths of mLB and mRB even when the borders were
          // skipped.
          g.drawImage(FrogLookAndFeel.getImageFromData(c,ThemeData.getImageData(c, "PopupMenu.Separator.L")),mLB.getWidth(),0,(mLB.getWidth()+ThemeData.getImageData(c, "PopupMenu.Separator.L").getWidth()),s.height,ThemeData.getImageData(c, "PopupMenu.Separator.L").getLeft(),ThemeData.getImageData(c, "PopupMenu.Separator.L").getTop(),ThemeData.getImageData(c, "PopupMenu.Separator.L").getRight(),ThemeData.getImageData(c, "PopupMenu.Separator.L").getBottom(),null);
          g.drawImage(FrogLookAndFeel.getImageFromData(c,ThemeData.getImageData(c, "PopupMenu.Separator.R")),s.width-mRB.getWidth()-ThemeData.getImageData(c, "PopupMenu.Separator.R").getWidth(),0,s.width-mRB.getWidth(),s.height,ThemeData.getImageData(c, "PopupMenu.Separator.R").getLeft(),ThemeData.getImageData(c, "PopupMenu.Separator.R").getTop(),ThemeData.getImageData(c, "PopupMenu.Separator.R").getRight(),ThemeData.getImageData(c, "PopupMenu.Separator.R").getBottom(),null);
        }
      }
    }
  }

  public Dimension getPreferredSize (JComponent c) {
    // Vertical gives width 2 for the two lines and height 0, leaving the height to the layout.
    // Horizontal gives the height of the middle image for c and width 0.
    if(((JSeparator)c).getOrientation()==JSeparator.VERTICAL) 
      return new Dimension(2,0);
    else
      return new Dimension(0,ThemeData.getImageData(c, "PopupMenu.Separator.M").getHeight());
  }

  private static void initializeImageData() {
    // Only ever sets mMacVendor to true, so a later call cannot clear it. The border images are
    // fetched again on each call.
    if (FrogLookAndFeel.isMACOS9()) {
      mMacVendor = true;    
    }

    mLB = FrogBorders.PopupMenuDockedBorder.getLBImage();
    mRB = FrogBorders.PopupMenuDockedBorder.getRBImage();
  }

  public static FrogImageData[] getImageDataResources() {

    // Built once and then returned as is on every later call. The lookups pass no component, so
    // the array holds whatever ThemeData returns for a null component.
    if (mImageDataResources == null) {
      initializeImageData();

      FrogImageData[] datas = { ThemeData.getImageData(null,"PopupMenu.Separator.L"),
                            ThemeData.getImageData(null, "PopupMenu.Separator.M"),
                            ThemeData.getImageData(null, "PopupMenu.Separator.R"),
                            ThemeData.getImageData(null, "Toolbar.SeparatorHorz.M") };
      mImageDataResources = datas;
    }

    return mImageDataResources;
  }
}
