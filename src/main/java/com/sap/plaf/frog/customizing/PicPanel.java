package com.sap.plaf.frog.customizing;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Auxiliary JPanel for holding an image.
 * The purpose of this class is to enable the painting of the image by the
 * graphics context of the panel itself, treating it like a simple Swing component.
 */
public class PicPanel extends JPanel
{
    Image mPic = null;

    /**Constructor*/
    public PicPanel()
    {
        super();
    }

    /**Set the image for the panel, the old image is replaced*/
    public void setImage(Image pic)
    {
        // Repaints even when the same image is passed again.
        if (pic != mPic)
        {
            mPic = pic;
        }
        repaint();
    }

    /**Draws the image at the panel's top-left corner*/
    public void paint(Graphics g)
    {
        super.paint(g);
        // The image is drawn at its natural size and clipped to the panel bounds. With no image
        // set, an error line is printed on every paint.
        if (mPic != null)
        {
            g.drawImage(mPic, 0, 0, 
                        mPic.getWidth(null),
                        mPic.getHeight(null), 
                        0, 0,
                        mPic.getWidth(null),
                        mPic.getHeight(null),
                        null);
        }
        else
        {
            System.err.println("ERROR: PicPanel.paint(): Image ist null!");
        }
    }
}
