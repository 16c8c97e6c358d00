package com.sap.plaf.frog;

/**
 * The fixed description of one sprite inside a theme sheet: its key, the sheet path written as
 * "file://./&lt;sheet&gt;.bmp" (FrogGIFReader.calculateLocalPath turns it into the theme's GIF) and
 * the source rectangle, right and bottom exclusive. ThemeData builds the objects.
 */
public class FrogImageData
{
	private String mID;
	private String mPath;
	private int mLeft;
	private int mTop;
	private int mRight;
	private int mBottom;

	public FrogImageData(String id, String path, int left, int top, int right, int bottom)
	{
		mID = id;
		mPath = path;
		mLeft = left;
		mTop = top;
		mRight = right;
		mBottom = bottom;
	}

	public String getID()
	{
		return mID;
	}

	public String getPath()
	{
		return mPath;
	}

	public int getLeft()
	{
		return mLeft;
	}

	public int getTop()
	{
		return mTop;
	}

	public int getRight()
	{
		return mRight;
	}

	public int getBottom()
	{
		return mBottom;
	}

	public int getWidth()
	{
		return mRight - mLeft;
	}

	public int getHeight()
	{
		return mBottom - mTop;
	}
}
