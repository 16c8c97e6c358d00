package com.sap.plaf.frog.customizing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Frame that switches the Swing look and feel and then refreshes every component in a shared
 * static list. Each instance adds itself to that list when it is constructed.
 */
public class CustomizeFrame extends JFrame implements ActionListener
{
	int mWidth  = 530;
	int mHeight = 400;
	int mScrollPaneWidth  = 80;
	int mSpacer  = 4;

	JPanel mMainPanel = new JPanel();
	
	/**
	 * Shared by all instances. An entry stays here, and stays referenced, until
	 * removeHueShiftWindow is called for it.
	 */
	protected static Vector mHueShiftWindows = new Vector();
	
	
	// look and feel constants passed to saveLookAndFeel(int)
	public static final int CLASSIC      = 0;
	public static final int FROG         = 1;
	
	/********************************************************
	* Initialize the class	
	********************************************************/
  public CustomizeFrame()
  {
		initialize();
  }

	/******************************************************
	* Calls the GUI-Init Methods and initializes the 
	* other components	
	******************************************************/
  protected void initialize()
  {
  	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		
		// Centers the frame on the screen. On a 1280x1024 screen it is placed at (375, 312).
		setBounds((d.width-mWidth)/2, (d.height-mHeight)/2, mWidth, mHeight);
		setResizable(false);
		setTitle("Visual Customizing");
		
		// With null layouts, children appear only where their explicit bounds put them.
		getContentPane().setLayout(null);
		mMainPanel.setLayout(null);
		mMainPanel.setBounds(0,0,mWidth,422);
		getContentPane().add(mMainPanel);
		mMainPanel.setLayout(null);
		
		setVisible(false);

		// Registers this frame so that a later look and feel switch refreshes it too.
		addHueShiftWindow(this);
	}
	
	
	/*******************************************************
	* Actions of the buttons in the Main Panel	
	*******************************************************/
	public void actionPerformed(ActionEvent e)
	{
		String action = e.getActionCommand();

		if(action.equals("VisualSetting.ChangeToFrog")) {
      realizeFrogLookAndFeel();
		} else if (action.equals("VisualSetting.ChangeToClassic")) {
      realizeClassicLookAndFeel();
		}
  }
	

    /**
     * cached class object used to obtain the class loader
     */
    static Class cachedClass;

    /**
     * Loads image for this dialog
     * @param path the Resource path
     * @return  the image, or null if it could not be loaded
     */
	protected Image loadimage(String path)
	{
		URL url = null;
		Image image = null;
		MediaTracker mediaTracker = new MediaTracker(this);
		try {
	        url = this.getClass().getResource(path);
            Class c = cachedClass;
            if ( c == null) {
                try {
                    c = Class.forName("com.sap.plaf.frog.customizing.CustomizeFrame");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                cachedClass = c ;
            }
            // Lookup order is this class's loader first, then the system loader. A null
            // (bootstrap) loader goes straight to the system loader.
            ClassLoader loader = c.getClassLoader();
            if(loader != null) {
                url = loader.getResource(path);
                if (url == null) {
                    url=ClassLoader.getSystemResource(path);
                }
            } else {
                url=ClassLoader.getSystemResource(path);
            }

            // If no resource was found, url is null and this call throws. The catch below then
            // leaves the result null, as it does for content that is not an ImageProducer.
            ImageProducer ip = (ImageProducer)url.getContent();
			image = createImage( ip );
			mediaTracker.addImage(image, 0);
			// Blocks until loading finishes. If the wait is interrupted, the image is already
			// assigned and is returned possibly incomplete.
			mediaTracker.waitForID(0);
		} catch (Exception e) {
			System.err.println("FrogCustomizeWindow.loadImages: " + path + " Can't read image from file");
			e.printStackTrace();
		}
		return image;
	}
	
	
	/**********************************************************
	* Loads all other Images needed in these Classes
	**********************************************************/
	public  Image[] loadImages ()
	{
		// Index order is fixed: 0 Frog, 1 Classic, 2 Rainbow. Any entry may be null if its load
		// failed.
		Image[] images = new Image[3];
		
		images[0] = loadimage("com/sap/plaf/frog/resources/Frog.gif");
		images[1] = loadimage("com/sap/plaf/frog/resources/Classic.gif");
		images[2] = loadimage("com/sap/plaf/frog/resources/Rainbow.gif");
		
		return images;
	}
	
	
	
  boolean frameSizeAdjusted = false;

  /**
   * Notify frame that it has been packed.
   */
  public void addNotify()
  {
    Dimension size = getSize();
    // The size is read before the peer exists, and the frame then grows by the insets once so the
    // content keeps that size. With insets 23/4/4/4 and size 530x400, the result is 538x427, or
    // 546x454 when tweaked.
    super.addNotify();
    if (frameSizeAdjusted) return;
    
    frameSizeAdjusted = true;
    Insets insets = getInsets();
    boolean tweakFrameSize = false;
    try {
    	// Under a security manager this read can throw. The exception is swallowed and the
    	// untweaked size is used.
    	String property =  System.getProperty("TweakFrameSize");
      if ((property != null) && (property.equals("true"))) {
      	tweakFrameSize = true;
      }
      
    } catch (Exception e1) {
		}
    if (tweakFrameSize) {
      setSize(2*insets.left+2*insets.right+size.width,  2*insets.top+2*insets.bottom+size.height);
    } else {
      setSize(insets.left+insets.right+size.width,     insets.top+insets.bottom+size.height);
    }
  }

	
	/**
	* Creates a JDialog (see SaveAsDialog in Frog package).
	*	This Dialog can be used to save current Themesettings 
	**/
	public SaveAsDialog getSaveAsDialog() {
		// Builds a new dialog on every call; nothing is cached.
		return new SaveAsDialog(this);
	}

	/**
	* Subclasses may override this to supply a special visual settings panel;
	* returns null here
	**/
	public JPanel getVisualSettings() {
		return null;
	}
	
	
	/*****************************************************************
	* The methods maintains the registered component
	* registered components are updated in updateRegisteredWindows()
	*****************************************************************/
	public static void addHueShiftWindow(Component c) {
		// Duplicates are not checked. A component added twice is refreshed twice, and
		// removeElement drops only its first occurrence.
		mHueShiftWindows.addElement(c);
	}
	
	public static void removeHueShiftWindow(Component c) {
		mHueShiftWindows.removeElement(c);
	}

  
	/******************************************************************
	* Realizes the Frog Look and Feel and stores the settings
	******************************************************************/
  protected void realizeFrogLookAndFeel()
  {
    try {
      // Loaded by name, so a missing class only prints a trace and keeps the current look and
      // feel. Windows are still refreshed and the choice is still saved.
      Class frogLookAndFeelClass = Class.forName("com.sap.plaf.frog.FrogLookAndFeel");
			LookAndFeel frogLookAndFeel = (LookAndFeel) frogLookAndFeelClass.newInstance();
      UIManager.setLookAndFeel(frogLookAndFeel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateRegisteredWindows();
		   
		saveLookAndFeel(FROG);
  }

  
  /******************************************************************
	* Realizes the Platin Classic Look and Feel and stores the settings
	******************************************************************/
  protected void realizeClassicLookAndFeel()
  {
    try {
      Class metalLookAndFeelClass = Class.forName("javax.swing.plaf.metal.MetalLookAndFeel");
			LookAndFeel metalLookAndFeel = (LookAndFeel) metalLookAndFeelClass.newInstance();
      UIManager.setLookAndFeel(metalLookAndFeel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		updateRegisteredWindows();

		saveLookAndFeel(CLASSIC);
	}
	
	
	/**********************************************************
	* Hook for storing the chosen look and feel; currently
	* does nothing
	**********************************************************/
	private void saveLookAndFeel(int lookAndFeel)
	{
	}
	
	
	/**********************************************************
	* Refresh all windows registered with a Look and Feel change
	* via addHueShiftWindow(...)
	**********************************************************/
	public static void updateRegisteredWindows()
	{
		Component frame;
    for (Enumeration e = mHueShiftWindows.elements(); e.hasMoreElements();)
    {
      frame = (Component) e.nextElement();
      // Reinstalls UI delegates from whatever look and feel UIManager currently holds.
      SwingUtilities.updateComponentTreeUI(frame);
      frame.repaint();
		}
	}
}
