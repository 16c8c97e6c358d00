package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.io.Serializable;
import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * Look and feel for tabbed panes that builds secondary tabs from theme image pieces on top of the
 * Metal tabbed pane. paintFirstSecondaryTab draws the first secondary tab: a slanted left edge
 * stepped one pixel at a time, then the body, the upper and right borders, and finally the label.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager, ChangeListener, Serializable, SwingConstants
{
    /**
     * Static, so it applies to every pane at once. When true, strips come from SystemHueShift crop
     * images, whose source rectangle starts at 0,0. When false, they come from regions of the
     * theme image, bounded by getLeft, getTop, getRight and getBottom.
     */
    private static boolean mMacVendor = false;
    
    /**
     * Fill colour for the secondary tab body and for the rows behind the slanted edge. It is
     * static, so all panes share it.
     */
    protected static Color m_secondaryTabBackground;
    
       
    /**
     * Horizontal distance, in pixels, from where the slant starts to where the tab body starts.
     */
    protected int m_upperOffsetX = 9;

    
    /**
     * Paints the first secondary tab at tabIndex. Its slanted left edge reaches past tabRect.x to
     * the left. BOTTOM placement draws the corner pieces flipped vertically; every other placement
     * uses the default branch. Each branch undoes its own translations, so the label below is laid
     * out in pane coordinates. iconRect and textRect are overwritten by layoutLabel and then
     * shifted.
     */
    protected void paintFirstSecondaryTab(int tabPlacement, Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect, Rectangle textRect)
    {            
        Rectangle tabRect = getTabBounds( pane, tabIndex );
        
        // Number of one-pixel diagonal steps between the two left corners. Example: tab height 24,
        // LUC height 6 and LBC height 5 give 13 steps. When the corners are taller than the tab,
        // steps goes negative and the default loop runs zero times.
        int steps = tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getHeight() - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight();
        
        // How far left of tabRect.x the slanted edge starts. Example: 13 steps and an LBC width of
        // 4 give 17. With offset 9, the origin below lands 8 pixels left of the tab.
        int overlay = steps + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth();
        int offset = m_upperOffsetX;
        
        int selectedIndex = pane.getSelectedIndex();
        // Used only to lay out the label; the tab shape is the same whether or not it is selected.
        boolean isSelected = selectedIndex == tabIndex;
        int     i;
        
        // The lower corner and diagonal are drawn relative to the point where the slant begins.
        // This shift must be undone before the upper part is drawn.
        g.translate( tabRect.x - overlay + offset, tabRect.y );
        
        g.setColor( m_secondaryTabBackground );
             
        int cornerWidth = ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth();

        // Only BOTTOM has its own branch. TOP, LEFT and RIGHT all paint the upright shape.
        switch( tabPlacement )
        {
        case BOTTOM:
            {
                /*
                 * Lower left corner
                 */
                
                int h1 = tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight();
                // Unlike the default branch, the BOTTOM edge also starts after m_upperOffsetX and
                // the pane's left inset.
                int x1 = ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + m_upperOffsetX + pane.getInsets().left;
                int h2 = h1 - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getHeight();
                int x2 = x1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getWidth();
                int x  = steps + 2 * ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getWidth() - 1;
                
                // Fills the body row next to the lower corner, starting to the right of the
                // diagonal.
                g.fillRect( x - 1, 
                            tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight(),
                            tabRect.width + overlay - offset - x, 
                            1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight() );
                
                // left lower corner, drawn upside down
                g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ) ),
                             -1                              , 1, 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() - 1, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight() + 1,
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getBottom(),
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getTop(),
                             null );
                
                // Builds the diagonal edge from steps + 3 copies of the LB piece. Each pass fills
                // a 2-pixel-high row that grows by one pixel, then draws the piece one pixel
                // further up and left.
                for(i = 0; i < steps + 3; ++i)
                {
                    g.fillRect( x2 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + 2, h2 + 1,
                                i + cornerWidth + 2, 2 );
                
                    if( mMacVendor )
                    {
                        g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ) ), 
                                     x1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() - 1, h2, 
                                     x2 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() - 1, h1, 
                                     0                                     , 0, 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getHeight(), 
                                     null );
                    }
                    else
                    {
                        g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ) ), 
                                     x1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + 3, h2 + 3, 
                                     x2 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + 3, h1 + 3, 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getBottom(), 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getTop(), 
                                     null );
                    }
                    
                    // Moves the next piece one pixel up and one pixel left.
                    --h1;
                    --x1;
                    --h2;
                    --x2;
                }
                
                // Fills the row under the flipped corner that the loop leaves open.
                g.fillRect( -1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth(), 1, 
                            steps + cornerWidth, 2 );

                // Undoes the slant translation before the tab-relative translation below, so the
                // two shifts never add up.
                g.translate( -tabRect.x + overlay - offset, - tabRect.y );
                
                /*
                 * Everything higher than the lower corner
                 */
 
                g.translate( tabRect.x, tabRect.y );

                int stackOffsetTop      = ( 0 );
                int stackOffsetY        = ( 0 );
                int stackOffsetX        = ( 0 );

                // Fills the body below the upper border strip.
                g.fillRect( offset - stackOffsetTop,
                            ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight() - 1,
                            tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth() - cornerWidth, 
                            tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight() + stackOffsetY );
                                
                if( mMacVendor )
                {
                    // Stretches the cropped upper border across the space between the left and
                    // right upper corners.
                    g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ) ), 
                                 offset + ThemeData.getImageData( pane, "SecTabFst_LUCFst_LB" ).getWidth(), 
                                 0,
                                 tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight(), 
                                 0                                     , 0, 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight(), 
                                 null );
                                
                    // Right border, from below the right upper corner down to the tab bottom.
                    g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ) ), 
                                 tabRect.width                             - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight(), 
                                 tabRect.width                             ,     
                                 tabRect.height                            , 
                                 0                                     , 0, 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getHeight(), 
                                 null);
                }
                else
                {
                    // The Streamline and Tradeshow root themes use the SecTabFst.UB strip along
                    // this edge; every other theme uses TabStripCtl.Bord.BB.
                    if( !SystemHueShift.getDisplayedTheme( pane ).getRootThemeName().equals( "Streamline" ) && !SystemHueShift.getDisplayedTheme( pane ).getRootThemeName().equals( "Tradeshow" ) )
                    {
                        g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ) ), 
                                     offset                                  - stackOffsetX+ ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth() -4, tabRect.height -2+4 - ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ).getHeight(), 
                                     tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth()  + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , tabRect.height + 1, 
                                     ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ).getTop() + 1, 
                                     ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.Bord.BB" ).getBottom(), 
                                     null);
                    }
                    else
                    {
                        g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ) ), 
                                     offset - stackOffsetX + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth() -3, tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight() + 2, 
                                     tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth()  + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , tabRect.height + 1, 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getTop(), 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getBottom()-1, 
                                     Color.green, null );
                    }
                    
                    // Right border for the region-based images. It stops short of the tab bottom
                    // by the height of the right upper corner, less 2.
                    g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ) ), 
                                 tabRect.width                             - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight() - 1, 
                                 tabRect.width                             ,     
                                 tabRect.height                            - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight() + 2, 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getTop(), 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getBottom(), 
                                 null );
                }
                
                // Restores the Graphics origin to what it was on entry.
                g.translate( -tabRect.x, -tabRect.y );
            }
            break;

        default:
            {
                /*
                 * Lower left corner
                 */
                
                g.fillRect( ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth()-1, 
                            tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight(),
                            steps + cornerWidth + 1, 
                            ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight() );
                
                // left lower corner
                g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ) ),
                            -1                              , tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight(), 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth() + 1 - 2, tabRect.height,
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getTop(),
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getBottom(),
                             null );
                
                int h1 = tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getHeight();
                // The default branch starts the diagonal at the right edge of the lower corner,
                // without the offset and insets used for BOTTOM.
                int x1 = ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LBC" ).getWidth();
                int h2 = h1 - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getHeight();
                int x2 = x1 + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getWidth();
                
                // Builds the diagonal from steps + 1 copies of the LB piece. Each pass draws the
                // piece one pixel up and one pixel right of the last.
                for(i = 0; i < steps + 1; ++i)
                {
                    // This 1-pixel row shrinks by one pixel each pass, so the fill follows the
                    // slant.
                    g.fillRect( x2 - 2, h2,
                                steps - i + cornerWidth, 1 );
                
                    if( mMacVendor )
                    {
                        g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ) ), 
                                     x1                                    , h2, 
                                     x2                                    , h1, 
                                     0                                     , 0, 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getHeight(), 
                                     null );
                    }
                    else
                    {
                        g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ) ), 
                                     x1 - 2                                , h2, 
                                     x2 - 2                                , h1, 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getTop(), 
                                     ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LB" ).getBottom(), 
                                     null );
                    }
                    
                    // Moves the next piece one pixel up and one pixel right.
                    --h1;
                    ++x1;
                    --h2;
                    ++x2;
                }
                
                // Fills the row at the top of the diagonal, which the loop leaves open.
                g.fillRect( x2, h2, 
                            cornerWidth, 1 );

                // Undoes the slant translation before switching to tab-relative coordinates for
                // the upper part.
                g.translate( -tabRect.x + overlay - offset, - tabRect.y );
                
                /*
                 * Everything higher than the lower corner
                 */
 
                g.translate( tabRect.x, tabRect.y );

                int stackOffset         = ( 0 );
                
                // Fills the body from the right of the left upper corner to the tab's right edge,
                // below the upper border strip.
                g.fillRect( offset - stackOffset + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth(),
                            ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight()   - 1, 
                            tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth() - offset + stackOffset , tabRect.height - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight() + 1 );
                
                // The left upper corner sits 2 pixels left of offset, so it meets the last
                // diagonal piece, which the loop also draws 2 pixels to the left.
                g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ) ), 
                             offset       - 2, 0, 
                             offset + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth() - 2, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getHeight(), 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getTop(), 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getBottom(), 
                             null );

                // The right upper corner is drawn flush with the tab's right edge.
                g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ) ), 
                             tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth(), 0, 
                             tabRect.width, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight(), 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getTop(), 
                             ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getBottom(), 
                             null );
                
                if( mMacVendor )
                {
                    // Cropped upper border between the two upper corners.
                    g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ) ), 
                                 offset + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth(), 0,
                                 tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight(), 
                                 0                                     , 0, 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight(), 
                                 null );
                    
                    g.drawImage( SystemHueShift.getCropImage( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ) ), 
                                 tabRect.width                             - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight(), 
                                 tabRect.width                             ,     
                                 tabRect.height                            , 
                                 0                                     , 0, 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getHeight(), 
                                 null);
                }
                else
                {
                    int stackOffsetRight = ( 0 );
                    // The upper border starts 2 pixels early, matching the left upper corner it
                    // joins.
                    g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ) ), 
                                 offset + ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.LUC" ).getWidth()  - 2 - stackOffsetRight, 0, 
                                 tabRect.width - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getWidth(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getHeight(), 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getTop(), 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.UB" ).getBottom(), 
                                 null );

                    // Right border, from below the right upper corner down to the tab bottom.
                    g.drawImage( FrogLookAndFeel.getImageFromData( pane, ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ) ), 
                                 tabRect.width                             - ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getWidth() , ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RUC" ).getHeight(), 
                                 tabRect.width                             ,     
                                 tabRect.height                            , 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getLeft(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getTop(), 
                                 ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getRight(), ThemeData.getImageData( pane, "TabStripCtl.SecTabFst.RB" ).getBottom(), 
                                 null );
                }
                
                // Restores the Graphics origin to what it was on entry.
                g.translate( -tabRect.x, -tabRect.y );
            }
            break;
        }
        
        /*
         * Draw string
         */

        if( tabIndex >= 0 && tabIndex < pane.getTabCount() )
        {
            String title      = pane.getTitleAt( tabIndex );
            Font   font       = pane.getFont();
            FontMetrics metrics = g.getFontMetrics( font );
            // Shifts the label right by a quarter of the width of 'm', using integer division.
            // Example: an 'm' 11 pixels wide gives a shift of 2.
            int maxLetterWidth = metrics.charWidth( 'm' ) / 4;
            
            Icon icon = getIconForTab( pane, tabIndex );

            // Recomputes iconRect and textRect from tabRect in pane coordinates. This is why both
            // translations above must already be undone.
            layoutLabel( tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected );
            
            // Icon and text get the same shift, so the gap between them is kept.
            iconRect.x += maxLetterWidth;
            textRect.x += maxLetterWidth;
            
            paintText( g, pane, font, metrics, tabIndex, title, textRect, "Secondary" );
            paintIcon( g, pane, icon, iconRect );
        }
    }

}

/*
 * Local Variables:
 * c-basic-offset: 4
 * End:
 */
