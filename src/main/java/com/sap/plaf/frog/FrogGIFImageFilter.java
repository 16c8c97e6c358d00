package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RGBImageFilter;

import javax.swing.plaf.ColorUIResource;

/**
 * FrogGIFImageFilter acts as an GIF filter. There an IndexColorModel will
 * be created for every new theme and the Frog GIF reader will be confronted
 * with the new IndexColorModel.
 */
public class FrogGIFImageFilter extends RGBImageFilter {

  static final public String __PerforceId = "$Id$";

  /** The Frog GIF reader. */
  static FrogGIFReader mFrogReader = null;

  /** The IndexColorModel for the theme. */
  static IndexColorModel mCurrentColorModel = null;

  /** Indicates if the model should be recalculated. */
  static boolean mCanColorModelCalculated = true;

  /** If set the theme colors should be used. */
  static boolean mTakeThemeColors = true;

  /** If set the preview color set should be used. */
  static boolean mCalculatePreview = false;

  /** Indicates if a full image was loaded. */
  boolean mImageComplete = false;

  /** The image path */
  String mImagePath = null;

  /** The index color pixels as bytes. */
  byte[] mBytePixels;

  /** The width of the image. */
  int mImageWidth;

  /** The height of the image. */
  int mImageHeight;

  /** The array with the current theme colors. */
  static ColorUIResource[] mThemeColors = null;

  /** The array with the colors of a look and feel different to teh current one. */
  static ColorUIResource[] mPreviewColors = null;

  /**
   * FrogGIFImageFilter constructor.
   * @param  reader The Frog GIF reader.
   * @param  imagePath The path of the filtered image.
   */
  public FrogGIFImageFilter(FrogGIFReader reader, String imagePath) {
    // Filter every index color with its associated color from the palette.
    // If set to false the filter would not return an index, but the RGB value.
    // We would need to override filterRGB()
    canFilterIndexColorModel = true;

    // This path becomes the key under which imageComplete stores the byte image.
    mImagePath = imagePath;

    // Only the first reader passed in is kept; the field is static and shared by all filters.
    if (mFrogReader == null) {
      mFrogReader = reader;
    }
  }

  /**
   * If set to true, a new ColorModel will be calculated.
   * @param calculate Indicates if recalculation of the color model is needed.
   */
  public static void calculateNewColorModel(boolean calculate) {
    mCanColorModelCalculated = calculate;
  }

  /**
   * If set to true, a new ColorModel will be calculated containing the preview colors.
   * @param calculate If true preview colors should be calculated.
   */
  public static void calculatePreview(boolean calculate) {
    mCalculatePreview = calculate;
  }

  /**
   * If set to true theme colors will be used.
   * @param takeTheme Indicates if theme colors should be taken for current color model.
   */
  public static void takeThemeColors(boolean takeTheme) {
    mTakeThemeColors = takeTheme;
  }

  /**
   * Sets the colors of the new theme.
   * @param newTheme The new theme.
   */
  public static void setTheme(HueShiftTheme newTheme) {
    mThemeColors = newTheme.getColors();
  }

  /**
   * Sets the preview colors.
   * @param previewTheme The preview theme.
   */
  public static void setPreviewTheme(HueShiftTheme previewTheme) {
    mPreviewColors = previewTheme.getColors();
  }

  /**
   * Overrides the filter method which provides the one color to one new color translation.
   *
   * @param  model The ColorModel of the current image.
   *
   * @return The new IndexColorModel as the result of the filter operation.
   */
  public IndexColorModel filterIndexColorModel(IndexColorModel model) {
    // The model is recomputed only while this flag is set. After one calculation both flags are
    // reset. Later images then reuse mCurrentColorModel until calculateNewColorModel(true) is
    // called again, and a takeThemeColors(false) affects only that one calculation.
    if (mCanColorModelCalculated) {
      mCurrentColorModel = calculateColorModel(model, mThemeColors);

      // The reader receives the model only when a reader is registered and the calculation
      // produced a model.
      if (mFrogReader != null) {
        // first calculate the new color model for this image
        if (mCurrentColorModel != null) {
          // set the new color model for the current theme in Frogreader
          FrogGIFReader.setColorModel(mCurrentColorModel);
        }
      }
      calculateNewColorModel(false);
      takeThemeColors(true);
    }
    else {
      // A preview model is computed once per request from the preview colors. It is returned
      // without replacing the cached model.
      if (mCalculatePreview) {
        calculatePreview(false);
        return calculateColorModel(model, mPreviewColors);
      }
    }
    // This can be null when no model has been calculated or set yet.
    return mCurrentColorModel;
  }


  /**
   * Overrides the filter method which provides the one pixel to one new pixel translation.
   * The index image is not touched.
   *
   * @param  x     The given x coordinate.
   * @param  y     The given y coordinate.
   * @param  rgb   The given color.
   *
   * @return The rgb value, the input value.
   */
  public int filterRGB(int x, int y, int rgb) {
    // RGB values pass through unchanged; recoloring happens only through the index color model.
    return rgb;
  }

  /**
   * Filter filterRGBPixels.
   * Simply calls super and does nothing else.
   * @param x x is the X coordinate of the upper-left corner of the area of
   * pixels to be filtered.
   * @param y y is the Y coordinate of the upper-left corner of the area of
   * pixels to be filtered.
   * @param w w is the width of the area of pixels.
   * @param h h is the height of the area of pixels.
   * @param pixels pixels is the array of pixels to be filtered.
   * @param offset offset is the offset into the pixels array.
   * @param scansize scansize is the scanline stride for the original image.
   */
  public void filterRGBPixels(int x, int y, int w, int h, int[] pixels, int offset, int scansize) {
    super.filterRGBPixels(x, y, w, h, pixels, offset, scansize);
  }

  /**
   * Filter setPixels to store the byte pixels before calling super.
   * @param srcX X coordinate of the upper-left corner of the area of pixels to be filtered.
   * @param srcY Y coordinate of the upper-left corner of the area of pixels to be filtered.
   * @param srcW Width of the area of pixels.
   * @param srcH Height of the area of pixels.
   * @param srcModel The color model used for the pixels.
   * @param srcPixels The array of pixels to be filtered.
   * @param srcOff The offset into the pixels array.
   * @param srcScan The scanline stride for the original image.
   */
  public synchronized void setPixels(int srcX, int srcY, int srcW, int srcH, ColorModel srcModel, byte[] srcPixels,
                                     int srcOff, int srcScan) {
    // We check if this image is already stored. If yes we do not
    // need to fill the byte array.
    if (!FrogGIFReader.hasByteImage(mImagePath)) {
      // The buffer is allocated once per filter, using the size from setDimensions, which
      // producers call before setPixels. It is row-major, width times height.
      if (mBytePixels == null) {
        mBytePixels = new byte[mImageWidth * mImageHeight];
      }
      // Lets copy all src values in the byte array.
      for (int x = srcX; x < (srcX + srcW); x++) {
        for (int y = srcY; y < (srcY + srcH); y++) {
          // Copies the source rectangle into the full-image buffer: with width 10, pixel (3, 2)
          // lands at 2*10+3 = 23. On the source side, srcScan is the row stride, starting at
          // srcOff.
          mBytePixels[(y * mImageWidth) + x] = srcPixels[((y - srcY) * srcScan) + (x - srcX) + srcOff];
        }
      }
    }
    if (FrogGIFReader.isTrace()) {
      System.err.println("FrogGIFImageFilter.setPixels()" +
                         "   this: " + this +
                         "   mPixels: " + mBytePixels +
                         " mImageWidth: " + mImageWidth +
                         " mImageHeight: " + mImageHeight);
    }
    // The index pixels are still forwarded, so the consumer receives them with the filtered color
    // model.
    super.setPixels(srcX, srcY, srcW, srcH, srcModel, srcPixels, srcOff, srcScan);
  }


  /**
   * Filter setDimensions to remember the image size before calling super.
   * @param width The width of the (possibly scaled) image.
   * @param height The height of the (possibly scaled) image.
   */
  public void setDimensions(int width, int height) {
    mImageWidth = width;
    mImageHeight = height;
    super.setDimensions(width, height);
  }

  /**
   * Sets the default on the color model. Needed to be called if color models
   * different to the default one are used.
   * @param model The new default color model for this filter.
   */
  public static void setFrogColorModel(IndexColorModel model) {
    mCurrentColorModel = model;
  }

  /**
   * Called when the full image was loades. We decide if we store the image.
   */
  public void imageComplete(int status) {
    // Only a fully decoded static image is stored; other statuses just pass on. A path that is
    // already stored is left untouched.
    if (status == java.awt.image.ImageConsumer.STATICIMAGEDONE) {
      if (FrogGIFReader.isTrace()) {
        System.err.println("FrogGIFImageFilter.imageComplete()" +
                           "   mImagePath: " + mImagePath +
                           "   mBytePixels: " + mBytePixels);
      }

      // Store the image as byte array if it is not yet stored.
      FrogGIFReader.storeImageAsByteArray(mImagePath, mBytePixels, mImageWidth, mImageHeight);
    }
    super.imageComplete(status);
  }

  /**
   * Calculates the index color from an IndexColorModel.
   * @param model The IndexColorModel to recalculate.
   */
  private IndexColorModel calculateColorModel(IndexColorModel model, ColorUIResource[] themeColors) {

    byte reds[] = new byte[model.getMapSize()];
    byte greens[] = new byte[model.getMapSize()];
    byte blues[] = new byte[model.getMapSize()];
    model.getReds(reds);
    model.getGreens(greens);
    model.getBlues(blues);

    int j = 0;

    if (themeColors != null && mTakeThemeColors) {
      // Palette indices 73 to 95 (23 entries) take themeColors[0] to themeColors[22] in order. The
      // palette needs at least 96 entries and the theme at least 23 colors, otherwise an index
      // exception follows. Components from 0 to 255 keep their bits in the byte cast.
      for (int i = 73; i < 96; i++) {
        // transform each red, green and blue value to the new value at this position
        reds[i] = (byte) themeColors[j].getRed();
        greens[i] = (byte) themeColors[j].getGreen();
        blues[i] = (byte) themeColors[j].getBlue();
        j++;
      }
    }

    // Pixel size, map size and transparent index are kept from the source. Per-entry alpha other
    // than the transparent index is not carried over.
    return new IndexColorModel(model.getPixelSize(), model.getMapSize(), reds, greens, blues, model.getTransparentPixel());
  }

}
