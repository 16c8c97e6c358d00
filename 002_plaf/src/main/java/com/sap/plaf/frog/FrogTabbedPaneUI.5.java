package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;
import com.sap.plaf.frog.util.UITextUtilities;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.io.Serializable;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * TabbedPaneUI implementation.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager, ChangeListener,
        Serializable, SwingConstants {

    /************************************************************************
     * Declarations
     ***********************************************************************/

    private static boolean mMacVendor = false;
    /**
     * The paint methods read these buttons' models, so they must be set before the matching button
     * is painted.
     */
    protected JButton mRghtScrlButton;
    protected JButton mLeftScrlButton;

    /**
     * These are static, so changing them affects every tabbed pane using this UI.
     */
    protected static int m_iconSpacingWidth = 4;
    protected int m_upperOffsetX = 9;
    /**
     * This is used as both the width and the height of the scroll and tab-list buttons.
     */
    protected static int m_buttonWidth = 18;

    /**************************************************************************
     * * Lays out the tab label with <code>UITextUtilities.layoutCompoundLabel</code>
     **************************************************************************/
    protected void layoutLabel(int tabPlacement, FontMetrics metrics, int tabIndex, String title,
            Icon icon, Rectangle tabRect, Rectangle iconRect, Rectangle textRect,
            boolean isSelected) {

        // Both rectangles start at origin 0,0 before the layout call fills them.
        iconRect.x = iconRect.y = textRect.x = textRect.y = 0;

        // No component is passed, and m_iconSpacingWidth sets the gap between icon and title.
        UITextUtilities.layoutCompoundLabel(null, metrics, title, icon, 0, 0, 0, 4, tabRect,
                iconRect, textRect, m_iconSpacingWidth);

        int xNudge, yNudge;
        xNudge = yNudge = 0;
        iconRect.x += xNudge;
        iconRect.y += yNudge;
        textRect.x += xNudge;
        textRect.y += yNudge;
    }

    /***************************************************************************
     * * Paint the tabbed pane icon.
     **************************************************************************/
    protected void paintIcon(Graphics g, JTabbedPane pane, Icon icon, Rectangle iconRect) {
        if (icon != null) {
            icon.paintIcon(pane, g, iconRect.x, iconRect.y);
        }
    }

    /***************************************************************************
     * * Paint the tabbed pane text.
     **************************************************************************/
    protected void paintText(Graphics g, JTabbedPane pane, Font font, FontMetrics metrics,
            int tabIndex, String title, Rectangle textRect, String prop) {
        g.setFont(font);
        int mnemIndex = tabPane.getDisplayedMnemonicIndexAt(tabIndex);

        if (pane.isEnabledAt(tabIndex)) {
            // A UIResource foreground is one installed by the look and feel, so only then does the
            // selected tab get the theme's primary color. A color set by the application is kept.
            if (tabIndex == pane.getSelectedIndex()
                    && pane.getForegroundAt(tabIndex) instanceof UIResource) {
                g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryTabforeground"));
            } else {
                g.setColor(pane.getForegroundAt(tabIndex));
            }
            // Text is drawn at its baseline, so the ascent is added to the top of textRect.
            UITextUtilities.paintText(g, title, 0, textRect.x, textRect.y + metrics.getAscent(),
                    mnemIndex);
        } else {
            // Only the exact string "Primary" picks the primary disabled color. Any other value,
            // including null, gets the secondary one.
            if ("Primary".equals(prop)) {
                g.setColor(UIManager.getColor("TabbedPane.disabledForegroundPrim"));
            } else {
                g.setColor(UIManager.getColor("TabbedPane.disabledForegroundSec"));
            }

            UITextUtilities.paintText(g, title, 0, textRect.x, textRect.y + metrics.getAscent(),
                    mnemIndex);
        }
    }

    /*****************************************************************************************************
     * * Paints the stack, with no regard to clipping
     *****************************************************************************************************/
    protected void paintRightStack(Graphics g, JTabbedPane pane, int end) {
        Rectangle tabRect = getTabBounds(pane, end);
        // The stack is drawn 3 pixels shorter than the tab bounds.
        tabRect.height -= 3;

        int tabPlacement = pane.getTabPlacement();

        switch (tabPlacement) {
                case SwingConstants.BOTTOM: {
                    tabRect.y += 1;
                    // After this translate, x = 0 is the right edge of tab end, so the stack is
                    // drawn just past the last tab.
                    g.translate(tabRect.x + tabRect.width, tabRect.y);

                    // Every drawImage call here uses the ten-argument form: destination corners,
                    // then source corners. Passing the source top as getBottom and the bottom as
                    // getTop flips the stack image vertically for tabs placed at the bottom. In
                    // this call the destination spans exactly RUC's height, for example rows 7 to
                    // 13 when the reduced tab height is 20, RBC is 5 high and RUC is 6 high.
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.StackTab.RUC")), 0, tabRect.height
                            - (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight())
                            - 8, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getWidth(),
                            (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight())
                                    + (tabRect.height
                                            - (ThemeData.getImageData(pane,
                                                    "TabStripCtl.StackTab.RBC").getHeight()) - 8), ThemeData
                                    .getImageData(pane, "TabStripCtl.StackTab.RUC").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getBottom(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getTop(), null);

                    if (mMacVendor) {
                        g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(
                                pane, "TabStripCtl.StackTab.RB")), 0,
                                (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight()),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(),
                                tabRect.height
                                        - (ThemeData.getImageData(pane,
                                                "TabStripCtl.StackTab.RBC").getHeight()) + 2, 0, 0, ThemeData
                                        .getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getHeight(),
                                null);

                    } else {
                        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData
                                .getImageData(pane, "TabStripCtl.StackTab.RB")), 0, 0, ThemeData
                                .getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(), tabRect.height
                                - (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight())
                                - 8, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getLeft(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getBottom(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getRight(), ThemeData
                                        .getImageData(pane, "TabStripCtl.StackTab.RB").getTop(), null);
                    }

                    break;
                }

                // Every placement other than BOTTOM, including LEFT and RIGHT, uses the top-style
                // stack.
                default: {
                    tabRect.y += 3;
                    g.translate(tabRect.x + tabRect.width, tabRect.y);

                    g.drawImage(
                            FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                                    "TabStripCtl.StackTab.RUC")), 0, 0, ThemeData.getImageData(
                                    pane, "TabStripCtl.StackTab.RUC").getWidth(), ThemeData
                                    .getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getBottom(), null);

                    // RBC is stretched into the last RBC height minus 2 rows. For example, with
                    // height 20 and RBC 5 high, it spans rows 17 to 20.
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(
                            pane, "TabStripCtl.StackTab.RBC")), 0, tabRect.height
                            - (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight())
                            + 2, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getWidth(),
                            tabRect.height, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC")
                                    .getLeft(), ThemeData
                                    .getImageData(pane, "TabStripCtl.StackTab.RBC").getTop(), ThemeData
                                    .getImageData(pane, "TabStripCtl.StackTab.RBC").getRight(), ThemeData
                                    .getImageData(pane, "TabStripCtl.StackTab.RBC").getBottom(), null);

                    if (mMacVendor) {
                        g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(
                                pane, "TabStripCtl.StackTab.RB")), 0,
                                (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight()),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(),
                                tabRect.height
                                        - (ThemeData.getImageData(pane,
                                                "TabStripCtl.StackTab.RBC").getHeight()) + 2, 0, 0, ThemeData
                                        .getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getHeight(),
                                null);
                    } else {
                        // RB fills the gap from the bottom of RUC to the top of RBC. For example,
                        // with RUC 6 high, height 20 and RBC 5 high, it spans rows 6 to 17,
                        // meeting RBC's top exactly.
                        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData
                                .getImageData(pane, "TabStripCtl.StackTab.RB")), 0,
                                (ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight()),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(),
                                tabRect.height
                                        - (ThemeData.getImageData(pane,
                                                "TabStripCtl.StackTab.RBC").getHeight()) + 2, ThemeData
                                        .getImageData(pane, "TabStripCtl.StackTab.RB").getLeft(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getTop(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getRight(),
                                ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getBottom(), null);
                    }

                    break;
                }
        }

        // This undoes the translate above using the already adjusted tabRect.y, so tabRect must
        // not change between the two translates.
        g.translate(-tabRect.x - tabRect.width, -tabRect.y);
    }

    /***************************************************************************
     * * Paint the lead tab stack for top and bottom placement.
     **************************************************************************/
    protected void paintLeftStack(Graphics g, JTabbedPane pane, int start) {
        Rectangle tabRect = getTabBounds(pane, start);

        // The stack sits left of tab start. For example, x 30, offset 9 and an LUC width of 10
        // give 30 + 9 - 10 - 3 = 26.
        int xStackOffset = ((tabRect.x + m_upperOffsetX) - ThemeData.getImageData(pane,
                "TabStripCtl.LeadStackTab.LUC").getWidth()) - 3;
        int yStackOffset = 4;

        int tabPlacement = pane.getTabPlacement();
        switch (tabPlacement) {
            // 1 and 3 are SwingConstants.TOP and BOTTOM.
            case 1:
                // We're TOP
                int xLBstack;
                int startHeight;
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.LeadStackTab.LUC")), xStackOffset, yStackOffset, ThemeData
                        .getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getWidth()
                        + xStackOffset, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")
                        .getHeight()
                        + yStackOffset, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")
                        .getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")
                        .getTop(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")
                        .getRight(), ThemeData
                        .getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getBottom(), null);

                // Draw the slanted stack edge line by line
                xLBstack = (xStackOffset - ThemeData.getImageData(pane,
                        "TabStripCtl.LeadStackTab.LB").getHeight()) + 1;
                startHeight = yStackOffset
                        + ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight();
                // One LB piece is drawn per row, from just below the LUC cap down to
                // tabRect.height. If the cap already reaches that height, nothing is drawn.
                for (int i = startHeight + 1; i < tabRect.height + 1; ++i) {
                    --xLBstack;
                    // The destination y2 lies above y1, which flips each one-row piece vertically.
                    // xLBstack moves one pixel left per row, giving a 45-degree slanted edge.
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(
                            pane, "TabStripCtl.LeadStackTab.LB")), xLBstack, i, ThemeData
                            .getImageData(pane, "TabStripCtl.LeadStackTab.LB").getWidth()
                            + xLBstack, i
                            - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getBottom(),
                            null);
                }
                break;
            case 3:
                // We're BOTTOM
                int yBottomOffset = tabRect.y + 1;
                // This is the bottom edge of the LUC cap: tab y + 1 + height - 4.
                int yPaintOffset = (-yStackOffset + yBottomOffset) + tabRect.height;

                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.LeadStackTab.LUC")), xStackOffset - 1, yPaintOffset
                        - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getWidth()
                                + xStackOffset - 1, yPaintOffset, ThemeData.getImageData(pane,
                                "TabStripCtl.LeadStackTab.LUC").getLeft(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getBottom(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getRight(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getTop(),
                        null);
                // This equals yPaintOffset minus LUC's height, the top edge of the flipped cap.
                // For example, with y 100, height 24 and a cap 6 high, it is 115, and the loop
                // paints rows 115 down to 102.
                startHeight = yBottomOffset
                        + tabRect.height
                        - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight()
                        - yStackOffset;

                xLBstack = xStackOffset - 1;

                // This walks upward from the top of the LUC image to just below yBottomOffset,
                // again one pixel left per row. The slant is a mirror of the TOP case.
                for (int i = startHeight; i > yBottomOffset; --i) {
                    --xLBstack;
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(
                            pane, "TabStripCtl.LeadStackTab.LB")), xLBstack, i, ThemeData
                            .getImageData(pane, "TabStripCtl.LeadStackTab.LB").getWidth()
                            + xLBstack, i
                            - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getBottom(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getTop(),
                            null);
                }
                break;
            // LEFT and RIGHT placements draw no lead stack.
            default:
                break;
        }
    }

    /**************************************************************************************
     * * paintRightButton
     *************************************************************************************/
    protected void paintRightButton(Graphics g, JTabbedPane pane, int x, int y) {
        // Painting is done in button-local coordinates; the translate is reversed at the end.
        g.translate(x, y);
        // The button looks enabled only when the pane is enabled and tabs are hidden on the right.
        boolean isEnabled = pane.isEnabled() && hasRightStack(pane);
        boolean isPressed = mRghtScrlButton.getModel().isPressed();

        if (isEnabled && isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.PS"), pane);
        } else if (isEnabled) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl"), pane);
        } else if (isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.PS"), pane);
        } else {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.DS"), pane);
        }
        g.translate(-x, -y);
    }

    /**********************************************************************************************
     * * paintLeftButton
     **********************************************************************************************/
    protected void paintLeftButton(Graphics g, JTabbedPane pane, int x, int y) {
        g.translate(x, y);
        // The button looks enabled only when the pane is enabled and tabs are hidden on the left.
        boolean isEnabled = pane.isEnabled() && hasLeftStack(pane);
        boolean isPressed = mLeftScrlButton.getModel().isPressed();

        if (isEnabled && isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.LeftScrl.PS"), pane);
        } else if (isEnabled) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.LeftScrl"), pane);
        } else if (isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.LeftScrl.PS"), pane);
        } else {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.LeftScrl.DS"), pane);
        }
        g.translate(-x, -y);
    }

    protected void paintTabListButton(Graphics g, JTabbedPane pane, int x, int y) {
        g.translate(x, y);
        boolean isEnabled = pane.isEnabled();
        boolean isPressed = false;

        if (isEnabled && isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.PS"), pane);
        } else if (isEnabled) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.TabList"), pane);
        } else if (isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.PS"), pane);
        } else {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.TabList"), pane);
        }
        g.translate(-x, -y);
    }

    /**
     * This scales the image's source rectangle into a square of m_buttonWidth at the current
     * origin, 18 by 18 by default. Callers translate to the button position first.
     */
    private void paintFroggyStyle(Graphics g, FrogImageData image, JComponent c) {
        int width = m_buttonWidth;
        int height = m_buttonWidth;

        g.drawImage(FrogLookAndFeel.getImageFromData(c, image), 0, 0, width, height, image
                .getLeft(), image.getTop(), image.getRight(), image.getBottom(), null);
    }

    protected void paintFocusIndicator(Graphics g, JTabbedPane pane, int tabIndex, Rectangle textRect) {
        if (pane.hasFocus()) {
            // The rectangle extends 2 pixels left of the text and 3 pixels past its right edge. It
            // is drawn only while the pane has focus.
            FrogBorders.FocusBorder.drawFocusRect(g, textRect.x - 2, textRect.y, textRect.width + 5,
                    textRect.height);
        }
    }

}
