package com.sap.plaf.frog.util;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.frog.FrogImageData;
import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;

/**
 * The sprite table of the Frog look and feel: each key names a rectangle on a theme sheet. The
 * table is read once from XMLFILE. Every theme folder holds its sheets with the same layout, so
 * the rectangles are the same for every theme; the component's theme picks the sheet's folder
 * only when the image is loaded (FrogGIFReader).
 */
public class ThemeData
{
	/** The data file, loaded through LookAndFeelUtil.getXMLNode. */
	public static final String XMLFILE = "com/sap/plaf/frog/staticData/xml/ThemeData.xml";

	private static Hashtable mImageData;

	/**
	 * @param c the component to paint, or null for the default theme
	 * @param key the sprite key, e.g. "PButton.Bord.LUC.UE"
	 * @return the sprite, or null if the table does not list the key
	 */
	public static synchronized FrogImageData getImageData(JComponent c, String key)
	{
		if (mImageData == null)
		{
			Hashtable imageData = new Hashtable();
			Enumeration images = LookAndFeelUtil.getXMLNode(XMLFILE).getChildren().elements();
			while (images.hasMoreElements())
			{
				XMLNode image = (XMLNode) images.nextElement();
				String id = image.getAttribute("id");
				imageData.put(id, new FrogImageData(id,
					"file://./" + image.getAttribute("sheet") + ".bmp",
					Integer.parseInt(image.getAttribute("left")),
					Integer.parseInt(image.getAttribute("top")),
					Integer.parseInt(image.getAttribute("right")),
					Integer.parseInt(image.getAttribute("bottom"))));
			}
			mImageData = imageData;
		}
		return (FrogImageData) mImageData.get(key);
	}
}
