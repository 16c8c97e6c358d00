/*
 * Keeps one process-wide, ordered list of SystemManagerI providers and looks up UI resources for a
 * component by asking those providers in registration order. Each getter passes the component and
 * attribute name to the matching getCalc method of one provider after another. It stops at the
 * first answer, treating null (or -1 for integers) as "not found". Providers must be registered
 * through registerListener first; with none registered, the getters return null or -1.
 */
package com.sap.plaf;

import com.sap.plaf.common.SystemManagerI;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;

public class ResManager {

	/**
	 * Shared by all callers. Vector synchronizes each add and element access, and no shown method
	 * removes entries.
	 */
	static private Vector mSystemManagers = new Vector();

	/**
	 * Registration order is lookup priority: an earlier provider hides later ones for any
	 * attribute it answers. Registering the same provider twice makes it be asked twice.
	 */
	public static void registerListener(SystemManagerI listener)
	{
		mSystemManagers.add(listener);
	}

	public static Insets getInsets (JComponent comp, String attrName)
	{
		Insets resultInsets = null;
		SystemManagerI currentSystem;

		Enumeration listeners =  mSystemManagers.elements();

		// call each listener until the resource could be found.
		while (listeners.hasMoreElements())
		{
			currentSystem = (SystemManagerI) listeners.nextElement();

			resultInsets = currentSystem.getCalcInsets(comp, attrName);
			// A provider returning null hands the question to the next one. If every provider
			// returns null, the null from the last one is returned.
			if ( resultInsets != null )
				break;
		}

		return (resultInsets);
	}

	public static Border getBorder (JComponent comp, String attrName)
	{
		Border resultBorder = null;
		SystemManagerI currentSystem;

		Enumeration listeners =  mSystemManagers.elements();

		// call each listener until the resource could be found.
		while (listeners.hasMoreElements())
		{
			currentSystem = (SystemManagerI) listeners.nextElement();

			resultBorder = currentSystem.getCalcBorder(comp, attrName);
			if ( resultBorder != null )
				break;
		}

		return (resultBorder);
	}

	public static Color getColor (JComponent comp, String attrName)
	{
		Color resultColor = null;
		SystemManagerI currentSystem;

		Enumeration listeners =  mSystemManagers.elements();

		// call each listener until the resource could be found.
		while (listeners.hasMoreElements())
		{
			currentSystem = (SystemManagerI) listeners.nextElement();

			resultColor = currentSystem.getCalcColor(comp, attrName);
			if ( resultColor != null )
				break;
		}

		return (resultColor);
	}

	public static Font getFont (JComponent comp, String attrName)
	{
		Font resultFont = null;
		SystemManagerI currentSystem;

		Enumeration listeners =  mSystemManagers.elements();

		// call each listener until the resource could be found.
		while (listeners.hasMoreElements())
		{
			currentSystem = (SystemManagerI) listeners.nextElement();

			resultFont = currentSystem.getCalcFont(comp, attrName);
			if ( resultFont != null )
				break;
		}

		return (resultFont);
	}

	public static Icon getIcon (JComponent comp, String attrName)
	{
		Icon resultIcon = null;
		SystemManagerI currentSystem;


		Enumeration listeners =  mSystemManagers.elements();
		// Only getIcon reports an empty registry, printing to standard error, and it still returns
		// null afterwards.
		if (!listeners.hasMoreElements())
			System.err.println("UrError: ResManager.getIcon: no system Manager is registered");
		// call each listener until the resource could be found.
		while (listeners.hasMoreElements())
		{
			currentSystem = (SystemManagerI) listeners.nextElement();

			resultIcon = currentSystem.getCalcIcon(comp, attrName);
			if ( resultIcon != null )
				break;
		}

		return (resultIcon);
	}

	public static String getResource (JComponent comp, String attrName)
	{
		String resultString = null;
		SystemManagerI currentSystem;

		Enumeration listeners =  mSystemManagers.elements();

		// call each listener until the resource could be found.
		while (listeners.hasMoreElements())
		{
			currentSystem = (SystemManagerI) listeners.nextElement();

			resultString = currentSystem.getCalcResource(comp, attrName);
			if ( resultString != null )
				break;
		}

		return (resultString);
	}

	public static int getInt (JComponent comp, String attrName)
	{
		// -1 is both the start value and the not-found marker, so a provider cannot supply -1 as a
		// real value. That answer counts as a miss and the next provider is asked.
		int resultInt = -1;
		SystemManagerI currentSystem;

		Enumeration listeners =  mSystemManagers.elements();

		// call each listener until the resource could be found.
		while (listeners.hasMoreElements())
		{
			currentSystem = (SystemManagerI) listeners.nextElement();

			resultInt = currentSystem.getCalcInt(comp, attrName);
			if ( resultInt != -1 )
				break;
		}

		return (resultInt);
	}

}
