package com.sap.plaf;

import javax.swing.plaf.ColorUIResource;

/**
 * A ColorUIResource whose value comes from a replaceable resource color, the colour twin of
 * DynamicFontUIResource. Color derives its components, equality and text from getRGB, so swapping
 * the resource with setResource changes what every holder of this instance sees.
 */
public class DynamicColorUIResource
	extends ColorUIResource
{
	private ColorUIResource mResourceColor;

	public DynamicColorUIResource(ColorUIResource color)
	{
		super(color);
		setResource(color);
	}

	public void setResource(ColorUIResource resColor)
	{
		mResourceColor = resColor;
	}

	public ColorUIResource getResource()
	{
		return mResourceColor;
	}

	public int getRGB()
	{
		return mResourceColor.getRGB();
	}

	public int hashCode()
	{
		return mResourceColor.hashCode();
	}
}
