package com.sap.plaf.common;

import com.sap.plaf.frog.util.FrogTrace;

import java.awt.MediaTracker;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
  * This class manages the access of a Bitmap 
  *
  */
public class PlafBitmapMgr 
{
    /** ID */
    public final static String __PerforceId = "$Id:";


    /**
      * Only one mgr
      */
    private static PlafBitmapMgr theInstance = null;
    
    /**
      * Returns the shared instance, creating it on first use.
      */
    private static PlafBitmapMgr getBitmapMgr()
    {
      // This is not synchronized, but a second instance from a race does no harm because the class
      // keeps no instance state.
      if (theInstance == null)
          theInstance = new PlafBitmapMgr();
      return theInstance;
    }


    /**
      * Retrieves an icon with or without an icon set
      * @param path theme path
      * @param iconName name of icon to retrive
      * @param bitmapHash HashTable of already loaded images
      * @return icon retrived
      */
    public static Icon getIconFromPath( String path, String iconName, Hashtable bitmapHash )
    {
      return getBitmapMgr().calcIconFromPath( path, iconName, bitmapHash );
    }
    
    public static URL getUrlFromLoader( String fname )
    {
      return getBitmapMgr().getUrlFromLoader2( fname );    
    }
    
    public static ImageIcon updateIconFromUrl( URL url, Hashtable bitmapHash )
    {
      return getBitmapMgr().updateIconFromUrl2( url, bitmapHash );    
    }
    
    /**
    * Retrieves an icon from the path+iconName with or without an icon set
    * @param path theme path
    * @param iconName name of icon to retrive
    * @param table HashTable of already loaded images
    * @return icon retrived
    */
    private Icon calcIconFromPath( String path, String iconName, Hashtable table )
    {
        // The two parts are joined without a separator, so path must end with one: "icons/" and
        // "ok.gif" give "icons/ok.gif".
        URL url = getUrlFromLoader( path + iconName );
        if ( FrogTrace.trace( "URP" ) )
        {
            FrogTrace.trace( "URP", "PlafBitmapMgr.calcIconFromPath url=" + url );
        }
        // An unresolved name returns null and leaves the cache untouched.
        if (url == null)
        {
            return null;
        }

        return updateIconFromUrl( url, table );
    }
    
    static Class plafBitmapMgrClass;
    
    /**
    * Constructs an URL from a system resource.
    * @return URL
    */    
    private URL getUrlFromLoader2(String fname)
    {
        URL url = null;
        Class c = plafBitmapMgrClass;
        if ( c == null )
        {
            try
            {
                c = Class.forName( "com.sap.plaf.common.PlafBitmapMgr" );
            }
            catch( ClassNotFoundException ex )
            {
                throw new NoClassDefFoundError( ex.getMessage() );
            }
            plafBitmapMgrClass = c;
        }

        ClassLoader loader = c.getClassLoader();

        if ( loader != null )
        {
            // The loader of this class is tried first, with the system loader as a fallback.
            url = loader.getResource( fname );
            if (url == null)
            {
                url = ClassLoader.getSystemResource( fname );
            }
        }
        else
        {
            url = ClassLoader.getSystemResource( fname );
        }
    
        return url;
    } // private URL getUrlFromLoader2(String fname)

    /**
    * Method gets an image from an URL and creates an ImageIcon.
    * This check whether this image is loaded and return a valid ImageIcon Object.
    * @return the ImageIcon
    */
    private ImageIcon updateIconFromUrl2( URL url, Hashtable bitmapHash )
    {
        ImageIcon retVal = null;
    
        // this is an Hashtable, which is fully synchronized
        if( bitmapHash.containsKey( url ) )
        {
            retVal = (ImageIcon)bitmapHash.get( url );
            if (FrogTrace.trace( "URP" ) ) 
            {
                FrogTrace.trace( "URP", 
                                 "PlafBitmapMgr.updateIconFromUrl2 retVal=" + retVal );
            }
        } 
        else 
        {
            // containsKey and put are separate calls, so two threads may both load the same URL;
            // the later put simply replaces the earlier entry.
            retVal = new ImageIcon( url );

            int rc = retVal.getImageLoadStatus();
            // ImageIcon loads the image before returning, so any status other than COMPLETE means
            // failure. Failed URLs are not cached and are retried on every call.
            if( rc != MediaTracker.COMPLETE ) 
            {
                System.err.println( "GuiBitmapMgr.updateIconFromUrl(): Could not load image [" + 
                                    url+"]" );
                return null;
            }
            bitmapHash.put( url, retVal );
        }
    
      return retVal;
   }

}
