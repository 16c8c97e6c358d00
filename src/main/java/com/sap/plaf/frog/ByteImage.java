package com.sap.plaf.frog;

/**
 * The palette indices of a loaded sheet, row-major, as FrogGIFImageFilter collects them.
 */
class ByteImage
{
  private byte[] mPixels;
  private int mWidth;
  private int mHeight;

  ByteImage(byte[] pixels, int width, int height)
  {
    mPixels = pixels;
    mWidth = width;
    mHeight = height;
  }

  /**
   * @param index y * width + x
   * @return the palette index at that pixel, 0 to 255
   */
  int getByte(int index)
  {
    return mPixels[index] & 0xFF;
  }

  int getWidth()
  {
    return mWidth;
  }

  public String toString()
  {
    return "ByteImage[" + mWidth + "x" + mHeight + "]";
  }
}
