package com.sap.plaf.frog;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import com.sap.plaf.frog.hueshift.FrogHueShift;

/** Paints components into images for the tests. */
class FrogTestSupport
{
    /** The palette index that fills the placeholder sheets. */
    static final int FILL = 79;

    /** A colour that no theme uses, painted below the component. */
    static final int UNDER = 0x123456;

    static int themeColor( String theme, int index )
    {
        return FrogHueShift.getTheme( theme ).getColor( index - 73 ).getRGB() & 0xFFFFFF;
    }

    static int rgb( Color color )
    {
        return color.getRGB() & 0xFFFFFF;
    }

    /** Lays the component out at the given size and paints it, as its parent would. */
    static BufferedImage paint( JComponent c, int width, int height )
    {
        c.setSize( width, height );
        c.doLayout();
        BufferedImage image = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
        Graphics g = image.getGraphics();
        g.setColor( new Color( UNDER ) );
        g.fillRect( 0, 0, width, height );
        c.paint( g );
        g.dispose();
        return image;
    }

    static int at( BufferedImage image, int x, int y )
    {
        return image.getRGB( x, y ) & 0xFFFFFF;
    }

    static boolean contains( BufferedImage image, int rgb )
    {
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (at( image, x, y ) == rgb)
                    return true;
        return false;
    }
}
