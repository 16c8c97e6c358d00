/*
 * Swing look-and-feel delegate for JScrollBar that paints the track and thumb from themed image
 * slices and also serves as the scroll bar's own layout manager. installUI builds four arrow
 * buttons, makes this delegate the layout, and attaches listeners for track mouse input, arrow
 * presses, model changes and property changes; uninstallUI detaches them again. Every model change
 * runs layoutContainer, which places the buttons and writes the track and thumb rectangles that
 * painting and the mouse listeners then read. A press on the track or an arrow scrolls once and
 * starts a shared Timer whose FrogScrollListener repeats block or unit steps. Dragging moves the
 * thumb rectangle directly and maps its position back to a value, with layout suspended while
 * m_isDragging is set.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.util.FrogUtil;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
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

public class FrogScrollBarUI extends ScrollBarUI implements LayoutManager,
        Serializable, SwingConstants, HueShiftCapableI {
    public static final String __PerforceId = "$Id$";

    /**
     * maximumThumbSize is the upper clamp for thumb length in both layouts and also the length
     * used when the model range is zero or negative; 4096 then exceeds any normal track, so the
     * thumb gets hidden.
     */
    static private final Dimension minimumThumbSize = new Dimension(8, 8),
            maximumThumbSize = new Dimension(4096, 4096);

    /**
     * Size passed to every FrogScrollButton this class creates, in either orientation.
     */
    static private final int scrollButtonSize = 17;

    /**
     * Static, so every instance shares it; installDefaults sets it to true and
     * setHueShiftDefaultsInitialized can set it back.
     */
    protected static boolean defaults_initialized = false;

    /**
     * The "1" pair sits at the leading end (decrease, then increase) and can be hidden when the
     * track is short; the "2" pair sits at the trailing end (decrease, then increase) and is
     * always laid out.
     */
    protected FrogScrollButton m_increaseButton1, m_increaseButton2, m_decreaseButton1, m_decreaseButton2;
    protected FrogTrackListener m_trackListener;
    protected FrogArrowButtonListener m_buttonListener;
    protected FrogModelListener m_modelListener;
    protected FrogScrollListener m_scrollListener;
    protected FrogScrollBarListener m_scrollBarListener;

    /**
     * Shared by the track and arrow listeners; it drives m_scrollListener and must be stopped on
     * mouse release so repeating scrolls end.
     */
    protected Timer m_scrollTimer;
    /**
     * True only between a press on the thumb and the release; layoutContainer returns early while
     * it is set, so value changes made by dragging do not move the thumb away from the mouse.
     */
    protected boolean m_isDragging;

    /**
     * Both rectangles are in scroll bar coordinates and are mutated in place by the layout
     * methods, so callers of getThumbBounds and getTrackBounds see later updates through the same
     * instance.
     */
    private Rectangle m_thumbRect;
    private Rectangle m_trackRect;

    protected JScrollBar m_scrollbar = null;

    public static final String FREE_STANDING_PROP = "JScrollBar.isFreeStanding";

    /**
     * Passed to each button at creation; updated from the JScrollBar.isFreeStanding client
     * property, where a missing value means true.
     */
    protected boolean isFreeStanding = true;
    /**
     * Thickness used for painting, preferred size and minimum thumb size.
     */
    protected int scrollBarWidth;

    /**
     * A new delegate per component, because the buttons, listeners, timer and rectangles held here
     * belong to a single scroll bar.
     */
    public static ComponentUI createUI(JComponent c) {
        return new FrogScrollBarUI();
    }

    protected void installDefaults() {
        // The UIManager value must be an Integer or the cast throws; with no value, 11 pixels is
        // used.
        if (UIManager.get("ScrollBar.width") != null) {
            scrollBarWidth = ((Integer) UIManager.get("ScrollBar.width")).intValue();
        } else {
            scrollBarWidth = 11;
        }

        if (!defaults_initialized) {
            defaults_initialized = true;
        }
    }

    /**
     * Because the flag is static, this affects all instances, not just this one.
     */
    public void setHueShiftDefaultsInitialized(boolean hueshift_initialized) {
        defaults_initialized = hueshift_initialized;
    }

    public void installUI(JComponent c) {
        // m_scrollbar must be assigned before initScrollButtons, because each button is
        // constructed against it.
        m_scrollbar = (JScrollBar) c;

        installDefaults();

        // The rectangles must exist before setLayout, since any layout pass writes into them.
        m_thumbRect = new Rectangle(0, 0, 0, 0);
        m_trackRect = new Rectangle(0, 0, 0, 0);
        initScrollButtons(c);
        // With the delegate as LayoutManager, Swing's validation calls reach layoutContainer,
        // which positions the buttons and thumb.
        m_scrollbar.setLayout(this);
        m_trackListener = new FrogTrackListener(this);
        m_modelListener = new FrogModelListener();

        m_scrollbar.addMouseListener(m_trackListener);
        m_scrollbar.addMouseMotionListener(m_trackListener);
        // Any value, extent or range change in the model re-runs layoutContainer through
        // FrogModelListener.
        m_scrollbar.getModel().addChangeListener(m_modelListener);

        initScrollButtons(c);

        m_scrollbar.setEnabled(m_scrollbar.isEnabled());

        m_scrollbar.setOpaque(false);

        m_scrollListener = new FrogScrollListener();

        // Repeats every 100 ms with an 800 ms first delay; a click released before 800 ms stops
        // the timer, so only the step taken in the press handler happens.
        m_scrollTimer = new Timer(100, m_scrollListener);
        m_scrollTimer.setInitialDelay(800);

        LookAndFeel.installBorder(m_scrollbar, "ScrollBar.border");

        m_scrollBarListener = new FrogScrollBarListener();

        m_scrollbar.addPropertyChangeListener(m_scrollBarListener);
        // The listener only sees later changes, so the property's current value is applied once
        // here.
        m_scrollBarListener.handlePropertyChange(m_scrollbar.getClientProperty(FREE_STANDING_PROP));
    }

    public void uninstallUI(JComponent c) {
        // The timer fires on the event thread; stopping it first keeps a pending tick from running
        // scroll code after m_scrollbar is set to null below.
        m_scrollTimer.stop();

        m_scrollTimer = null;

        if (m_decreaseButton1 != null)
            m_decreaseButton1.removeMouseListener(m_buttonListener);
        if (m_decreaseButton2 != null)
            m_decreaseButton2.removeMouseListener(m_buttonListener);
        if (m_increaseButton1 != null)
            m_increaseButton1.removeMouseListener(m_buttonListener);
        if (m_increaseButton2 != null)
            m_increaseButton2.removeMouseListener(m_buttonListener);

        m_scrollbar.getModel().removeChangeListener(m_modelListener);
        m_scrollbar.removeMouseListener(m_trackListener);
        m_scrollbar.removeMouseMotionListener(m_trackListener);
        m_scrollbar.removePropertyChangeListener(m_scrollBarListener);

        // Buttons are removed before the layout is cleared, so no layout pass runs with buttons
        // this delegate no longer owns.
        m_scrollbar.remove(m_increaseButton1);
        m_scrollbar.remove(m_increaseButton2);
        m_scrollbar.remove(m_decreaseButton1);
        m_scrollbar.remove(m_decreaseButton2);

        m_scrollbar.setLayout(null);

        m_thumbRect = null;
        m_increaseButton1 = null;
        m_increaseButton2 = null;
        m_decreaseButton1 = null;
        m_decreaseButton2 = null;
        m_scrollbar = null;
    }

    /**
     * The track is painted first so the thumb lands on top; both use the rectangles from the last
     * layout pass.
     */
    public void paint(Graphics g, JComponent c) {
        paintTrack(g, c, getTrackBounds());
        paintThumb(g, c, getThumbBounds());
        c.setOpaque(false);
    }

    public Dimension getMinimumSize(JComponent c) {
        // Minimum equals preferred: scrollBarWidth across and 48 along the scroll bar.
        return getPreferredSize(c);
    }

    public Dimension getMaximumSize(JComponent c) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Each orientation draws three parts relative to the track origin: a start cap scaled into the
     * image's slice rectangle, a middle filled line by line from sampled pixel colours, and an end
     * cap; the Graphics translation is undone afterwards. A disabled bar gets only a border. With
     * scrollBarWidth 11, vertical caps span x 1 to 10.
     */
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
        FrogImageData vBgndLeft = ThemeData.getImageData(c, "Scrollbar.VBgndLeft");
        FrogImageData vBgndMiddle = ThemeData.getImageData(c, "Scrollbar.VBgndMiddle");
        FrogImageData vBgndRight = ThemeData.getImageData(c, "Scrollbar.VBgndRight");
        FrogImageData hBgndLeft = ThemeData.getImageData(c, "Scrollbar.HBgndLeft");
        FrogImageData hBgndMiddle = ThemeData.getImageData(c, "Scrollbar.HBgndMiddle");
        FrogImageData hBgndRight = ThemeData.getImageData(c, "Scrollbar.HBgndRight");

        if (m_scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            g.translate(trackBounds.x, trackBounds.y);
            if (c.isEnabled()) {
                g.drawImage(FrogLookAndFeel.getImageFromData(c, vBgndLeft), 1, 0, scrollBarWidth - 1, vBgndLeft.getHeight(),
                        vBgndLeft.getLeft(), vBgndLeft.getTop(), vBgndLeft.getRight(), vBgndLeft.getBottom(), null);

                // For column i, the colour of pixel (left + i, top) of the middle slice is drawn
                // as a vertical line from below the start cap to above the end cap, so the middle
                // stretches to any track length without scaling an image.
                for (int i = 0; i < vBgndMiddle.getWidth(); i++) {
                    g.setColor(FrogGIFReader.getColor(c, vBgndMiddle.getPath(), vBgndMiddle.getLeft() + i, vBgndMiddle.getTop()));
                    g.drawLine(i + 1, vBgndLeft.getHeight(), i + 1, trackBounds.height - vBgndRight.getHeight());
                }

                g.drawImage(FrogLookAndFeel.getImageFromData(c, vBgndRight),
                        1, trackBounds.height - vBgndRight.getHeight(), scrollBarWidth - 1, trackBounds.height,
                        vBgndRight.getLeft(), vBgndRight.getTop(), vBgndRight.getRight(), vBgndRight.getBottom(), null);
            } else {
                FrogUtil.drawDisabledBorder(g, 0, 0, trackBounds.width, trackBounds.height);
            }
            g.translate(-trackBounds.x, -trackBounds.y);
        } else {
            g.translate(trackBounds.x, trackBounds.y);
            if (c.isEnabled()) {
                g.drawImage(FrogLookAndFeel.getImageFromData(c, hBgndLeft), 0, 1, hBgndLeft.getWidth(), scrollBarWidth - 1,
                        hBgndLeft.getLeft(), hBgndLeft.getTop(), hBgndLeft.getRight(), hBgndLeft.getBottom(), null);
                // Horizontal counterpart: row i takes the colour at (left, top + i) of the middle
                // slice and draws it from the end of the start cap to the start of the end cap.
                for (int i = 0; i < hBgndMiddle.getHeight(); i++) {
                    g.setColor(FrogGIFReader.getColor(c, hBgndMiddle.getPath(), hBgndMiddle.getLeft(), hBgndMiddle.getTop() + i));
                    g.drawLine(hBgndLeft.getWidth(), i + 1, trackBounds.width - hBgndRight.getWidth(), i + 1);
                }

                g.drawImage(FrogLookAndFeel.getImageFromData(c, hBgndRight),
                        trackBounds.width - hBgndRight.getWidth(), 1, trackBounds.width, scrollBarWidth - 1,
                        hBgndRight.getLeft(), hBgndRight.getTop(), hBgndRight.getRight(), hBgndRight.getBottom(), null);
            } else {
                FrogUtil.drawDisabledBorder(g, 0, 0, trackBounds.width, trackBounds.height);
            }
            g.translate(-trackBounds.x, -trackBounds.y);
        }
    }

    /**
     * Same three-part scheme as paintTrack with the thumb slices, inset 3 pixels across the bar
     * and 1 pixel at each end; a disabled bar draws no thumb.
     */
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        FrogImageData vBgndLeft = ThemeData.getImageData(c, "Scrollbox.VBgndLeft");
        FrogImageData vBgndMiddle = ThemeData.getImageData(c, "Scrollbox.VBgndMiddle");
        FrogImageData vBgndRight = ThemeData.getImageData(c, "Scrollbox.VBgndRight");
        FrogImageData hBgndLeft = ThemeData.getImageData(c, "Scrollbox.HBgndLeft");
        FrogImageData hBgndMiddle = ThemeData.getImageData(c, "Scrollbox.HBgndMiddle");
        FrogImageData hBgndRight = ThemeData.getImageData(c, "Scrollbox.HBgndRight");

        if (!c.isEnabled()) {
            return;
        }

        // A hidden thumb has zero length after setThumbBounds(0, 0, 0, 0), so the length check
        // skips drawing it.
        if (m_scrollbar.getOrientation() == JScrollBar.VERTICAL && thumbBounds.height > 0) {
            g.translate(thumbBounds.x, thumbBounds.y);
            g.drawImage(FrogLookAndFeel.getImageFromData(c, vBgndLeft), 3, 1, scrollBarWidth - 3, vBgndLeft.getHeight() + 1,
                    vBgndLeft.getLeft(), vBgndLeft.getTop(), vBgndLeft.getRight(), vBgndLeft.getBottom(), null);

            for (int i = 0; i < vBgndMiddle.getWidth(); i++) {
                g.setColor(FrogGIFReader.getColor(c, vBgndMiddle.getPath(),
                        vBgndMiddle.getLeft() + i, vBgndMiddle.getTop()));
                g.drawLine(i + 3, vBgndLeft.getHeight(), i + 3, thumbBounds.height - vBgndRight.getHeight());
            }

            g.drawImage(FrogLookAndFeel.getImageFromData(c, vBgndRight),
                    3, thumbBounds.height - vBgndRight.getHeight() - 1, scrollBarWidth - 3, thumbBounds.height - 1,
                    vBgndRight.getLeft(), vBgndRight.getTop(), vBgndRight.getRight(), vBgndRight.getBottom(), null);
            g.translate(-thumbBounds.x, -thumbBounds.y);
        } else if (m_scrollbar.getOrientation() == JScrollBar.HORIZONTAL && thumbBounds.width > 0) {
            g.translate(thumbBounds.x, thumbBounds.y);
            g.drawImage(FrogLookAndFeel.getImageFromData(c, hBgndLeft), 1, 3, hBgndLeft.getWidth() + 1, scrollBarWidth - 3,
                    hBgndLeft.getLeft(), hBgndLeft.getTop(), hBgndLeft.getRight(), hBgndLeft.getBottom(), null);
            for (int i = 0; i < hBgndMiddle.getHeight(); i++) {
                g.setColor(FrogGIFReader.getColor(c, hBgndMiddle.getPath(), hBgndMiddle.getLeft(), hBgndMiddle.getTop() + i));
                g.drawLine(hBgndLeft.getWidth(), i + 3, thumbBounds.width - hBgndRight.getWidth(), i + 3);
            }
            g.drawImage(FrogLookAndFeel.getImageFromData(c, hBgndRight),
                    thumbBounds.width - hBgndRight.getWidth(), 3, thumbBounds.width, scrollBarWidth - 3,
                    hBgndRight.getLeft(), hBgndRight.getTop(), hBgndRight.getRight(), hBgndRight.getBottom(), null);
            g.translate(-thumbBounds.x, -thumbBounds.y);
        }
    }

    protected Dimension getMinimumThumbSize() {
        // The thumb cannot get shorter than the scroll bar is thick, for example 11 by 11 with the
        // default width.
        return new Dimension(scrollBarWidth, scrollBarWidth);
    }

    protected Dimension getMaximumThumbSize() {
        return maximumThumbSize;
    }

    public Dimension getPreferredSize(JComponent c) {
        // Reads m_scrollbar instead of the argument, so it gives a result only after installUI has
        // run.
        if (m_scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            return new Dimension(scrollBarWidth, 48);
        } else {
            return new Dimension(48, scrollBarWidth);
        }
    }

    // ScrollbarLayout

    public void addLayoutComponent(String name, Component child) {
    }

    public void removeLayoutComponent(Component child) {
    }

    public Dimension preferredLayoutSize(Container scrollbarContainer) {
        // Layout sizing delegates to the component size methods; the cast requires the container
        // to be a JComponent.
        return getPreferredSize((JComponent) scrollbarContainer);
    }

    public Dimension minimumLayoutSize(Container scrollbarContainer) {
        return getMinimumSize((JComponent) scrollbarContainer);
    }

    public void layoutContainer(Container scrollbarContainer) {
        // While the thumb is dragged, model changes would otherwise re-place the thumb from the
        // rounded value and make it jump under the mouse.
        if (m_isDragging) {
            return;
        }

        JScrollBar scrollbar = (JScrollBar) scrollbarContainer;

        switch (scrollbar.getOrientation()) {

            case JScrollBar.HORIZONTAL:
                // Component 0 is m_increaseButton1 because initScrollButtons adds it first; a
                // vertical arrow on a horizontal bar means the orientation changed after the
                // buttons were built.
                FrogScrollButton firstScrollButton = (FrogScrollButton) scrollbar.getComponent(0);
                // Buttons still point vertically: rebuild them for the new orientation
                if ((firstScrollButton != null) && (firstScrollButton.getDirection() == NORTH) ||
                        (firstScrollButton.getDirection() == SOUTH)) {
                    initScrollButtons(scrollbarContainer);
                }
                layoutHScrollbar(scrollbar);
                break;

            case JScrollBar.VERTICAL:
                // Vertical counterpart: east or west arrows mean the buttons were built for a
                // horizontal bar.
                firstScrollButton = (FrogScrollButton) scrollbar.getComponent(0);

                if ((firstScrollButton != null)
                        && (firstScrollButton.getDirection() == EAST)
                        || (firstScrollButton.getDirection() == WEST)) {
                    initScrollButtons(scrollbarContainer);
                }
                layoutVScrollbar(scrollbar);
                break;

            default:
                break;
        }
    }


    protected void initScrollButtons(Container c) {
        // Every child is removed and four new buttons are created, so anything else added to the
        // scroll bar is dropped on each rebuild.
        c.removeAll();
        JScrollBar scrollbar = (JScrollBar) c;
        switch (scrollbar.getOrientation()) {
            case JScrollBar.HORIZONTAL:
                // Increase buttons point toward higher values (east or south), decrease buttons
                // the other way; the last argument differs for each of the four.
                m_increaseButton1 = new FrogScrollButton(m_scrollbar, EAST, scrollButtonSize, isFreeStanding, 1);
                m_increaseButton2 = new FrogScrollButton(m_scrollbar, EAST, scrollButtonSize, isFreeStanding, 3);
                m_decreaseButton1 = new FrogScrollButton(m_scrollbar, WEST, scrollButtonSize, isFreeStanding, 0);
                m_decreaseButton2 = new FrogScrollButton(m_scrollbar, WEST, scrollButtonSize, isFreeStanding, 2);
                break;

            case JScrollBar.VERTICAL:
                m_increaseButton1 = new FrogScrollButton(m_scrollbar, SOUTH, scrollButtonSize, isFreeStanding, 1);
                m_increaseButton2 = new FrogScrollButton(m_scrollbar, SOUTH, scrollButtonSize, isFreeStanding, 3);
                m_decreaseButton1 = new FrogScrollButton(m_scrollbar, NORTH, scrollButtonSize, isFreeStanding, 0);
                m_decreaseButton2 = new FrogScrollButton(m_scrollbar, NORTH, scrollButtonSize, isFreeStanding, 2);
                break;
            default:
                break;
        }

        m_increaseButton1.setOpaque(false);
        m_increaseButton2.setOpaque(false);
        m_decreaseButton1.setOpaque(false);
        m_decreaseButton2.setOpaque(false);

        scrollbar.add(m_increaseButton1);
        scrollbar.add(m_increaseButton2);
        scrollbar.add(m_decreaseButton1);
        scrollbar.add(m_decreaseButton2);

        // One arrow listener is created and reused across rebuilds, since it only holds this
        // delegate and tells buttons apart by identity.
        if (m_buttonListener == null) {
            m_buttonListener = new FrogArrowButtonListener(this);
        }

        m_increaseButton1.addMouseListener(m_buttonListener);
        m_increaseButton2.addMouseListener(m_buttonListener);
        m_decreaseButton1.addMouseListener(m_buttonListener);
        m_decreaseButton2.addMouseListener(m_buttonListener);
    }

    /**
     * Unchanged bounds return early to avoid a repaint; otherwise only the union of the old and
     * new thumb areas is repainted. Example: old (0,20,11,30), new (0,25,11,30) gives minY 20 and
     * maxY 55, so y 20 with height 35 is repainted.
     */
    protected void setThumbBounds(int x, int y, int width, int height) {
        if (m_thumbRect.x == x && m_thumbRect.y == y && m_thumbRect.width == width && m_thumbRect.height == height) {
            return;
        }

        int minX = Math.min(x, m_thumbRect.x);
        int minY = Math.min(y, m_thumbRect.y);

        int maxX = Math.max(x + width, m_thumbRect.x + m_thumbRect.width);
        int maxY = Math.max(y + height, m_thumbRect.y + m_thumbRect.height);

        m_thumbRect.setBounds(x, y, width, height);
        m_scrollbar.repaint(minX, minY, maxX - minX, maxY - minY);
    }

    protected Rectangle getThumbBounds() {
        return m_thumbRect;
    }

    protected Rectangle getTrackBounds() {
        return m_trackRect;
    }

    /**
     * Synchronizing on the scroll bar serializes this with scrollByUnit; JScrollBar.setValue lets
     * the model clamp the result, so overshooting the limits is harmless. The whole track is
     * repainted because the thumb may move far.
     */
    protected void scrollByBlock(int direction) {
        synchronized (m_scrollbar) {
            int oldValue = m_scrollbar.getValue();

            int blockIncrement = m_scrollbar.getBlockIncrement(direction);

            int delta = (blockIncrement) * ((direction > 0) ? +1 : -1);

            m_scrollbar.setValue(oldValue + delta);

            Rectangle dirtyRect = getTrackBounds();
            m_scrollbar.repaint(dirtyRect.x, dirtyRect.y, dirtyRect.width, dirtyRect.height);
        }
    }

    /**
     * getUnitIncrement returns a size, and the sign of direction picks whether it is added or
     * subtracted.
     */
    protected void scrollByUnit(int direction) {
        synchronized (m_scrollbar) {
            int delta = 0;
            if (direction > 0) {
                delta = m_scrollbar.getUnitIncrement(direction);
            } else {
                delta = -m_scrollbar.getUnitIncrement(direction);
            }
            m_scrollbar.setValue(delta + m_scrollbar.getValue());
        }
    }

    /**
     * Lays out the horizontal bar: button widths, a track width that decides if the leading pair
     * is shown, then thumb length and position from the model, then button, track and thumb
     * bounds.
     */
    protected void layoutHScrollbar(JScrollBar sb) {
        Dimension sbSize = sb.getSize();
        Insets sbInsets = sb.getInsets();

        int itemH = sbSize.height - (sbInsets.top + sbInsets.bottom);
        int itemY = sbInsets.top;

        // Overall Horizontal Layout

        int decrButtonW2 = m_decreaseButton2.getPreferredSize().width;
        int incrButtonW2 = m_increaseButton2.getPreferredSize().width;
        int decrButtonW1 = m_decreaseButton1.getPreferredSize().width;
        int incrButtonW1 = m_increaseButton1.getPreferredSize().width;

        int decrButtonX1 = sbInsets.left;
        int decrButtonX2 = sbSize.width - (sbInsets.right + incrButtonW2 + decrButtonW2);
        int incrButtonX1 = sbInsets.left + decrButtonW1;
        int incrButtonX2 = sbSize.width - (sbInsets.right + incrButtonW2);

        // The leading pair's current visibility is the starting point, so the track width below is
        // measured as the bar is currently shown.
        boolean visible = m_decreaseButton1.isVisible();

        if (!visible) {
            decrButtonW1 = 0;
            incrButtonW1 = 0;
            decrButtonX1 = sbInsets.left;
            incrButtonX1 = sbInsets.left;
        }

        int sbInsetsW = sbInsets.left + sbInsets.right;
        int sbButtonsW = decrButtonW1 + incrButtonW1 + decrButtonW2 + incrButtonW2;
        // Track width excludes insets and the widths of every visible button; with insets 0 and
        // 17-pixel buttons on a 300-pixel bar this is 300 - 68 = 232.
        float trackW = sbSize.width - (sbInsetsW + sbButtonsW);

        // Show the leading button pair on long tracks, hide it on short ones
        if (trackW > 150) {
            decrButtonW1 = m_decreaseButton1.getPreferredSize().width;
            incrButtonW1 = m_increaseButton1.getPreferredSize().width;

            decrButtonX1 = sbInsets.left;
            incrButtonX1 = sbInsets.left + decrButtonW1;
            sbButtonsW = decrButtonW1 + incrButtonW1 + decrButtonW2 + incrButtonW2;
            trackW = sbSize.width - (sbInsetsW + sbButtonsW);
            visible = true;
        } else {
            // Between 115 and 150 the current state is kept, which stops the pair flickering near
            // one threshold. Example: a visible pair on a 180-wide bar gives 112, so it is hidden
            // and the track becomes 146; the next pass measures 146, which is in the band, so it
            // stays hidden.
            if (trackW < 115) {
                decrButtonW1 = 0;
                incrButtonW1 = 0;
                decrButtonX1 = sbInsets.left;
                incrButtonX1 = sbInsets.left;
                sbButtonsW = decrButtonW2 + incrButtonW2;
                trackW = sbSize.width - (sbInsetsW + sbButtonsW);
                visible = false;
            }
        }

        float min = sb.getMinimum();
        float extent = sb.getVisibleAmount();
        float range = sb.getMaximum() - min;
        float value = sb.getValue();

        int thumbW = 0;
        if (range <= 0) {
            thumbW = getMaximumThumbSize().width;
        } else {
            // Thumb length is proportional to extent over range: track 232, extent 50, range 200
            // gives (int)(232 * 0.25) = 58.
            thumbW = (int) (trackW * (extent / range));
        }

        thumbW = Math.max(thumbW, getMinimumThumbSize().width);
        thumbW = Math.min(thumbW, getMaximumThumbSize().width);

        // The default puts the thumb against the trailing pair, used when the value is at its
        // maximum; below that, value < max - extent also guarantees range - extent is positive, so
        // the division is safe. Example: thumbRange 174, value 75, min 0, range - extent 150 gives
        // (int)(0.5 + 87) = 87, plus 34 for the leading pair = 121.
        int thumbX = decrButtonX2 - thumbW;
        if (sb.getValue() < sb.getMaximum() - sb.getVisibleAmount()) {
            float thumbRange = trackW - thumbW;
            thumbX = (int) (0.5f + (thumbRange * ((value - min) / (range - extent))));
            thumbX += (decrButtonX1 + decrButtonW1 + incrButtonW1);
        }

        // Layout the buttons

        m_decreaseButton1.setVisible(visible);
        m_increaseButton1.setVisible(visible);

        m_decreaseButton1.setBounds(decrButtonX1, itemY, decrButtonW1, itemH);
        m_increaseButton1.setBounds(incrButtonX1, itemY, incrButtonW1, itemH);
        m_decreaseButton2.setBounds(decrButtonX2, itemY, decrButtonW2, itemH);
        m_increaseButton2.setBounds(incrButtonX2, itemY, incrButtonW2, itemH);

        // Set the track bounds so thumb knows where to move

        int itrackX = decrButtonX1 + decrButtonW1 + incrButtonW1;
        int itrackW = decrButtonX2 - itrackX;
        m_trackRect.setBounds(itrackX, itemY, itrackW, itemH);

        // A thumb as long as the track is hidden; mousePressed then uses the bar's midpoint to
        // choose a direction.
        if (thumbW >= (int) trackW) {// thumb fills up the track
            setThumbBounds(0, 0, 0, 0); // hide the thumb
        } else {
            // Keeps the thumb between the two button pairs, one pixel clear of the leading pair.
            if (thumbX + thumbW > decrButtonX2) thumbX = decrButtonX2 - thumbW;
            if (thumbX < incrButtonX1 + incrButtonW1) thumbX = incrButtonX1 + incrButtonW1 + 1;
            setThumbBounds(thumbX, itemY, thumbW, itemH);
        }
    }


    /**
     * Vertical counterpart of layoutHScrollbar, with heights and y positions in place of widths
     * and x; the same 115 and 150 thresholds apply to the track height.
     */
    protected void layoutVScrollbar(JScrollBar sb) {
        Dimension sbSize = sb.getSize();
        Insets sbInsets = sb.getInsets();

        int itemW = sbSize.width - (sbInsets.left + sbInsets.right);
        int itemX = sbInsets.left;

        // Layout Vertical

        int decrButtonH1 = m_decreaseButton1.getPreferredSize().height;
        int decrButtonH2 = m_decreaseButton2.getPreferredSize().height;
        int incrButtonH1 = m_increaseButton1.getPreferredSize().height;
        int incrButtonH2 = m_increaseButton2.getPreferredSize().height;

        int decrButtonY1 = sbInsets.top;
        int decrButtonY2 = sbSize.height - (sbInsets.bottom + incrButtonH2 + decrButtonH2);
        int incrButtonY1 = sbInsets.top + decrButtonH1;
        int incrButtonY2 = sbSize.height - (sbInsets.bottom + incrButtonH2);

        boolean visible = m_decreaseButton1.isVisible();

        if (!visible) {
            decrButtonH1 = 0;
            incrButtonH1 = 0;
            decrButtonY1 = sbInsets.top;
            incrButtonY1 = sbInsets.top;
        }

        int sbInsetsH = sbInsets.top + sbInsets.bottom;
        int sbButtonsH = decrButtonH1 + incrButtonH1 + decrButtonH2 + incrButtonH2;
        float trackH = sbSize.height - (sbInsetsH + sbButtonsH);
        // Show the leading button pair on long tracks, hide it on short ones
        if (trackH > 150) {
            decrButtonH1 = m_decreaseButton1.getPreferredSize().height;
            incrButtonH1 = m_increaseButton1.getPreferredSize().height;

            decrButtonY1 = sbInsets.top;
            incrButtonY1 = sbInsets.top + decrButtonH1;
            sbButtonsH = decrButtonH1 + incrButtonH1 + decrButtonH2 + incrButtonH2;
            trackH = sbSize.height - (sbInsetsH + sbButtonsH);
            visible = true;
        } else {
            if (trackH < 115) {
                decrButtonH1 = 0;
                incrButtonH1 = 0;
                decrButtonY1 = sbInsets.top;
                incrButtonY1 = sbInsets.top;
                sbButtonsH = decrButtonH1 + incrButtonH1 + decrButtonH2 + incrButtonH2;
                trackH = sbSize.height - (sbInsetsH + sbButtonsH);
                visible = false;
            }
        }

        float min = sb.getMinimum();
        float extent = sb.getVisibleAmount();
        float range = sb.getMaximum() - min;
        float value = sb.getValue();

        int thumbH = 0;
        if (range <= 0) {
            thumbH = getMaximumThumbSize().height;
        } else {
            thumbH = (int) (trackH * (extent / range));
        }
        thumbH = Math.max(thumbH, getMinimumThumbSize().height);
        thumbH = Math.min(thumbH, getMaximumThumbSize().height);

        // Same as the horizontal case: at the maximum value the thumb sits against the trailing
        // pair, otherwise the position is interpolated and then shifted past the leading pair.
        int thumbY = decrButtonY2 - thumbH;
        if (sb.getValue() < sb.getMaximum() - sb.getVisibleAmount()) {
            float thumbRange = trackH - thumbH;
            thumbY = (int) (0.5f + (thumbRange * ((value - min) / (range - extent))));
            thumbY += (decrButtonY1 + decrButtonH1 + incrButtonH1);
        }

        // Layout the buttons

        m_decreaseButton1.setVisible(visible);
        m_increaseButton1.setVisible(visible);
        m_decreaseButton1.setBounds(itemX, decrButtonY1, itemW, decrButtonH1);
        m_decreaseButton2.setBounds(itemX, decrButtonY2, itemW, decrButtonH2);
        m_increaseButton1.setBounds(itemX, incrButtonY1, itemW, incrButtonH1);
        m_increaseButton2.setBounds(itemX, incrButtonY2, itemW, incrButtonH2);

        // Set the track bounds so thumb knows where to move

        int itrackY = decrButtonY1 + decrButtonH1 + incrButtonH1;
        int itrackH = decrButtonY2 - itrackY;
        m_trackRect.setBounds(itemX, itrackY, itemW, itrackH);

        // A hidden thumb leaves a zero rectangle, which paintThumb skips and which makes
        // contains() false for every press.
        if (thumbH >= (int) trackH) {// thumb fills up the track
            setThumbBounds(0, 0, 0, 0);    // hide the thumb
        } else {
            if (thumbY + thumbH > decrButtonY2) thumbY = decrButtonY2 - thumbH;
            if (thumbY < incrButtonY1 + incrButtonH1) thumbY = incrButtonY1 + incrButtonH1 + 1;
            setThumbBounds(itemX, thumbY, itemW, thumbH);
        }
    }

    /**
     * Static nested listener that reaches the delegate through scrollBarUI. offset keeps the grab
     * point under the mouse during a drag; currentMouseX and currentMouseY are read by
     * FrogScrollListener to stop block repeats once the thumb reaches the press point.
     */
    protected static class FrogTrackListener extends MouseAdapter implements MouseMotionListener, Serializable {
        protected transient int offset;
        protected transient int currentMouseX, currentMouseY;
        final FrogScrollBarUI scrollBarUI;

        protected FrogTrackListener(FrogScrollBarUI ui) {
            scrollBarUI = ui;
        }

        public void mouseReleased(MouseEvent e) {
            // A disabled bar gets no reset here; valueIsAdjusting could only have been set by a
            // press while enabled.
            if (!scrollBarUI.m_scrollbar.isEnabled()) {
                return;
            }

            Rectangle r = scrollBarUI.getTrackBounds();
            scrollBarUI.m_scrollbar.repaint(r.x, r.y, r.width, r.height);

            // Ends both a drag and a block repeat; clearing valueIsAdjusting lets model listeners
            // treat the value as final.
            scrollBarUI.m_isDragging = false;
            offset = 0;
            scrollBarUI.m_scrollTimer.stop();
            scrollBarUI.m_scrollbar.setValueIsAdjusting(false);
        }

        public void mousePressed(MouseEvent e) {
            if (!scrollBarUI.m_scrollbar.isEnabled()) {
                return;
            }

            int direction = +1;

            // Set before any scrolling so all steps of this gesture are reported as adjusting
            // until release.
            scrollBarUI.m_scrollbar.setValueIsAdjusting(true);

            currentMouseX = e.getX();
            currentMouseY = e.getY();

            // A press on the thumb only records the offset and starts a drag; no value change
            // happens until the mouse moves.
            if (scrollBarUI.getThumbBounds().contains(currentMouseX, currentMouseY)) {
                switch (scrollBarUI.m_scrollbar.getOrientation()) {
                    case JScrollBar.VERTICAL:
                        offset = currentMouseY - scrollBarUI.getThumbBounds().y;
                        break;
                    case JScrollBar.HORIZONTAL:
                        offset = currentMouseX - scrollBarUI.getThumbBounds().x;
                        break;
                    default:
                        break;
                }
                scrollBarUI.m_isDragging = true;
                return;
            } else {
                scrollBarUI.m_isDragging = false;
            }

            Dimension sbSize = scrollBarUI.m_scrollbar.getSize();

            switch (scrollBarUI.m_scrollbar.getOrientation()) {

                case JScrollBar.VERTICAL:
                    // Direction is relative to the thumb's leading edge, or to the bar's midpoint
                    // when the thumb is hidden; e.g. a press at y 40 with the thumb at y 100
                    // scrolls by -1.
                    if (scrollBarUI.getThumbBounds().isEmpty()) {
                        int scrollbarCenter = sbSize.height / 2;
                        direction = (currentMouseY < scrollbarCenter) ? -1 : +1;
                    } else {
                        int thumbY = scrollBarUI.getThumbBounds().y;
                        direction = (currentMouseY < thumbY) ? -1 : +1;
                    }
                    break;

                case JScrollBar.HORIZONTAL:
                    if (scrollBarUI.getThumbBounds().isEmpty()) {
                        int scrollbarCenter = sbSize.width / 2;
                        direction = (currentMouseX < scrollbarCenter) ? -1 : +1;
                    } else {
                        int thumbX = scrollBarUI.getThumbBounds().x;
                        direction = (currentMouseX < thumbX) ? -1 : +1;
                    }
                    break;
                default:
                    break;
            }

            // The model change relays out synchronously through FrogModelListener, since
            // m_isDragging is false, so the thumb bounds checked next already reflect the new
            // value.
            scrollBarUI.scrollByBlock(direction);

            // Repeating starts only if the first block step did not bring the thumb under the
            // mouse.
            if (!scrollBarUI.getThumbBounds().contains(currentMouseX, currentMouseY)) {
                scrollBarUI.m_scrollTimer.stop();
                scrollBarUI.m_scrollListener.setDirection(direction);
                scrollBarUI.m_scrollListener.setScrollByBlock(true);
                scrollBarUI.m_scrollTimer.start();
            }
        }

        public void mouseMoved(MouseEvent e) {
        }

        /**
         * The thumb rectangle is moved directly and then mapped to a value; layout is suppressed
         * while dragging, so the value change does not move the thumb again.
         */
        public void mouseDragged(MouseEvent e) {
            if (!scrollBarUI.m_scrollbar.isEnabled()) {
                return;
            }
            if (!scrollBarUI.m_isDragging) {
                return;
            }

            BoundedRangeModel model = scrollBarUI.m_scrollbar.getModel();
            Rectangle thumbR = scrollBarUI.getThumbBounds();

            int thumbMin;
            int thumbMax;
            int thumbPos;
            float trackLength = 0;

            if (scrollBarUI.m_scrollbar.getOrientation() == JScrollBar.VERTICAL) {
                // Thumb travel runs from the end of m_increaseButton1 to the start of
                // m_decreaseButton2 minus the thumb length; a hidden leading pair has zero size,
                // so travel begins at its inset position.
                thumbMin = scrollBarUI.m_increaseButton1.getY() + scrollBarUI.m_increaseButton1.getHeight();
                thumbMax = scrollBarUI.m_decreaseButton2.getY() - scrollBarUI.getThumbBounds().height;
                thumbPos = Math.min(thumbMax, Math.max(thumbMin,
                        (e.getY() - offset)));
                scrollBarUI.setThumbBounds(thumbR.x, thumbPos, thumbR.width,
                        thumbR.height);
                trackLength = scrollBarUI.getTrackBounds().height;
            } else {
                thumbMin = scrollBarUI.m_increaseButton1.getX() + scrollBarUI.m_increaseButton1.getWidth();
                thumbMax = scrollBarUI.m_decreaseButton2.getX() - scrollBarUI.getThumbBounds().width;
                thumbPos = Math.min(thumbMax, Math.max(thumbMin,
                        (e.getX() - offset)));
                scrollBarUI.setThumbBounds(thumbPos, thumbR.y, thumbR.width,
                        thumbR.height);
                trackLength = scrollBarUI.getTrackBounds().width;
            }

            // At the end of travel the value is set to exactly maximum - extent, so rounding
            // cannot leave the view short of the end.
            if (thumbPos == thumbMax) {
                scrollBarUI.m_scrollbar.setValue(model.getMaximum() - model.getExtent());
            } else {
                // Linear map from thumb offset to value: thumbMin 34, thumbMax 208, thumbPos 121
                // gives 87 / 174 of range 150, (int)(0.5 + 75) = 75, plus the minimum.
                float valueMax = model.getMaximum() - model.getExtent();
                float valueRange = valueMax - model.getMinimum();
                float thumbValue = thumbPos - thumbMin;
                float thumbRange = thumbMax - thumbMin;
                int value = (int) (0.5 + ((thumbValue / thumbRange) * valueRange));

                scrollBarUI.m_scrollbar.setValue(value + model.getMinimum());
            }
        }
    }

    /**
     * Handles presses on all four arrow buttons, telling them apart by the event source.
     */
    protected static class FrogArrowButtonListener extends MouseAdapter implements Serializable {
        boolean handledEvent;
        final FrogScrollBarUI scrollBarUI;

        protected FrogArrowButtonListener(FrogScrollBarUI ui) {
            scrollBarUI = ui;
        }


        public void mousePressed(MouseEvent e) {
            if (!scrollBarUI.m_scrollbar.isEnabled()) {
                return;
            }

            // Either increase button gives +1, anything else -1.
            int direction = (e.getSource() == scrollBarUI.m_increaseButton1
                    || e.getSource() == scrollBarUI.m_increaseButton2) ? +1 : -1;

            // One unit step happens at once; the timer then switches to unit mode and repeats
            // after its initial delay while the button is held.
            scrollBarUI.scrollByUnit(direction);

            scrollBarUI.m_scrollTimer.stop();
            scrollBarUI.m_scrollListener.setDirection(direction);
            scrollBarUI.m_scrollListener.setScrollByBlock(false);
            scrollBarUI.m_scrollTimer.start();

            handledEvent = true;
        }


        public void mouseReleased(MouseEvent e) {
            // Stopping here ends the repeat; valueIsAdjusting is also cleared, matching the track
            // listener's release handling.
            scrollBarUI.m_scrollTimer.stop();
            handledEvent = false;
            scrollBarUI.m_scrollbar.setValueIsAdjusting(false);
        }
    }

    /**
     * Non-static inner class, so it uses the enclosing delegate's scroll methods and fields
     * directly; one instance is shared by both kinds of repeat and reconfigured before each start.
     */
    protected class FrogScrollListener implements ActionListener, Serializable {
        int direction = +1;
        boolean useBlockIncrement;

        public FrogScrollListener() {
            direction = +1;
            useBlockIncrement = false;
        }


        public FrogScrollListener(int dir, boolean block) {
            direction = dir;
            useBlockIncrement = block;
        }


        /**
         * Only the sign matters: above zero scrolls toward the maximum, otherwise toward the
         * minimum.
         */
        public void setDirection(int direction) {
            this.direction = direction;
        }


        public void setScrollByBlock(boolean block) {
            this.useBlockIncrement = block;
        }


        public void actionPerformed(ActionEvent e) {
            // In block mode the timer stops once the thumb's far edge reaches the pressed point.
            // Example: vertical, direction +1, mouse at y 150, thumb at y 100 with height 58 gives
            // 158 >= 150, so the timer stops.
            if (useBlockIncrement) {
                scrollByBlock(direction);
                if (m_scrollbar.getOrientation() == VERTICAL) {
                    if (direction > 0) {
                        if (getThumbBounds().y + getThumbBounds().height >= m_trackListener.currentMouseY) {
                            ((Timer) e.getSource()).stop();
                        }
                    } else {
                        if (getThumbBounds().y <= m_trackListener.currentMouseY) {
                            ((Timer) e.getSource()).stop();
                        }
                    }
                } else {
                    if (direction > 0) {
                        if (getThumbBounds().x + getThumbBounds().width >= m_trackListener.currentMouseX) {
                            ((Timer) e.getSource()).stop();
                        }
                    } else {
                        if (getThumbBounds().x <= m_trackListener.currentMouseX) {
                            ((Timer) e.getSource()).stop();
                        }
                    }

                }
            } else {
                scrollByUnit(direction);
            }

            // Either mode also stops at the model limits: value + extent reaching the maximum, or
            // value reaching the minimum.
            if ((direction > 0) && (m_scrollbar.getValue() + m_scrollbar.getVisibleAmount() >= m_scrollbar.getMaximum())) {
                ((Timer) e.getSource()).stop();
            } else if (direction < 0 && m_scrollbar.getValue() <= m_scrollbar.getMinimum()) {
                ((Timer) e.getSource()).stop();
            }
        }
    }

    protected class FrogModelListener implements ChangeListener, Serializable {
        /**
         * Every model change relays out; during a thumb drag layoutContainer returns early.
         */
        public void stateChanged(ChangeEvent e) {
            layoutContainer(m_scrollbar);
        }
    }

    /**
     * Listens for property changes on the scrollbar and passes them on to the scroll buttons.
     */
    class FrogScrollBarListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent e) {
            // "system" and "theme" changes are copied to the buttons as client properties; the
            // null check skips this before the buttons exist or after uninstallUI, and relies on
            // all four being built together.
            String propertyName = e.getPropertyName();

            // Forward system and theme changes to the buttons
            if ((propertyName.equals("system") || propertyName.equals("theme")) && m_increaseButton1 != null) {
                m_increaseButton1.putClientProperty(propertyName, e.getNewValue());
                m_increaseButton2.putClientProperty(propertyName, e.getNewValue());
                m_decreaseButton1.putClientProperty(propertyName, e.getNewValue());
                m_decreaseButton2.putClientProperty(propertyName, e.getNewValue());
            }

            if (propertyName.equals(FREE_STANDING_PROP)) {
                handlePropertyChange(e.getNewValue());
            }
        }

        /**
         * A non-null value must be a Boolean or the cast throws; null resets to true. Existing
         * buttons are updated here, and buttons built later read the field in initScrollButtons.
         */
        public void handlePropertyChange(Object newValue) {
            if (newValue != null) {
                isFreeStanding = ((Boolean) newValue).booleanValue();
            } else {
                if (!isFreeStanding) {
                    isFreeStanding = true;
                }
            }

            if (m_increaseButton1 != null) {
                m_increaseButton1.setFreeStanding(isFreeStanding);
            }
            if (m_increaseButton2 != null) {
                m_increaseButton2.setFreeStanding(isFreeStanding);
            }
            if (m_decreaseButton1 != null) {
                m_decreaseButton1.setFreeStanding(isFreeStanding);
            }
            if (m_decreaseButton2 != null) {
                m_decreaseButton2.setFreeStanding(isFreeStanding);
            }
        }
    }
}
