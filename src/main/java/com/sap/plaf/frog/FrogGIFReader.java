package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;
import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.IndexColorModel;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;

/**
 * FrogGIFReader reads an image and evaluates the palette to calculate a color from the corresponding
 * palette. The palette values are also written to an internal palette. These values are
 * used by getColor-methods which should return the value of a theme independent on
 * the current theme.
 */
public class FrogGIFReader extends Component {

  static final public String __PerforceId = "$Id$";

  /** The GIF filter which is associated with the current loaded image. */
  private static FrogGIFImageFilter mImageFilter;

  /** The reader for the images. */
  protected static FrogGIFReader mFrogGIFReader;

  /** The IndexColorModel for the theme. */
  public static IndexColorModel mColorModel = null;

  /** The hue shift base theme name. For the default theme we dont want to do all the
   * image watermaskings all the time. We do it only once for this particular theme.
   **/
  private static boolean mHueShiftOfDefaultTheme = false;

  /** Holds all images without registering copies. */
  static private Hashtable mImageHolder = new Hashtable(9);

  /** Holds all images as byte arrays. */
  static protected Hashtable mByteImageHolder = new Hashtable(9);

  /**
   * Indicates if debugging output should be written.
   * FOR DEVELOPERS ONLY!
   */
  private static boolean mTrace = false;

  // cached class object used to get the classloader
  static Class mReaderClass;

  /**
   * Constructor to instanciate the FrogGIFReader.
   */
  public FrogGIFReader() {
    // An instance built by this constructor becomes the shared reader that getCropImage uses as
    // its MediaTracker target. Since loadImage creates one per call, it is the most recently
    // created one.
    mFrogGIFReader = this;
  }


  /**
   * Constructor that does nothing.
   * @param unused Unused dummy parameter.
   */
  public FrogGIFReader(JComponent unused) {
    // This constructor does not register the instance as the shared reader.
    ;
  }

  /**
   * Return a local URL from the given JAR path so that the local images are read
   * instead of the images from the jar.
   * @param path The path to image file in jar.
   * @param theme The hue shift theme definitions.
   **/
  public static String calculateLocalPath(HueShiftTheme theme, String path) {
    String newPath = "";
    // Only the root theme name picks the folder; any other root theme uses the default folder.
    if (theme.getRootThemeName().equals("Streamline")) {
      newPath = "resources/" + "2002" + "/images/" + path.substring(9, path.indexOf("bmp")) + "gif";
    }
    else {
      if (theme.getRootThemeName().equals("Tradeshow")) {
        newPath = "resources/" + "tradeshow" + "/images/" + path.substring(9, path.indexOf("bmp")) + "gif";
      }
      else {
        newPath = "resources/" + "default" + "/images/" + path.substring(9, path.indexOf("bmp")) + "gif";
      }
    }

    return newPath;

  }

  /**
   * Inidcates a look and feel change where we need to recalculte the model for the default
   * look and feel.
   **/
  public static void calculateNewColorModel(boolean recalc) {
    mHueShiftOfDefaultTheme = recalc;
  }

  /**
   * Returns the desired Image. It looks for the current HueShiftTheme and takes the associated
   * hue shifted image.
   * @param c The JComponent we want to look up the image for
   * @param path The desired path plus image name.
   * @return The desired Image.
   */
  public static Image getImage(JComponent c, String path) {

    // The same displayed theme selects both the image folder and the cache entry.
    return getRequestedImage(SystemHueShift.getDisplayedTheme(c),
                             calculateLocalPath(SystemHueShift.getDisplayedTheme(c), path));
  }

  /**
   * Returns the desired Image. It looks for the current HueShiftTheme and takes the associated
   * hue shifted image.
   * @param c The JComponent we want to look up the image for
   * @param path The desired path plus image name.
   * @return The desired Image.
   */
  public static Image getImageForComp(JComponent c, String path) {
    String localPath = null;
    localPath = calculateLocalPath(SystemHueShift.getDisplayedTheme(c), path);

    return getRequestedImage(SystemHueShift.getDisplayedTheme(c), localPath);
  }


  /**
   * Returns the desired Image. It looks for the current HueShiftTheme and takes the associated
   * hue shifted image.
   * We come here from getCropImage so we have to make sure that we call the
   * localPath transformation before we do the theme specific label lookup.
   * @param theme The HueShiftTheme we want to look up the image for
   * @param path The new path to the (resource lookup enabled) and optimized image we want to use.
   * @return The desired Image.
   */
  static protected Image getRequestedImage(HueShiftTheme theme, String path) {
    HueShiftTheme requestedTheme = theme;

    String pathEntry = path;


    // A null theme means the current theme.
    if (requestedTheme == null) {
      requestedTheme = FrogHueShift.getCurrentTheme();
    }

    // For picture holding we mask the theme name.
    pathEntry = requestedTheme.getName() + "." + path;

    // When flagged, a theme masked as default empties the whole image cache so that every image is
    // rebuilt. The filter is told not to recalculate until a cache miss below sets the flag again.
    if (mHueShiftOfDefaultTheme) {
      Enumeration e = mImageHolder.keys();

      while (e.hasMoreElements()) {
        String key = (String) e.nextElement();

        // If the requested theme is masked as the default theme all held images are removed
        // so that they get reconstructed.
        if (requestedTheme.isMaskedAsDefaultTheme()) {
          mImageHolder.remove(key);
        }
      }
      FrogGIFImageFilter.calculateNewColorModel(false);
    }


    // The cache key is the theme name plus the path, so the same file is held once per theme.
    if (mImageHolder.get(pathEntry) == null) {
      FrogGIFImageFilter.setTheme(requestedTheme);

      if (path.endsWith("saptbgnd.gif")) {
        // Do not use the theme colors for the background image. The default model must be used to
        // define the canvas color. Without doing this the index color of the index image would be
        // replaced by the shifted theme color.
        FrogGIFImageFilter.takeThemeColors(false);
      }


      // true.  use theme colors from new LNF
      FrogGIFImageFilter.calculateNewColorModel(true);

      // Theme, color flags and recalculation must be set before loading. The filter reads them
      // while the MediaTracker waits, and it publishes its model through setColorModel before
      // loadImage returns.
      Image image = loadImage(path);
      // mColorModel is captured after the load, so the held image keeps the model it was filtered
      // with. A failed load is held as a null image.
      ImageModel imageModel = new ImageModel(image, mColorModel);
      // The key of the held image includes the name of the theme.
      mImageHolder.put(pathEntry, imageModel);


      if (path.endsWith("saptbgnd.gif")) {
        FrogGIFImageFilter.takeThemeColors(true);
        FrogGIFImageFilter.setFrogColorModel(mColorModel);
      }

      // false.  do not use the theme colors for the next gif until enforced
      FrogGIFImageFilter.calculateNewColorModel(false);
      // false.  repeat nothing until enforced
      calculateNewColorModel(false);
    }
    else {
      // We found an image for this theme.
      // We have to reset the color model if the model has changed.
      if (mColorModel != ((ImageModel) mImageHolder.get(pathEntry)).getModel()) {
        // On a cache hit, the model stored with the image is restored so palette lookups match its
        // theme. setColorModel may still keep the previous model.
        setColorModel(((ImageModel) mImageHolder.get(pathEntry)).getModel());
      }
      // The filter's default model follows this, for later loads that skip recalculation.
      FrogGIFImageFilter.setFrogColorModel(mColorModel);
    }

    return ((ImageModel) mImageHolder.get(pathEntry)).getImage();

  }


  /**
   * Returns a desired cropped Image.
   * @param c The PLAF component calling this getCropImage.
   * @param data triple of left right offset and imagepath
   * @return desired cropped Image
   */
  synchronized static public Image getCropImage(JComponent c, FrogImageData data) {
    return getCropImage(SystemHueShift.getDisplayedTheme(c),
                        data.getLeft(),
                        data.getTop(),
                        data.getRight(),
                        data.getBottom(),
                        data.getPath());
  }


  /**
   * Returns a desired cropped Image.
   * @param theme The theme
   * @param left The new left offset
   * @param top The new top offset
   * @param right The new right offset
   * @param bottom The new bottom offset
   * @param path path to image
   * @return desired cropped Image
   */
  synchronized static public Image getCropImage(HueShiftTheme theme,
                                                int left, int top, int right, int bottom,
                                                String path) {

    // The method is synchronized on the class, so concurrent crop requests do not interleave the
    // static filter and cache state.
    if (mTrace) {
      System.err.println("GIFReader.getCropImage:" +
                         " theme: " + theme +
                         " left: " + left +
                         " top: " + top +
                         " right: " + right +
                         " bottom: " + bottom +
                         " path: " + path);
    }

    ImageProducer ip = getRequestedImage(theme, calculateLocalPath(theme, path)).getSource();

    // The shared reader serves only as the MediaTracker target. It is read after the image request,
    // which creates it when no image has been loaded yet.
    FrogGIFReader reader = mFrogGIFReader;
    MediaTracker mediaTracker = new MediaTracker(reader);
    // Right and bottom are exclusive: left 4 and right 20 give a width of 16.
    CropImageFilter imgf = new CropImageFilter(left, top, (right - left), (bottom - top));
    ip = new FilteredImageSource(ip, imgf);

    Image cropImage = Toolkit.getDefaultToolkit().createImage(ip);

    try {
      mediaTracker.addImage(cropImage, 0);
      // This blocks until the crop is produced. On an exception, the error is printed and the
      // possibly incomplete image is still returned.
      mediaTracker.waitForID(0);
    }
    catch (Exception e) {
      System.err.println("FrogGIFReader.read: Can't create cropped image");
      e.printStackTrace();
    }

    return cropImage; // return Image copied to memory
  }

  /**
   * Returns a desired cropped Image.
   * @param left The new left offset
   * @param top The new top offset
   * @param right The new right offset
   * @param bottom The new bottom offset
   * @param path path to image
   * @return desired cropped Image
   */
  static public Image getCropImage(int left, int top, int right, int bottom, String path) {
    // Uses the current theme instead of a component's displayed theme.
    return getCropImage(FrogHueShift.getCurrentTheme(), left, top, right, bottom, path);
  }


  /**
   * Returns the color for a given index of the corresponding color map of the image.
   * If the color map is not set we return null.
   * @param index The index of the color map.
   * @return The requested color as ColorUIResource.
   */
  public static final ColorUIResource getColor(int index) {
    // If a color model is set we chose the appropriate color

    if (mColorModel != null) {
      // Reads from the model of the most recently loaded or restored image. Color(int) treats the
      // value as opaque RGB, so palette alpha is dropped.
      return new ColorUIResource(mColorModel.getRGB(index));
    }
    else {
      return null;
    }
  }

  /**
   * Returns the color for a given index of the corresponding color map of the image.
   * This method calls the theme related hue shift version for the theme color indices 73 to 95.
   * @param c The JComponent we want to get color for.
   * @param index The index of the color map.
   * @return The requested color as ColorUIResource.
   */
  public static ColorUIResource getColor(JComponent c, int index) {
    // Indices 73 to 95 are the entries the filter replaces with theme colors. They come from the
    // component's theme rather than from the last loaded palette.
    if ((index >= 73) && (index <= 95)) {
      return SystemHueShift.getColor(c, index);
    }
    return getColor(index);
  }


  /**
   * Returns the color for a given coordinate in the image at the
   * given path.
   * @param c The JComponent we want to get color for.
   * @param path The path to the desired image.
   * @param x The x position in the image.
   * @param y The y position in the image.
   * @return The requested color, or null for a transparent palette entry.
   */
  public static ColorUIResource getColor(JComponent c, String path, int x, int y) {

    // Get a byte image from the buffer. This is the resource which was desired for the loaded image.
    int paletteIndex = 0;
    // Byte images are keyed by local path without the theme name. One index buffer serves every
    // theme, since theming only replaces palette entries.
    ByteImage data = null;

    // Seek the desired image. If it is not already loaded we make sure that
    // is loaded
    FrogLookAndFeel.getImageForComp(c, path);

    // The corresponding binary image
    data = (ByteImage) mByteImageHolder.get(calculateLocalPath(SystemHueShift.getDisplayedTheme(c), path));

    if (data != null) {
      // The index is row-major, y * width + x; x and y are not range-checked here.
      paletteIndex = data.getByte((y * data.getWidth()) + x);
    }

    if (isTrace()) {
      System.err.println("FrogGIFReader.getColor()" +
                         "   imagePath: " + path +
                         "   ByteImage: " + data +
                         "   paletteIndex: " + paletteIndex +
                         "x: " + x + " y:" + y);
    }

    // Index 0 is also used when no byte image exists or the value lies outside 1 to 255.
    if ((paletteIndex <= 0) || (paletteIndex > 255)) {
      // Fall back to palette index 0 if no image was found or the index is out of range.
      paletteIndex = 0;
    }

    if (mColorModel != null) {
      // A fully transparent entry in the current model gives null instead of a color.
      if (mColorModel.getAlpha(paletteIndex) == 0x00) {
        return null; // This is an alpha mask for an image with transparency values.
      }
    }

    return getColor(c, paletteIndex);
  }

  /**
   * Sets the color model of the GIF which is currently processed.
   * @param model The color model of the current image.
   */
  public static void setColorModel(IndexColorModel model) {
    // A black color at palette index 75 is an indication of a non exsisting color model.
    if (!((new Color(model.getRGB(75)).getRed() == 0) || (model == mColorModel))) {
      // The model is ignored when the red component of entry 75 is 0, not only when the entry is
      // black. It is also ignored when it is already current.
      mColorModel = model;
    }
  }


  /**
   * Loads the image with the given path through the Frog GIF filter.
   *
   * @param path pathname of image resource
   */
  public static Image loadImage(String path) {
    // Each call creates a new reader, which also becomes the shared reader.
    FrogGIFReader reader = new FrogGIFReader();
    MediaTracker mediaTracker = new MediaTracker(reader);
    Image pictImage = null;
    URL url = null;

    try {
      // Class.getResource resolves a relative path against this class's package. On a miss, the
      // class loader resolves it from the root, or the system loader does when the class has the
      // bootstrap loader.
      url = reader.getClass().getResource(path);

      if (url == null) { // no user resource found, use system
        ClassLoader loader = null;
        Class c = mReaderClass;

        if (c == null) {
          try {
            c = Class.forName("com.sap.plaf.frog.FrogGIFReader");
          }
          catch (ClassNotFoundException e) {
            // This is an Error, so the catch below does not swallow it.
            throw new NoClassDefFoundError(e.getMessage());
          }
          mReaderClass = c;
        }

        loader = c.getClassLoader();
        if (loader == null) {
          url = ClassLoader.getSystemResource(path);
        }
        else {
          url = loader.getResource(path);
        }

      }

      // A missing resource leaves url null. The resulting exception is caught below and null is
      // returned.
      ImageProducer ip = (ImageProducer) url.getContent();

      // The filter gets the same path, so the byte image is stored under the key that getColor
      // looks up.
      FrogGIFImageFilter imgf = new FrogGIFImageFilter(reader, path);
      ip = new FilteredImageSource(ip, imgf);

      pictImage = reader.createImage(ip, path);
      mediaTracker.addImage(pictImage, 0);
      // Waiting ensures the filter has run and published its color model before the caller reads
      // mColorModel.
      mediaTracker.waitForID(0);

    }
    catch (Exception e) {
      System.err.println("FrogGIFReader.initialize: " + path + " Can't read image from file");
      e.printStackTrace();
    }

    return pictImage;
  }

  /**
   * Stores the image as byte array.
   * @param imagePath The image path of the image which should be stored.
   * @param b The byte array.
   * @param w The width of the image.
   * @param h The height of the image.
   */
  public static void storeImageAsByteArray(String imagePath, byte[] b, int w, int h) {
    // The first array stored for a path wins; later ones are ignored.
    if (mByteImageHolder.get(imagePath) == null) {
      if (mTrace) {
        System.err.println("FrogGIFReader.storeImageAsByteArray()" +
                           "   imagePath: " + imagePath +
                           "   imageHeight: " + h);
      }
      mByteImageHolder.put(imagePath, new ByteImage(b, w, h));
    }
  }

  /**
   * Evaluates if an image is already stored as byte image.
   * @param imagePath The image path of the image which should be stored.
   * @return Indicates if there is an image stored as byte array.
   */
  public static boolean hasByteImage(String imagePath) {
    if (mByteImageHolder.get(imagePath) == null) {
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Returns the value indicating if processing should write debugging output.
   * @return The trace value.
   */
  public static boolean isTrace() {
    return mTrace;
  }

  /**
   * Uninitializes the FrogGIFReader.
   */
  public static void uninitialize() {
    // Necessary to let the FrogLAF forget settings
    mColorModel = null;
    mHueShiftOfDefaultTheme = false;
    // Fresh tables are created rather than cleared, so every image and byte image is loaded again
    // on its next request.
    mImageHolder = new Hashtable(9);
    mByteImageHolder = new Hashtable(9);
  }


  public Image createImage(ImageProducer ip, String path) {
    return super.createImage(ip);
  }

}
