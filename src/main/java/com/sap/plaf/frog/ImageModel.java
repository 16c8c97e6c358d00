package com.sap.plaf.frog;

import java.awt.Image;
import java.awt.image.IndexColorModel;

/**
 * A loaded sheet together with the palette it was filtered with, as FrogGIFReader holds it per
 * theme and path. The image is null after a failed load.
 */
class ImageModel
{
  private Image mImage;
  private IndexColorModel mModel;

  ImageModel(Image image, IndexColorModel model)
  {
    mImage = image;
    mModel = model;
  }

  Image getImage()
  {
    return mImage;
  }

  IndexColorModel getModel()
  {
    return mModel;
  }
}
