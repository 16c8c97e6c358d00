/*
 * Renders and drives a Swing JScrollBar, acting as both its UI delegate and its LayoutManager.
 * installUI builds four arrow buttons, mouse and model listeners and one repeat Timer. Every model
 * change runs layoutContainer, which places the buttons and stores the track and thumb rectangles;
 * paint then draws both from themed image slices. Presses on the track scroll by block and presses
 * on a button scroll by unit, with the shared Timer repeating the step. A thumb drag moves the
 * stored rectangle and maps its position back to a value. installUI must run first, because it
 * creates the rectangles, buttons and timer that all other methods dereference.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.util.ThemeData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ScrollBarUI;

public class FrogScrollBarUI
    extends ScrollBarUI
    implements LayoutManager, Serializable, SwingConstants, HueShiftCapableI
{
    
    
    public final static String __PerforceId = "$Id$";

  /**
   * maximumThumbSize is what getMaximumThumbSize returns: it caps the thumb length at 4096 and is
   * the thumb length used when the model range is zero or negative. scrollButtonSize is the size
   * handed to every FrogScrollButton.
   */
  private static final Dimension minimumThumbSize = new Dimension(8,8);
                                                  //    use in getMaximumThumbSize();
  private static final Dimension maximumThumbSize = new Dimension(4096,4096);
                                                  //    use in initScrollButtons();
  private static final int scrollButtonSize = 17; 


  
  /**
   * Static, so it is shared by every instance; installDefaults only ever sets it to true, and
   * setHueShiftDefaultsInitialized can set it either way for all instances at once.
   */
  protected static boolean defaults_initialized = false;
  /**
   * Buttons come in two pairs: decrease1 followed by increase1 at the leading end of the bar, and
   * decrease2 followed by increase2 packed against the trailing end. The layout methods may hide
   * pair 1 when the track is short.
   */
  protected FrogScrollButton m_increaseButton1;
  protected FrogScrollButton m_increaseButton2;
  protected FrogScrollButton m_decreaseButton1;
  protected FrogScrollButton m_decreaseButton2;
  /**
   * Each listener is created once per install and kept in a field so that uninstallUI can detach
   * the same instance it attached.
   */
  protected FrogTrackListener m_trackListener;
  protected FrogArrowButtonListener m_buttonListener;
  protected FrogModelListener m_modelListener;
  protected FrogScrollListener m_scrollListener;
  protected FrogScrollBarListener m_scrollBarListener;
  /**
   * A single timer serves both track and button repeats: 100 ms period, 800 ms initial delay, with
   * m_scrollListener deciding what each tick does.
   */
  protected Timer m_scrollTimer;
  /**
   * True while a press that began on the thumb is held. mouseDragged calls setValue, which fires
   * the model listener and so layoutContainer; that method returns early while this flag is set,
   * so the thumb stays where the pointer put it.
   */
  protected boolean m_isDragging;
  /**
   * Allocated once in installUI and mutated in place by setBounds. The getters return these same
   * objects, so callers see live values, and any change a caller makes alters the layout state
   * directly.
   */
  private Rectangle m_thumbRect;
  private Rectangle m_trackRect;
  
  /**
   * Cross-axis thickness: the preferred width or height, the minimum thumb length, and the bound
   * used for the image destination rectangles when painting.
   */
  protected int scrollBarWidth;

  /**
   * The scrollbar this delegate is installed on. It is set in installUI and cleared in
   * uninstallUI, and every listener reaches the component through it.
   */
  protected JScrollBar m_scrollbar = null;

    /*
    * This field indicates whether or not the buttons and underlying
    * scrollbar should be drawn using a white background, as if the
    * scrollbar is not free standing. <code>Boolean(false)</code>
    * indicates that the standard L&amp;F should be used.
    * <code>Boolean(true)</code> indicates that the
    * scrollbar should be drawn with a white background to intergrate
    * the line that divides it from the view with the divider line of
    * the col/row headers. Note that client properties set directly
    * on an <code>FrogScrollButton</code> just apply to that button.
    * This field is merely the vehicle for setting these &quot;resting values&quot;
    * on the buttons.
    */
    protected boolean isFreeStanding = true;

    /** Client property used to vary the background of the buttons and
    * scrollbar when view is scrolled. The value of this property is
    * the Boolean <code>Boolean(true)</code> when the components should be
    * drawn using a white background, and an Boolean value of <code>false</code>
    * otherwise. When the value of this property is <code>null</code> the
    * scrollbar is treated as free standing. */
   
    public static final String FREE_STANDING_PROP = "JScrollBar.isFreeStanding";
    /**
     * A new instance is made for each component because the delegate holds per-scrollbar state:
     * buttons, rectangles, timer and drag flag.
     */
    public static ComponentUI createUI( JComponent c )
    {
        return new FrogScrollBarUI();
    }
   


    protected void installDefaults(){
        
        // The value is read twice. If it is present but not an Integer, the cast throws
        // ClassCastException; if it is absent, the width falls back to 11.
        if( UIManager.get("ScrollBar.width") != null )
        {
            scrollBarWidth = 
                                ( (Integer)UIManager.get("ScrollBar.width") ).intValue();
        }
        else
        {
            scrollBarWidth = 11;
        } 
         
        if( !defaults_initialized )
        {
            defaults_initialized = true;
        }

    }
    

    /** HueShiftCapableI implementation: */
    public void setHueShiftDefaultsInitialized(boolean hueshift_initialized)
    {
        // The field is static, so this write affects every FrogScrollBarUI, not only this one.
        this.defaults_initialized = hueshift_initialized;
    }

    public void installUI( JComponent c )
    {
       
	// m_scrollbar must be set before initScrollButtons, which builds the buttons against
	// m_scrollbar rather than against its parameter.
	m_scrollbar = (JScrollBar) c;
        this.installDefaults();
	// The rectangles must exist before setLayout installs this as the layout manager, since
	// layoutContainer and the getters write to and read from them.
	m_thumbRect = new Rectangle( 0, 0, 0, 0 );
	m_trackRect = new Rectangle( 0, 0, 0, 0 );
        initScrollButtons(c);
	// The layout manager is installed before the model listener is added. As a result, the first
	// model change can already run layoutContainer against buttons that exist.
	m_scrollbar.setLayout(this);
	m_trackListener= new FrogTrackListener(this);
	m_modelListener=new FrogModelListener();
	m_scrollbar.addMouseListener( m_trackListener);
	m_scrollbar.addMouseMotionListener(m_trackListener);
	m_scrollbar.getModel().addChangeListener( m_modelListener);
	// initScrollButtons removes all children on each call and builds fresh buttons, so the set
	// present after this line is the one in use. The retained m_buttonListener is attached to it.
	initScrollButtons( c);
	m_scrollbar.setEnabled(m_scrollbar.isEnabled() );
	m_scrollbar.setOpaque(false);
	m_scrollListener = new FrogScrollListener();
	// Repeat every 100 ms once the first tick has waited 800 ms, which lets a single short click
	// scroll just once.
	m_scrollTimer = new Timer( 100, m_scrollListener);
	m_scrollTimer.setInitialDelay( 800);
        LookAndFeel.installBorder(m_scrollbar, "ScrollBar.border");
        m_scrollBarListener = new FrogScrollBarListener();
        m_scrollbar.addPropertyChangeListener( m_scrollBarListener);
	// Applies the property's current value right away so the buttons get the right free-standing
	// state. A missing property (null) counts as free standing.
	m_scrollBarListener.handlePropertyChange( m_scrollbar.getClientProperty("JScrollBar.isFreeStanding"));

    } 
	

    public void uninstallUI( JComponent c )
    {
	// The timer is stopped first so that no pending tick runs against the fields cleared below.
	m_scrollTimer.stop();
	m_scrollTimer = null;
	if( m_decreaseButton1 != null )
	{
	    m_decreaseButton1.removeMouseListener(m_buttonListener);
	}
	if( m_decreaseButton2 != null )
	{
	    m_decreaseButton2.removeMouseListener(m_buttonListener);
	}
	if( m_increaseButton1 != null )
	{
	    m_increaseButton1.removeMouseListener(m_buttonListener);
	}
	if( m_increaseButton2 != null )
	{
	    m_increaseButton2.removeMouseListener(m_buttonListener);
	}
	m_scrollbar.getModel().removeChangeListener(m_modelListener);
	m_scrollbar.removeMouseListener(m_trackListener);
	m_scrollbar.removeMouseMotionListener(m_trackListener);
	m_scrollbar.removePropertyChangeListener(m_scrollBarListener);
	m_scrollbar.remove(m_increaseButton1);
	m_scrollbar.remove(m_increaseButton2);
	m_scrollbar.remove(m_decreaseButton1);
	m_scrollbar.remove(m_decreaseButton2);
	// Detaches this delegate as layout manager, so later layouts of the component no longer reach
	// layoutContainer.
	m_scrollbar.setLayout(null);
	m_thumbRect=null;
	m_increaseButton1 = null;
	m_increaseButton2 = null;
	m_decreaseButton1 = null;
	m_decreaseButton2 = null;
	m_scrollbar = null;
    }

    /**
     * The track is painted before the thumb so the thumb lands on top. Both rectangles come from
     * the last layout pass and are not recomputed here.
     */
    public void paint( Graphics g, JComponent c )
    {
       
       paintTrack( g, c, getTrackBounds() );
       paintThumb( g, c, getThumbBounds() );
       c.setOpaque(false); 
    }


    /**
     * The minimum equals the preferred size, so a layout never shrinks the bar below 48 along its
     * axis.
     */
    public Dimension getMinimumSize( JComponent c )
    {
	return getPreferredSize( c);
    }


    public Dimension getMaximumSize( JComponent c )
    {
	return new Dimension( Integer.MAX_VALUE, Integer.MAX_VALUE);
    }


    /**
     * An enabled track is drawn in three parts. A start-cap image is scaled into the leading area,
     * then the middle is filled one line per column (or row) of the middle slice, each line
     * coloured by that slice's pixel. Last, an end-cap image is scaled into the trailing area.
     * drawImage takes destination corners followed by source corners.
     */
    protected void paintTrack( Graphics g, JComponent c, Rectangle trackBounds )
    {
	if( m_scrollbar.getOrientation() == JScrollBar.VERTICAL )
	{
	    g.translate( trackBounds.x, trackBounds.y);
	    if(c.isEnabled())
            {   
                // The start cap fills destination x 1 to scrollBarWidth-1 and y 0 to its own
                // height, copied from the source rectangle the theme data gives for the slice.
                g.drawImage( (Image) FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "Scrollbar.VBgndLeft")), 
									
					1, 0, scrollBarWidth-1, 
					ThemeData.getImageData(c, "Scrollbar.VBgndLeft").getHeight(),
					ThemeData.getImageData(c, "Scrollbar.VBgndLeft").getLeft(), 
					ThemeData.getImageData(c, "Scrollbar.VBgndLeft").getTop(),	
					ThemeData.getImageData(c, "Scrollbar.VBgndLeft").getRight(), 
					ThemeData.getImageData(c, "Scrollbar.VBgndLeft").getBottom(), null); 
		 
		// One vertical line per column of the middle slice, at x = i+1, running from the bottom of
		// the start cap to the top of the end cap. For example, with a track 200 high and caps 5
		// high, each line spans y 5 to 195.
		for(int i = 0; i < ThemeData.getImageData(c, "Scrollbar.VBgndMiddle").getWidth(); 
										i++)
		{
		    g.setColor(FrogGIFReader.getColor(c, ThemeData.getImageData(c, "Scrollbar.VBgndMiddle").getPath(), 
				ThemeData.getImageData(c, "Scrollbar.VBgndMiddle").getLeft( ) + i, 
				ThemeData.getImageData(c, "Scrollbar.VBgndMiddle").getTop( ))); 
		    g.drawLine(i + 1, ThemeData.getImageData(c, "Scrollbar.VBgndLeft").getHeight(),
				 i + 1, trackBounds.height 
					- ThemeData.getImageData(c, "Scrollbar.VBgndRight").getHeight( ));
		}	
		
            	// The end cap is anchored to the bottom of the track, so its top is
            	// trackBounds.height minus its own height.
            	g.drawImage( (Image) FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "Scrollbar.VBgndRight")), 
					1, trackBounds.height - 
					    ThemeData.getImageData(c, "Scrollbar.VBgndRight").getHeight( ), 
					    scrollBarWidth-1 , trackBounds.height, 
		    				ThemeData.getImageData(c, "Scrollbar.VBgndRight").getLeft( ), 
						ThemeData.getImageData(c, "Scrollbar.VBgndRight").getTop( ), 
						ThemeData.getImageData(c, "Scrollbar.VBgndRight").getRight( ), 
						ThemeData.getImageData(c, "Scrollbar.VBgndRight").getBottom(), null); 
		
		// Undoes the translate above so later painting uses component coordinates again.
		g.translate(-trackBounds.x, -trackBounds.y);
	    }
	    else
                FrogUtils.drawDisabledBorder(g,0,0, trackBounds.width, trackBounds.height);      
	}
	else
	{
	    g.translate(trackBounds.x, trackBounds.y);
	    if(c.isEnabled())
            {
		// The horizontal track mirrors the vertical one on swapped axes: the caps span y 1 to
		// scrollBarWidth-1, and the middle is drawn as horizontal lines.
		g.drawImage( (Image) 
			FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "Scrollbar.HBgndLeft")), 
					0, 1, 
					ThemeData.getImageData(c, "Scrollbar.HBgndLeft").getWidth( ), 
					scrollBarWidth-1, 
					ThemeData.getImageData(c, "Scrollbar.HBgndLeft").getLeft( ), 
					ThemeData.getImageData(c, "Scrollbar.HBgndLeft").getTop( ), 
					ThemeData.getImageData(c, "Scrollbar.HBgndLeft").getRight( ), 
					ThemeData.getImageData(c, "Scrollbar.HBgndLeft").getBottom( ), 
					null); 

                // One horizontal line per row of the middle slice, at y = i+1, from the right edge
                // of the start cap to the left edge of the end cap. The colour comes from the
                // slice's left column at row top+i.
                for(int i = 0; i < ThemeData.getImageData(c, "Scrollbar.HBgndMiddle").getHeight(); i++)
                {
                    g.setColor(FrogGIFReader.getColor(c, ThemeData.getImageData(c, "Scrollbar.HBgndMiddle").getPath(), 
					ThemeData.getImageData(c, "Scrollbar.HBgndMiddle").getLeft(), 
					ThemeData.getImageData(c, "Scrollbar.HBgndMiddle").getTop( ) + i));
                    g.drawLine(ThemeData.getImageData(c, "Scrollbar.HBgndLeft").getWidth(), i + 1,
						trackBounds.width - 
						ThemeData.getImageData(c, "Scrollbar.HBgndRight").getWidth(),
											 i + 1);
                }

		g.drawImage(		 (Image) 
			FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "Scrollbar.HBgndRight")), 
				trackBounds.width -
				    ThemeData.getImageData(c, "Scrollbar.HBgndRight").getWidth( ), 1, 
                                trackBounds.width, scrollBarWidth-1, 
					ThemeData.getImageData(c, "Scrollbar.HBgndRight").getLeft( ), 
					ThemeData.getImageData(c, "Scrollbar.HBgndRight").getTop( ), 
					ThemeData.getImageData(c, "Scrollbar.HBgndRight").getRight( ), 
					ThemeData.getImageData(c, "Scrollbar.HBgndRight").getBottom( ), 
					null); 

	    }
	    else
                FrogUtils.drawDisabledBorder(g,0,0,trackBounds.width, trackBounds.height);      
	   

	
    	    g.translate(-trackBounds.x, -trackBounds.y);
	}
    }

    /**
     * The thumb is drawn with the same cap-middle-cap scheme as the track, but inset 3 pixels
     * across the axis so the track shows on both sides.
     */
    protected void paintThumb( Graphics g, JComponent c, Rectangle thumbBounds )
    {
	
	// A disabled scrollbar shows only the track and never a thumb.
	if(!c.isEnabled())
	    return;
        // A zero-length thumb, which the layout stores as 0,0,0,0 when the thumb would fill the
        // track, draws nothing.
        if( m_scrollbar.getOrientation() == JScrollBar.VERTICAL && thumbBounds.height > 0)
        {
            g.translate(thumbBounds.x , thumbBounds.y);
            g.drawImage(		 (Image) 
		 FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "Scrollbox.VBgndLeft")), 
					3, 1, scrollBarWidth-3, 
					ThemeData.getImageData(c, "Scrollbox.VBgndLeft").getHeight( )+1 , 
					ThemeData.getImageData(c, "Scrollbox.VBgndLeft").getLeft( ), 
					ThemeData.getImageData(c, "Scrollbox.VBgndLeft").getTop( ), 
					ThemeData.getImageData(c, "Scrollbox.VBgndLeft").getRight( ), 
					ThemeData.getImageData(c, "Scrollbox.VBgndLeft").getBottom( ), 
					null); 

            // Middle lines start at x = i+3, matching the 3-pixel inset of the caps. They run from
            // the bottom of the start cap to the top of the end cap.
            for(int i = 0; i < ThemeData.getImageData(c, "Scrollbox.VBgndMiddle").getWidth( ); 
									i++)
            {
		g.setColor(FrogGIFReader.getColor(c, ThemeData.getImageData(c, "Scrollbar.VBgndMiddle").getPath(), 
					ThemeData.getImageData(c, "Scrollbox.VBgndMiddle").getLeft( ) + i , 
					ThemeData.getImageData(c, "Scrollbox.VBgndMiddle").getTop( ) ));
                g.drawLine(i+3, ThemeData.getImageData(c, "Scrollbox.VBgndLeft").getHeight( ),
                                                                 i+3, 
				thumbBounds.height 
				-  ThemeData.getImageData(c, "Scrollbox.VBgndRight").getHeight( ));
            }

            // The end cap sits one pixel above the thumb's bottom edge, mirroring the one-pixel
            // offset of the start cap at the top.
            g.drawImage(		 (Image) 
			FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "Scrollbox.VBgndRight")), 
				3, thumbBounds.height -
					ThemeData.getImageData(c, "Scrollbox.VBgndRight").getHeight( ) -1 ,
                                                     scrollBarWidth-3, thumbBounds.height -1 , 
		ThemeData.getImageData(c, "Scrollbox.VBgndRight").getLeft( ), 
						ThemeData.getImageData(c, "Scrollbox.VBgndRight").getTop( ), 
						ThemeData.getImageData(c, "Scrollbox.VBgndRight").getRight( ), 
						ThemeData.getImageData(c, "Scrollbox.VBgndRight").getBottom( ), 
						null); 
         
            g.translate(- thumbBounds.x, -thumbBounds.y);

	}
	else if( m_scrollbar.getOrientation() == JScrollBar.HORIZONTAL && thumbBounds.width > 0)
	{
	    
	    g.translate( thumbBounds.x, thumbBounds.y );
            g.drawImage(		 (Image) 
		 FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "Scrollbox.HBgndLeft")), 
					1, 3, ThemeData.getImageData(c, "Scrollbox.HBgndLeft").getWidth( )+1, 
					scrollBarWidth-3, 
					ThemeData.getImageData(c, "Scrollbox.HBgndLeft").getLeft( ), 
					ThemeData.getImageData(c, "Scrollbox.HBgndLeft").getTop( ),  
					ThemeData.getImageData(c, "Scrollbox.HBgndLeft").getRight( ),
				    	ThemeData.getImageData(c, "Scrollbox.HBgndLeft").getBottom( ), null); 


	    // Horizontal middle rows are drawn at y = i+3, so they share the cross-axis inset of the
	    // horizontal caps.
	    for(int i = 0; i < ThemeData.getImageData(c, "Scrollbox.HBgndMiddle").getHeight( );
								       i++ )
            {
		g.setColor(FrogGIFReader.getColor(c, ThemeData.getImageData(c, "Scrollbar.HBgndMiddle").getPath(),                                              
					ThemeData.getImageData(c, "Scrollbox.HBgndMiddle").getLeft( ), 
					ThemeData.getImageData(c, "Scrollbox.HBgndMiddle").getTop( )+ i));
                g.drawLine(ThemeData.getImageData(c, "Scrollbox.HBgndLeft").getWidth( ),
							i+3 , thumbBounds.width - 
				ThemeData.getImageData(c, "Scrollbox.HBgndRight").getWidth( ), i+3);
            }

	    g.drawImage(		 (Image) 
		 FrogLookAndFeel.getImageFromData(c, ThemeData.getImageData(c, "Scrollbox.HBgndRight")), 
		  thumbBounds.width - ThemeData.getImageData(c, "Scrollbox.HBgndRight").getWidth( ),
					    3, thumbBounds.width,
							   scrollBarWidth-3,
					ThemeData.getImageData(c, "Scrollbox.HBgndRight").getLeft( ), 
					ThemeData.getImageData(c, "Scrollbox.HBgndRight").getTop( ), 
					ThemeData.getImageData(c, "Scrollbox.HBgndRight").getRight( ), 
					ThemeData.getImageData(c, "Scrollbox.HBgndRight").getBottom( ), null); 

	    g.translate( - thumbBounds.x, -thumbBounds.y );
	}
	
    }


    /**
     * The thumb is never shorter than the bar is thick; with the default width of 11, the minimum
     * is 11 by 11.
     */
    protected Dimension getMinimumThumbSize()
    {
    	return new Dimension( scrollBarWidth, scrollBarWidth);	
    }


    protected Dimension getMaximumThumbSize()
    {
    	return maximumThumbSize;
    }


    /**
     * 48 pixels along the scrolling axis and scrollBarWidth across it.
     */
    public Dimension getPreferredSize( JComponent c )
    {
	return m_scrollbar.getOrientation() == JScrollBar.VERTICAL ?
	  new Dimension( scrollBarWidth, 48) : new Dimension( 48, scrollBarWidth);
    }


    /**
     * No-op: children are added and removed directly by initScrollButtons and uninstallUI, not
     * through layout constraints.
     */
    public void addLayoutComponent(String name, Component child) {}


    public void removeLayoutComponent(Component child) {}


    /**
     * Both LayoutManager size queries delegate to the ComponentUI size methods, so layout and
     * delegate always report the same sizes.
     */
    public Dimension preferredLayoutSize(Container scrollbarContainer)
    {
	return getPreferredSize( (JComponent) scrollbarContainer);
    }

    
    public Dimension minimumLayoutSize(Container scrollbarContainer)
    {
	return getMinimumSize( (JComponent) scrollbarContainer);
    }


    /**
     * Called by Swing layout and by FrogModelListener after every model change. It rebuilds the
     * buttons if their directions no longer fit the orientation, then places them and computes
     * track and thumb.
     */
    public void layoutContainer(Container scrollbarContainer)
    {
	// Skipped during a thumb drag so a relayout does not overwrite the thumb position that
	// mouseDragged set.
	if( m_isDragging )
	    return;
	
	JScrollBar scrollbar =(JScrollBar) scrollbarContainer;
	switch( scrollbar.getOrientation() )
	{
	    case JScrollBar.VERTICAL:
	    	// Component 0 is m_increaseButton1, because initScrollButtons adds it first. Its
	    	// direction shows which orientation the buttons were built for.
	    	FrogScrollButton firstScrollButton=(FrogScrollButton) scrollbar.getComponent(0);
		// 3 and 7 are SwingConstants.EAST and WEST, the directions of horizontal buttons. Finding
		// them on a vertical bar means the orientation has changed, so the buttons are rebuilt.
		if( firstScrollButton != null &&
		    firstScrollButton.getDirection() == 3 || firstScrollButton.getDirection() == 7 )
		  {
		    this.initScrollButtons( (Container) scrollbar);
		  }
		this.layoutVScrollbar(scrollbar);
		break;
	   
	    case JScrollBar.HORIZONTAL:
	    	 firstScrollButton=(FrogScrollButton) scrollbar.getComponent(0);
		// 1 and 5 are SwingConstants.NORTH and SOUTH; on a horizontal bar they trigger the same
		// rebuild.
		if( firstScrollButton != null &&
		    firstScrollButton.getDirection() == 1 || firstScrollButton.getDirection() == 5 )
		  { 
		    this.initScrollButtons( (Container) scrollbar);
		  }
		this.layoutHScrollbar(scrollbar);
		break;
	}

    } 
	
    /**
     * Replaces every child of the scrollbar with four new buttons that point along the current
     * orientation. They are added in the order increase1, increase2, decrease1, decrease2, and
     * layoutContainer relies on that order. Each button receives the current isFreeStanding value.
     */
    protected void initScrollButtons( Container c)
    {
	c.removeAll();
	JScrollBar scrollbar = (JScrollBar) c;
	
	switch(scrollbar.getOrientation() )
	{
	    case JScrollBar.VERTICAL:
	    	this.m_increaseButton1 = new FrogScrollButton( m_scrollbar, SwingConstants.SOUTH,
							 scrollButtonSize, isFreeStanding,1 );
		this.m_increaseButton2 = new FrogScrollButton( m_scrollbar, SwingConstants.SOUTH,
							 scrollButtonSize, isFreeStanding ,3);
		this.m_decreaseButton1 = new FrogScrollButton( m_scrollbar, SwingConstants.NORTH,
							 scrollButtonSize, isFreeStanding,0 );
	    
	    	this.m_decreaseButton2 = new FrogScrollButton( m_scrollbar, SwingConstants.NORTH,
							 scrollButtonSize, isFreeStanding,2 );
		break;
	    case JScrollBar.HORIZONTAL:
	    	this.m_increaseButton1 = new FrogScrollButton( m_scrollbar, SwingConstants.EAST,
							 scrollButtonSize, isFreeStanding,1 );
	    	this.m_increaseButton2 = new FrogScrollButton( m_scrollbar, SwingConstants.EAST,
							scrollButtonSize, isFreeStanding,3 );
		this.m_decreaseButton1 = new FrogScrollButton( m_scrollbar, SwingConstants.WEST,
							 scrollButtonSize, isFreeStanding,0 );
       	    	this.m_decreaseButton2 = new FrogScrollButton( m_scrollbar, SwingConstants.WEST,
							       scrollButtonSize, isFreeStanding,2 );
		break;
	}
	
	this.m_increaseButton1.setOpaque(false);
	this.m_increaseButton2.setOpaque(false);
	this.m_decreaseButton1.setOpaque(false);
	this.m_decreaseButton2.setOpaque(false);
	
	scrollbar.add( this.m_increaseButton1);
	scrollbar.add( this.m_increaseButton2);
	scrollbar.add( this.m_decreaseButton1);
	scrollbar.add( this.m_decreaseButton2);
	
	// One listener instance is shared by all buttons and kept across rebuilds, so uninstallUI can
	// remove it from whichever buttons are current.
	if(this.m_buttonListener == null) 
		this.m_buttonListener = new FrogArrowButtonListener( this );
                                                     
   	this.m_increaseButton1.addMouseListener(this.m_buttonListener);    
	this.m_increaseButton2.addMouseListener(this.m_buttonListener);    
   	this.m_decreaseButton1.addMouseListener(this.m_buttonListener);    
   	this.m_decreaseButton2.addMouseListener(this.m_buttonListener);    
    }
    

    /**
     * Stores the new thumb rectangle and repaints the union of the old and new areas. For example,
     * old (3,40,11,30) and new (3,60,11,30) give minY 40 and maxY 90, so (3,40,11,50) is
     * repainted.
     */
    protected void setThumbBounds( int x, int y, int width, int height)
    {
        // When the bounds are unchanged, this returns without a repaint. That case is common
        // because every model change relayouts.
        if( m_thumbRect.x == x && m_thumbRect.y == y && m_thumbRect.width == width && m_thumbRect.height == height )
		return;

	int minX = Math.min(x, m_thumbRect.x);
	int minY = Math.min(y, m_thumbRect.y);
	int maxX = Math.max(x + width, m_thumbRect.x + m_thumbRect.width);
	int maxY = Math.max(y + height, m_thumbRect.y + m_thumbRect.height);
        m_thumbRect.setBounds( x, y, width, height);
    	
	this.m_scrollbar.repaint( minX, minY, ( maxX - minX ), ( maxY - minY ));
    }
     
    protected Rectangle getThumbBounds()
    {   
	return m_thumbRect;
    }
     
    protected Rectangle getTrackBounds()
    {
	return m_trackRect;
    }

   /**
    * Moves the value by one block in the sign of direction. For example, value 100, block
    * increment 20 and direction -1 give 80. setValue goes through the model, which for the default
    * model clamps to min..max-extent; the track is then repainted.
    */
   protected void scrollByBlock( int direction )
    {
	// Locks the scrollbar so the read of the old value and the write of the new one happen as one
	// step.
	synchronized( m_scrollbar )
	{
	    int oldValue = m_scrollbar.getValue();
	    int blockIncrement = m_scrollbar.getBlockIncrement(direction);
	    int delta = blockIncrement * ((direction > 0) ? +1 : -1);
	    m_scrollbar.setValue( oldValue + delta);
	    Rectangle dirtyRect = getTrackBounds();
	    m_scrollbar.repaint( dirtyRect.x, dirtyRect.y, dirtyRect.width, dirtyRect.height );
	}
    }
     
    /**
     * Like scrollByBlock but with the unit increment and no explicit repaint. The model change
     * still relayouts, and setThumbBounds repaints the thumb.
     */
    protected void scrollByUnit( int direction )
    {
	synchronized( m_scrollbar )
	{
	    int delta;

	    if( direction > 0 )
	    {
		delta = m_scrollbar.getUnitIncrement( direction);
	    }
	    else
	    {
		delta = -(m_scrollbar.getUnitIncrement( direction));
	    }
	    m_scrollbar.setValue( delta + m_scrollbar.getValue());
	}

	
    }


    /**
     * The horizontal layout has four stages. It sizes the button pairs, decides whether the
     * leading pair is shown, sizes and places the thumb in proportion to the model, and then
     * clamps the thumb between the pairs.
     */
    protected void layoutHScrollbar( JScrollBar sb)
    {

	Dimension sbSize = sb.getSize();
	    int itemH, itemY;
	    int decrButtonW2, decrButtonX2;
	    int incrButtonW2, incrButtonX2;
	    int decrButtonW1, decrButtonX1;
	    int incrButtonW1, incrButtonX1;

	    Insets sbInsets = sb.getInsets();

	    // We're going to give each subcomponent it's
	    // preferred height or width, and give the extra
	    // space to the scrollbar.

	    itemH = sbSize.height - ( sbInsets.top + sbInsets.bottom );
	    itemY = sbInsets.top;

	    // Preferred widths are read first. The positions below assume all four buttons are
	    // present, and the visibility rules may then zero pair 1.
	    decrButtonW2 = m_decreaseButton2.getPreferredSize().width;
	    incrButtonW2 = m_increaseButton2.getPreferredSize().width;
	    decrButtonW1 = m_decreaseButton1.getPreferredSize().width;
	    incrButtonW1 = m_increaseButton1.getPreferredSize().width;

	    decrButtonX1 = sbInsets.left;
	    // Pair 2 is packed against the trailing edge: decrease2 sits just left of increase2, which
	    // ends at the right inset.
	    decrButtonX2 = sbSize.width - ( sbInsets.right + incrButtonW2 + decrButtonW2);
	    incrButtonX1 = sbInsets.left + decrButtonW1;
	    incrButtonX2 = sbSize.width - ( sbInsets.right + incrButtonW2 );
	
	// Starts from the current visibility of decrease1, so a hidden pair 1 takes no width in the
	// first track estimate.
	boolean visible = this.m_decreaseButton1.isVisible();
	if( !visible )
	  {
	    decrButtonW1 = 0;
	    incrButtonW1 = 0;
 	    decrButtonX1 = sbInsets.left ;
	    incrButtonX1 = sbInsets.left ;
	  }
	    float  trackW;
	   
	   int sbInsetsW = (sbInsets.left + sbInsets.right);
	   int sbButtonsW = (decrButtonW1 + incrButtonW1 + decrButtonW2 + incrButtonW2); 
	   trackW = sbSize.width - (sbInsetsW + sbButtonsW);
	  
	  // Hysteresis: pair 1 is shown once the track would be wider than 150, hidden once it falls
	  // below 115, and left as it is in between. With 17-pixel buttons and no insets, a 190-wide
	  // bar with pair 1 hidden gives 156 and shows it. The recomputed track of 122 then lies
	  // inside the band, so the next layout keeps it.
	  if( trackW > 150.0f )
	  {
	      decrButtonW1 = this.m_decreaseButton1.getPreferredSize().width;
	      incrButtonW1 = this.m_increaseButton1.getPreferredSize().width;
 	      decrButtonX1 = sbInsets.left ;
	      incrButtonX1 = sbInsets.left  + decrButtonW1;
	      sbButtonsW = (decrButtonW1 + incrButtonW1 + decrButtonW2 + incrButtonW2); 
  	      trackW = sbSize.width - (sbInsetsW + sbButtonsW);
	      
	      visible = true;
	      
	    }
	    else if( trackW < 115.0f )
	      {
	    decrButtonW1 = 0;
	    incrButtonW1 = 0;
 	    decrButtonX1 = sbInsets.left ;
	    incrButtonX1 = sbInsets.left ;
	     
   	     sbButtonsW = ( decrButtonW2 + incrButtonW2); 
   	     trackW = sbSize.width - (sbInsetsW + sbButtonsW );
   	    
		visible = false;
	      } 

	    // The model values are held as floats so that the ratios below are not truncated by
	    // integer division.
	    float min = sb.getMinimum();
	    float extent = sb.getVisibleAmount();
	    float range  = sb.getMaximum() - min;
	    float value = sb.getValue();
	    
	    // Thumb length is proportional to the visible share of the range. For example, trackW 200,
	    // extent 25 and range 100 give 50. A range of zero or less uses the maximum size, which
	    // the test further down turns into a hidden thumb.
	    int thumbW = (range <= 0)
			 ? this.getMaximumThumbSize().width
			 : (int)(trackW * (extent / range));
    					
	    thumbW = Math.max(thumbW, this.getMinimumThumbSize().width);
            thumbW = Math.min(thumbW, this.getMaximumThumbSize().width);

	    // The default position sits flush against pair 2 and is kept when the value is already at
	    // its maximum, max - extent.
	    int thumbX = decrButtonX2 - thumbW;
	    
	    // The condition also makes range - extent positive for any value at or above min, so the
	    // division below is defined. For example, trackW 200, thumbW 50, min 0, max 100, extent 25
	    // and value 30 give round(150 * 30/75) = 60, plus the track start.
	    if( sb.getValue() < sb.getMaximum() - sb.getVisibleAmount() )
            {  
                float thumbRange = trackW - thumbW;	
                thumbX = (int)( 0.5f + (thumbRange * ((value - min) / (range - extent))));
                thumbX += decrButtonX1 + decrButtonW1 + incrButtonW1;
            }    
	    
	    // Visibility is applied only after the sizes are settled, so the buttons and the track
	    // computation agree.
	    m_decreaseButton1.setVisible(visible);
	    m_increaseButton1.setVisible(visible);
	   
	    m_decreaseButton1.setBounds( decrButtonX1 , itemY, decrButtonW1, itemH);
   	    m_increaseButton1.setBounds( incrButtonX1, itemY, incrButtonW1, itemH);
	    m_decreaseButton2.setBounds( decrButtonX2, itemY, decrButtonW2, itemH);
 	    m_increaseButton2.setBounds( incrButtonX2, itemY, incrButtonW2, itemH);

	    // The track spans from the end of pair 1, or from the left inset when pair 1 is hidden, to
	    // the start of decrease2.
	    int itrackX = decrButtonX1  + decrButtonW1 + incrButtonW1;
            int itrackW = decrButtonX2 - itrackX;

            this.m_trackRect.setBounds(itrackX,itemY, itrackW, itemH);

            // A thumb at least as long as the track is stored as empty. paintThumb then draws
            // nothing, and mousePressed uses the bar's centre to choose a direction.
            if (thumbW >= (int)trackW)
            {
                this.setThumbBounds( 0, 0, 0, 0);   
                return;
            } 
            else
            {
	
		// Keeps the thumb from overlapping pair 2 when rounding or the minimum length would push
		// it past decrease2.
		if (thumbX + thumbW > decrButtonX2)
		{
		    thumbX = decrButtonX2 - thumbW;
		}
		    

		// Keeps the thumb clear of pair 1, placing it one pixel past the end of increase1.
		if (thumbX < incrButtonX1 + incrButtonW1)
                {
                    thumbX = incrButtonX1 + incrButtonW1 +1;
                } 
                                   
	       this.setThumbBounds( thumbX, itemY, thumbW, itemH  );
	    
	    }  
    }
    

    /**
     * Vertical counterpart of layoutHScrollbar, with heights and y in place of widths and x. It
     * uses the same 150/115 hysteresis for pair 1 and the same proportional thumb, clamped between
     * the pairs.
     */
    protected void layoutVScrollbar( JScrollBar sb)
    {
	
	Dimension sbSize = sb.getSize();
	    int itemW, itemX;
	    int decrButtonH2, decrButtonY2;           // 2= bottom
	    int incrButtonH2, incrButtonY2;           // 1= top
	    int decrButtonH1, decrButtonY1;
	    int incrButtonH1, incrButtonY1;

	    Insets sbInsets = sb.getInsets();

	    // we do horizontal layout for each component - fill the container
	    // and we're going to give each subcomponent it's preferred height, and
	    // give the extra space to the scrollbar.

	    itemW = sbSize.width - (sbInsets.left + sbInsets.right);
	    
	    itemX = sbInsets.left;

	    decrButtonH1 = m_decreaseButton1.getPreferredSize().height;
	    decrButtonH2 = m_decreaseButton2.getPreferredSize().height;
	    incrButtonH1 = m_increaseButton1.getPreferredSize().height;
	    incrButtonH2 = m_increaseButton2.getPreferredSize().height;

	    decrButtonY1 = sbInsets.top;
	    // Pair 2 is stacked at the bottom: decrease2 directly above increase2, which ends at the
	    // bottom inset.
	    decrButtonY2 = sbSize.height - (sbInsets.bottom + incrButtonH2 + decrButtonH2);
	    incrButtonY1 = sbInsets.top + decrButtonH1;
      	    incrButtonY2 = sbSize.height - (sbInsets.bottom + incrButtonH2);
	    
	boolean visible = this.m_decreaseButton1.isVisible();
	if( !visible )
	  {
	    decrButtonH1 = 0;
	    incrButtonH1 = 0;
 	    decrButtonY1 = sbInsets.top ;
	    incrButtonY1 = sbInsets.top ;
	  }
	
           float trackH;
   
	   int sbInsetsH = sbInsets.top + sbInsets.bottom;
	   int sbButtonsH = (decrButtonH1 + incrButtonH1 + decrButtonH2 + incrButtonH2); 
	   trackH = sbSize.height - (sbInsetsH + sbButtonsH);
	
	// For example, a 300-high bar with four 17-pixel buttons and no insets leaves a 232-pixel
	// track, which is over 150, so the top pair is shown.
	if( trackH > 150.0f)
	  {
	    decrButtonH1 = this.m_decreaseButton1.getPreferredSize().height;
	    incrButtonH1 = this.m_increaseButton1.getPreferredSize().height;
 	    decrButtonY1 = sbInsets.top ;
	    incrButtonY1 = sbInsets.top  + decrButtonH1;
  	    sbButtonsH = (decrButtonH1 + incrButtonH1 + decrButtonH2 + incrButtonH2); 
  	    trackH = sbSize.height - (sbInsetsH + sbButtonsH);
	    
	    visible = true;
	    
	  }
	else if( trackH < 115.0f )
	  {
	    decrButtonH1 = 0;
	    incrButtonH1 = 0;
 	    decrButtonY1 = sbInsets.top ;
	    incrButtonY1 = sbInsets.top ;
	     
   	     sbButtonsH = (decrButtonH1 + incrButtonH1 + decrButtonH2 + incrButtonH2); 
   	     trackH = sbSize.height - (sbInsetsH + sbButtonsH );
  
	     visible = false;
	  }  

	float  min = sb.getMinimum();
	float  extent = sb.getVisibleAmount();
	float   range = sb.getMaximum() - min;
	float   value = sb.getValue();
      
        // For example, trackH 232, extent 10 and range 100 give 23. That is above an 11-pixel
        // minimum, so 23 is kept.
        int thumbH = (range <= 0)
		     ? getMaximumThumbSize().height
		     : (int)(trackH * (extent / range));

 	thumbH = Math.max(thumbH, getMinimumThumbSize().height);
    	thumbH = Math.min(thumbH, getMaximumThumbSize().height);

	int thumbY = decrButtonY2 - thumbH;
	 
	if(sb.getValue() < sb.getMaximum() - sb.getVisibleAmount())
	{
	    float thumbRange = trackH - thumbH;
	   // The 0.5 added before the int cast rounds to the nearest pixel instead of truncating.
	   thumbY = (int)(0.5f + (thumbRange * ((value - min) / (range - extent))));
	   thumbY += decrButtonY1 + decrButtonH1 + incrButtonH1; 
	}

	
	this.m_decreaseButton1.setVisible(visible);
	this.m_increaseButton1.setVisible(visible);

        m_decreaseButton1.setBounds( itemX, decrButtonY1, itemW, decrButtonH1 );
        m_decreaseButton2.setBounds( itemX, decrButtonY2, itemW, decrButtonH2 );
	m_increaseButton1.setBounds( itemX, incrButtonY1, itemW, incrButtonH1 );
	m_increaseButton2.setBounds( itemX, incrButtonY2, itemW, incrButtonH2 );
	
	// The track starts below increase1, or at the top inset when the top pair is hidden, and ends
	// at the top of decrease2.
	int itrackY  = decrButtonY1 + decrButtonH1 + incrButtonH1;
	
        int itrackH = decrButtonY2 - itrackY;
    

	this.m_trackRect.setBounds( itemX, itrackY, itemW, itrackH);

        // Compared against the truncated track length, so a thumb equal to the track in whole
        // pixels is hidden.
        if (thumbH >= (int)trackH)
         {
            this.setThumbBounds(0, 0, 0, 0);
            return;
        } 
        else 
	{

	    if (thumbY + thumbH > decrButtonY2) 
	    {
		thumbY = decrButtonY2 - thumbH;        
	    }
	    

            if (thumbY < incrButtonY1 + incrButtonH1)
	    {
		thumbY = incrButtonY1 + incrButtonH1 + 1;
	    }
            
           
	    this.setThumbBounds( itemX, thumbY, itemW, thumbH);
	}

    }
    
    /**  TrackListener. ***/


    protected static class FrogTrackListener extends MouseAdapter implements MouseMotionListener, Serializable
    {

	/**
	 * The class is static, so it holds its delegate explicitly and reaches all shared state
	 * through it.
	 */
	final FrogScrollBarUI scrollBarUI;

	/**
	 * Distance from the thumb's leading edge to the press point. Dragging subtracts it so the
	 * thumb keeps its grip point instead of jumping to the pointer.
	 */
	protected transient int offset;
	/**
	 * The location of the last press. FrogScrollListener reads these values to stop block repeats
	 * when the thumb reaches the pointer; drags and moves do not update them.
	 */
	protected transient int currentMouseX, currentMouseY;

	protected FrogTrackListener(FrogScrollBarUI ui){scrollBarUI = ui;}


	/**
	 * Ends any drag or repeat. Clearing m_isDragging lets the next model change relayout the thumb
	 * normally, and setValueIsAdjusting(false) tells model listeners that the gesture is over.
	 */
	public void mouseReleased(MouseEvent e)
	{
	    
	    if( ! scrollBarUI.m_scrollbar.isEnabled() )
	    {
		return;
	    }

	    Rectangle r = scrollBarUI.getTrackBounds();
            scrollBarUI.m_scrollbar.repaint( r.x, r.y, r.width, r.height); 
       	     
	    scrollBarUI.m_isDragging = false;
	    offset = 0;
	    scrollBarUI.m_scrollTimer.stop();
	    scrollBarUI.m_scrollbar.setValueIsAdjusting(false);
	
	}
	
	/*** MouseMotionListener Interface. ***/
	
	/* Does nothing */
	public void mouseMoved(MouseEvent e) {}

	/**
	 * A press on the thumb starts a drag and does not scroll. A press elsewhere on the track
	 * scrolls one block toward the pointer right away and then starts the repeat timer.
	 */
	public void mousePressed(MouseEvent e)
	{
	    if( ! scrollBarUI.m_scrollbar.isEnabled() )
	    {
		return;
	    }

	    // Marks the model as adjusting for the whole gesture; mouseReleased clears the mark.
	    scrollBarUI.m_scrollbar.setValueIsAdjusting( true );
	    currentMouseX = e.getX();
	    currentMouseY = e.getY();
	    if( scrollBarUI.getThumbBounds().contains( currentMouseX, currentMouseY))
	    {
		switch( scrollBarUI.m_scrollbar.getOrientation() )
		{
		    case JScrollBar.VERTICAL:
		       	offset = currentMouseY - scrollBarUI.getThumbBounds().y;
			break;
		    case JScrollBar.HORIZONTAL:
			offset = currentMouseX - scrollBarUI.getThumbBounds().x;
			break;
		}

		scrollBarUI.m_isDragging = true;
		return;
	    }

	    scrollBarUI.m_isDragging = false;

    	    int direction = 1;
	    Dimension sbSize = scrollBarUI.m_scrollbar.getSize();

	    switch( scrollBarUI.m_scrollbar.getOrientation() )
	    {
		case JScrollBar.VERTICAL:
		    // With no visible thumb, the bar's centre decides the direction. For example, a
		    // 200-high bar pressed at y 60 gives -1.
		    if( scrollBarUI.getThumbBounds().isEmpty() )
		    {
			int scrollbarCenter = sbSize.height / 2;
			direction = ( currentMouseY < scrollbarCenter ? -1 : 1 );
		    }
		    else
		    {
			int thumbY = scrollBarUI.getThumbBounds().y;
			direction = ( currentMouseY < thumbY ? -1 : 1 );
		    }
		    break;

		case JScrollBar.HORIZONTAL:
		    if( scrollBarUI.getThumbBounds().isEmpty() )
		    {
			int scrollbarCenter = sbSize.width / 2;
			direction = ( currentMouseX < scrollbarCenter ? -1 : 1 );
		    }
		    else
		    {
			int thumbX = scrollBarUI.getThumbBounds().x;
			direction = ( currentMouseX < thumbX ? -1 : 1 );
		    }
		    break;
	    }

	    // scrollByBlock fires the model listener synchronously, so the thumb bounds tested next
	    // already reflect the new value.
	    scrollBarUI.scrollByBlock( direction );
    
	    // If the thumb now covers the pointer, one block was enough and no repeat starts.
	    if( !scrollBarUI.getThumbBounds().contains( currentMouseX, currentMouseY))
	    {
		scrollBarUI.m_scrollTimer.stop();
		scrollBarUI.m_scrollListener.setDirection(direction );
		scrollBarUI.m_scrollListener.setScrollByBlock( true);
		scrollBarUI.m_scrollTimer.start();
	    }

	}
     
	/**
	 * Moves the thumb with the pointer, clamped between the end of increase1 and the start of
	 * decrease2, then turns the thumb position into a model value.
	 */
	public void mouseDragged(MouseEvent e)
	{
	    if( !scrollBarUI.m_scrollbar.isEnabled() || !scrollBarUI.m_isDragging )
	    {
		return;
	    }

	    BoundedRangeModel model = scrollBarUI.m_scrollbar.getModel();
	    Rectangle thumbR = scrollBarUI.getThumbBounds();
	    int thumbMin, thumbMax, thumbPos;
	    float trackLength;
				       
	    if( scrollBarUI.m_scrollbar.getOrientation() == JScrollBar.VERTICAL )
            {
			    
		thumbMin = scrollBarUI.m_increaseButton1.getY() + scrollBarUI.m_increaseButton1.getHeight();
		// thumbMax is the last position at which the thumb still ends exactly at decrease2.
		thumbMax = scrollBarUI.m_decreaseButton2.getY() - scrollBarUI.getThumbBounds().height;
	        thumbPos = Math.min(thumbMax, Math.max(thumbMin, (e.getY() - offset)));
		scrollBarUI.setThumbBounds( thumbR.x, thumbPos, thumbR.width, thumbR.height );
	        trackLength = scrollBarUI.getTrackBounds().height;
	    }
	    else 
	    {
	        thumbMin = scrollBarUI.m_increaseButton1.getX() + scrollBarUI.m_increaseButton1.getWidth();
	        thumbMax = scrollBarUI.m_decreaseButton2.getX() - scrollBarUI.getThumbBounds().width;
		thumbPos = Math.min(thumbMax, Math.max(thumbMin, (e.getX() - offset)));
		scrollBarUI.setThumbBounds( thumbPos, thumbR.y, thumbR.width, thumbR.height );
		trackLength = scrollBarUI.getTrackBounds().width;

	    }

	    

	    // At the far end the value is set straight to max - extent, so rounding cannot stop it
	    // short of the end. If thumbMax is not above thumbMin, the clamp always yields thumbMax,
	    // so thumbRange below is never zero.
	    if( thumbPos == thumbMax )
	    {
                scrollBarUI.m_scrollbar.setValue( model.getMaximum() - model.getExtent() );
	    }
	    else
	    {
		float valueMax = model.getMaximum() - model.getExtent();
		float valueRange = valueMax - model.getMinimum();

		float thumbValue = thumbPos - thumbMin;
		float thumbRange = thumbMax - thumbMin;
            	// For example, thumbMin 34, thumbMax 150, position 92 and valueRange 75 give
            	// 58/116 * 75 = 37.5, which rounds to 38 before min is added.
            	int value = (int)(0.5 + ((thumbValue / thumbRange) * valueRange));
		    
		scrollBarUI.m_scrollbar.setValue( value + model.getMinimum());  
	    }
		
        }

    }

    /** ArrowButtonListener. ***/


    protected static class FrogArrowButtonListener extends MouseAdapter implements Serializable
    {
	boolean handledEvent;
	final FrogScrollBarUI scrollBarUI;

	protected FrogArrowButtonListener(FrogScrollBarUI ui){scrollBarUI = ui;}

	/**
	 * Scrolls one unit at once, then hands the same direction to the timer in unit mode, so
	 * holding a button repeats after the initial delay.
	 */
	public void mousePressed(MouseEvent e)
	{
	    if( !scrollBarUI.m_scrollbar.isEnabled() )
		return;
	
	 
		

	    // Either button of the increase pair scrolls forward; every other source scrolls backward.
	    int direction = (e.getSource()  == scrollBarUI.m_increaseButton1  ||  e.getSource() == scrollBarUI.m_increaseButton2 ) ? 1 : -1;
	    scrollBarUI.scrollByUnit( direction );
	    scrollBarUI.m_scrollTimer.stop();
	    scrollBarUI.m_scrollListener.setDirection( direction);
	    scrollBarUI.m_scrollListener.setScrollByBlock( false );
	    scrollBarUI.m_scrollTimer.start();
	    handledEvent = true;  
	}

	/**
	 * Stops the repeat on release wherever the pointer is, and clears the adjusting flag.
	 */
	public void mouseReleased(MouseEvent e)
	{
               
		
	    scrollBarUI.m_scrollTimer.stop();
	    handledEvent = false;
	    scrollBarUI.m_scrollbar.setValueIsAdjusting(false);
	}
    }


    /**
     * Each tick of m_scrollTimer runs the step that the last press configured. The class is an
     * inner class, so it calls the delegate's scroll methods directly.
     */
    protected class FrogScrollListener implements ActionListener, Serializable
    {
	
	/**
	 * +1 scrolls toward the maximum and -1 toward the minimum; only the sign is tested.
	 */
	int direction = 1;
	boolean useBlockIncrement;
	
	public FrogScrollListener() 
	{
	    direction = 1;
	    useBlockIncrement = false;
	}
    	
	public FrogScrollListener( int dir, boolean block)
	{
	    direction = dir;
	    useBlockIncrement = block; 
	}
	
	public void setDirection( int direction)
	{
	    this.direction = direction;
	}
    	
	public void setScrollByBlock( boolean block)
	{
	    this.useBlockIncrement = block;
	}
	
	/**
	 * The timer stops itself from here, either once the thumb has reached the pressed point (block
	 * mode only) or once the value reaches either end of the range.
	 */
	public void actionPerformed( ActionEvent e )
	{
	    
	    // Block mode stops when the thumb has reached the pointer. Going forward, that is when the
	    // thumb's far edge is at or past the press point; going backward, when its near edge is at
	    // or before it.
	    if(useBlockIncrement)
	    {
	    	scrollByBlock( direction );	
		if( FrogScrollBarUI.this.m_scrollbar.getOrientation() == JScrollBar.VERTICAL )
		{
		    if( direction > 0 )
		    {
		        if( FrogScrollBarUI.this.getThumbBounds().y + FrogScrollBarUI.this.getThumbBounds().height >= 
			    FrogScrollBarUI.this.m_trackListener.currentMouseY )
		   	{
		    	    ((Timer)e.getSource()).stop();
			}
		    }
		    else
		    {
		   	if( FrogScrollBarUI.this.getThumbBounds().y <= FrogScrollBarUI.this.m_trackListener.currentMouseY )
		   	{
			    ((Timer)e.getSource()).stop();
			}
		    }
		}
	        else
		{
	    	    if( direction > 0 )
		    {
		        if( FrogScrollBarUI.this.getThumbBounds().x + FrogScrollBarUI.this.getThumbBounds().width >= 
			    FrogScrollBarUI.this.m_trackListener.currentMouseX )
		   	{
		    	    ((Timer)e.getSource()).stop();
			}
		    }
		    else
		    {
			 if( FrogScrollBarUI.this.getThumbBounds().x <= FrogScrollBarUI.this.m_trackListener.currentMouseX )
			 {
			     ((Timer)e.getSource()).stop();
			 }
  		    }
		}
	    }
	    else
	    {
		scrollByUnit( direction );
	    }

	    // Forward stops once value + extent reaches the maximum, and backward stops once the value
	    // reaches the minimum, so the timer does not keep ticking against a clamped value.
	    if( direction > 0 && (FrogScrollBarUI.this.m_scrollbar.getValue() +FrogScrollBarUI.this.m_scrollbar.getVisibleAmount() >=
		FrogScrollBarUI.this.m_scrollbar.getMaximum() ))
	    {
	    	((Timer)e.getSource()).stop() ;
	    }
	    else if( direction < 0 && 
		 FrogScrollBarUI.this.m_scrollbar.getValue() <= 
		 FrogScrollBarUI.this.m_scrollbar.getMinimum())
	    {
	 	((Timer)e.getSource()).stop();
	    }
	}
    }


    protected class FrogModelListener implements ChangeListener, Serializable
    {
	/**
	 * Any model change, whether to value, extent, minimum or maximum, triggers a full relayout,
	 * which mouse drags suppress through m_isDragging.
	 */
	public void stateChanged(ChangeEvent e)
	{
	    FrogScrollBarUI.this.layoutContainer( (Container) FrogScrollBarUI.this.m_scrollbar );
	}
    }
    
    class FrogScrollBarListener  implements PropertyChangeListener
    {
	
	public void propertyChange(PropertyChangeEvent e)
	{
            String propertyName = e.getPropertyName();
	    // The "system" and "theme" client properties are copied onto all four buttons so they draw
	    // consistently with the bar. Only increase1 is null-checked, as initScrollButtons creates
	    // the buttons together.
	    if ((propertyName.equals("system") || propertyName.equals("theme")) &&  FrogScrollBarUI.this.m_increaseButton1 != null)
                  {
		     // pass "system" or "theme" to buttons
			FrogScrollBarUI.this.m_increaseButton1.putClientProperty(propertyName, e.getNewValue());
    			FrogScrollBarUI.this.m_increaseButton2.putClientProperty(propertyName, e.getNewValue());
    	        	FrogScrollBarUI.this.m_decreaseButton1.putClientProperty(propertyName, e.getNewValue());
                	FrogScrollBarUI.this.m_decreaseButton2.putClientProperty(propertyName, e.getNewValue());
  		}
		
		if( propertyName.equals(FREE_STANDING_PROP) )
		{
		    handlePropertyChange( e.getNewValue() );
		}

	}

	/**
	 * Stores the free-standing state and pushes it to every existing button. Because the value is
	 * kept in isFreeStanding, buttons built later by initScrollButtons also receive it.
	 */
	public void handlePropertyChange(Object newValue)
	{
	   // A non-null value is cast to Boolean, so any other type throws ClassCastException. A null
	   // value restores the free-standing default of true.
	   if( newValue != null )
	   {
	       FrogScrollBarUI.this.isFreeStanding = ((Boolean) newValue).booleanValue();
	   }
	   else
	   {
	       if( ! FrogScrollBarUI.this.isFreeStanding ) {
		   FrogScrollBarUI.this.isFreeStanding = true;
		}
       	   }

           if( FrogScrollBarUI.this.m_increaseButton1 != null )
				FrogScrollBarUI.this.m_increaseButton1.setFreeStanding( FrogScrollBarUI.this.isFreeStanding );
           if( FrogScrollBarUI.this.m_increaseButton2 != null )
	    			FrogScrollBarUI.this.m_increaseButton2.setFreeStanding( FrogScrollBarUI.this.isFreeStanding );
           if( FrogScrollBarUI.this.m_decreaseButton1 != null )
	    			FrogScrollBarUI.this.m_decreaseButton1.setFreeStanding( FrogScrollBarUI.this.isFreeStanding );    
    	   if( FrogScrollBarUI.this.m_decreaseButton2 != null )
	    			FrogScrollBarUI.this.m_decreaseButton2.setFreeStanding( FrogScrollBarUI.this.isFreeStanding );
       }

    }

}
