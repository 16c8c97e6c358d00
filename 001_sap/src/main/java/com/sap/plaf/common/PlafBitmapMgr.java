/*
 * Loads icons for the look and feel through one lazily created instance; the public static methods
 * only forward to it. getIconFromPath joins the path and the icon name, resolves a URL through
 * this class's loader with a fallback to the system loader, then returns a cached ImageIcon or
 * loads a new one. The cache is the Hashtable the caller passes in, keyed by URL, so each caller
 * decides which table its icons share. Failed loads are logged through T and return null without
 * being cached, so a later call tries to load them again.
 */
package com.sap.plaf.common;

import com.sap.platin.base.util.T;

import java.awt.MediaTracker;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Description:
 * Class PlafBitmapMgr handles Icons for the Plaf Package
 */

public class PlafBitmapMgr {

    public static final String __PerforceId =
        "$Id:";

    private static PlafBitmapMgr theInstance = null;
    /**
     * Creates the instance on the first call; it holds no state of its own.
     */
    private static PlafBitmapMgr getBitmapMgr() {
        if (theInstance == null) {
            theInstance = new PlafBitmapMgr();
        }
        return theInstance;
    }

    public static Icon getIconFromPath(String path, String iconName, Hashtable table) {
        return getBitmapMgr().calcIconFromPath(path, iconName, table);
    }

    public static URL getUrlFromLoader(String fname) {
        return getBitmapMgr().getUrlFromLoader2(fname);
    }

    public static ImageIcon updateIconFromUrl(URL url, Hashtable bitmapHash) {
        return getBitmapMgr().updateIconFromUrl2(url, bitmapHash);
    }

    private Icon calcIconFromPath(String path, String iconName, Hashtable table) {
        // For example, path "icons" and name "x.gif" give the resource name "icons/x.gif".
        URL url = getUrlFromLoader(path + "/" + iconName);
        return updateIconFromUrl(url, table);
    }

    static Class ownerClass;

    private URL getUrlFromLoader2(String fname) {
        URL url = null;
        // The class object is looked up by name on the first call and then cached in ownerClass.
        Class managerClass = ownerClass;
        if (managerClass == null) {
            try {
                managerClass =
                Class.forName("com.sap.plaf.common.PlafBitmapMgr");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            ownerClass = managerClass;
        }
        ClassLoader loader = managerClass.getClassLoader();
        if (loader != null) {
            // If this class's loader cannot find the resource, the system class loader is tried
            // next.
            url = loader.getResource(fname);
            if (url == null) {
                url = ClassLoader.getSystemResource(fname);

            }
        } else {
            url = ClassLoader.getSystemResource(fname);
        }

        return url;
    }

    /* get the icon for url. If icon exists in hashtable, take this one.
    If not, load it from url, and save it into the hashtable.
    If even this fails, report error and return null. */

    private ImageIcon updateIconFromUrl2(URL url, Hashtable bitmapHash) {
        ImageIcon retVal = null;

        // An unresolved resource is logged and gives null, and the table is not touched.
        if (url == null) {
            T.raceError("GuiBitmapMgr.updateIconFromUrl(): Could not load image [" + url + "]");
            return null;
        }

        // On a cache hit the stored icon is returned without loading the image again.
        if (bitmapHash.containsKey(url)) {
            retVal = (ImageIcon) bitmapHash.get(url);
        } else {
            retVal = new ImageIcon(url);
            int rc = retVal.getImageLoadStatus();
            // A load that does not reach COMPLETE is not stored, so the same URL is tried again on
            // the next call.
            if (rc != MediaTracker.COMPLETE) {
                T.raceError("GuiBitmapMgr.updateIconFromUrl(): Could not load image [" + url + "]");
                return null;
            } else
                bitmapHash.put(url, retVal);
        }

        return retVal;
    }




}
