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
 * Metal tabbed pane UI whose secondary tabs are built from theme images looked up by key through
 * ThemeData.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager, ChangeListener, Serializable,
        SwingConstants {
    /**
     * Whether the border images are drawn as cropped images instead of through their source bounds.
     */
    private static boolean mMacVendor = false;

    // Background color of secondary tabs
    protected static Color m_secondaryTabBackground;

    /**
     * The upper left corner is drawn starting one pixel left of this x. The slanted left edge gets
     * this value minus the LUC width plus one steps.
     */
    protected int m_upperOffsetX = 9;

    /**
     * Paints a secondary tab: its background, its border images, its title and its icon.
     */
    protected void paintSecondaryTab(Graphics g, JTabbedPane tabPane, int tabIndex,
            Rectangle iconRect, Rectangle textRect) {
        int tabPlacement = tabPane.getTabPlacement();
        Rectangle rect = this.getTabBounds(tabPane, tabIndex);
        // Number of steps of the slanted left edge
        int creeping = this.m_upperOffsetX
                - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth() + 1;
        // clear is one more than the x where the upper left corner starts. crevse is set to the
        // LUC width below, so creeping + crevse is always m_upperOffsetX + 1. Example: an offset
        // of 9 and an LUC 4 wide give creeping 6 and a first fill 10 wide. An LUC wider than the
        // offset + 1 makes creeping zero or negative, and the step loops then draw nothing.
        int clear = this.m_upperOffsetX;
        int selectedTabIndex = tabPane.getSelectedIndex();
        boolean isSelected = (selectedTabIndex == tabIndex);

        int crevse = 0;
        // Every fillRect below paints in this color. The corner and border images are drawn after
        // the fills that lie under them, so they cover the fill's edges.
        g.setColor(m_secondaryTabBackground);
        switch (tabPlacement) {
        case SwingConstants.BOTTOM:
            {
                // Moves the whole bottom tab one pixel down. rect is reused for the label, so the
                // title and icon move with it.
                rect.y++;
                // From here on (0, 0) is the tab's top-left corner, so all sizes below are
                // tab-local.
                g.translate(rect.x, rect.y);
                // With crevse equal to the LUC width, every stepped row keeps at least that width
                // to the right of the edge.
                crevse = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth();
                // Fill the background
                g.fillRect(ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getWidth(),
                        creeping + crevse,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getWidth()
                                + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight());
                // Source y runs from getBottom to getTop, the reverse of the default branch.
                // Graphics.drawImage therefore mirrors the part vertically whenever getBottom is
                // larger than getTop. The same theme keys serve both placements.
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC")), 0, 0,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getBottom(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getTop(), null);

                // The edge starts just under the LBC corner and moves down. startVV is one LB
                // height below startV, so each LB copy is drawn with its destination y running
                // from bottom to top.
                int startV = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight();
                int startX = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth() - 1;
                int startVV = startV + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getHeight();
                int endYX = startX + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getWidth();
                // Slanted left edge, drawn step by step
                for (int ix = 0; ix < creeping; ix++) {
                    // Each step fills one row one pixel narrower than the one before. It also
                    // draws a copy of the LB part one pixel further right and one row lower. With
                    // creeping 6 and crevse 4 the rows are 10, 9, ... 5 wide, and line 97 adds the
                    // closing row of 4.
                    g.fillRect(endYX, startVV, creeping - ix + crevse, 1);
                    if (mMacVendor) {
                        g.drawImage(SystemHueShift.getCropImage(tabPane,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB")),
                                startX, startVV, endYX, startV, 0, 0,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getWidth(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getHeight(), null);
                    } else {
                        g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB")),
                                startX, startVV, endYX, startV,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getLeft(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getBottom(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getRight(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getTop(), null);
                    }
                    // All four values move together, so every LB copy keeps its size and the edge
                    // runs one pixel across per row.
                    ++startV;
                    ++startX;
                    ++startVV;
                    ++endYX;
                }

                // Closing row at the last step position, one pixel narrower than the final row of
                // the loop.
                g.fillRect(endYX, startVV, crevse, 1);
                // The fill ends exactly at the tab's right edge, since x + width = clear + LUC
                // width + rect.width - LUC width - clear = rect.width. With rect.width 80, clear 9
                // and an LUC 4 wide, it starts at 13 and is 67 wide. Here it stops one row short
                // of rect.height.
                g.fillRect(clear + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth()
                                - clear,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight()
                                - 1);

                // Only the source columns up to getRight() - 2 are drawn, into a destination 2
                // pixels narrower than the LUC. This corner therefore ends 2 pixels further left
                // than in the default branch.
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC")), clear - 1,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getHeight(),
                        clear - 1 + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth() - 2,
                        rect.height, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getBottom(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getRight() - 2,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getTop(), null);

                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth(),
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(),
                        rect.width, rect.height,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getBottom(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getTop(), null);
                // Bottom right corner
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(), 0,
                        rect.width, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getBottom(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getTop(), null);

                if (mMacVendor) {
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB")),
                            clear + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(), 0,
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(), 0, 0,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(), null);
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB")),
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(), rect.width,
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                            0, 0, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getHeight(), null);
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB")),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(),
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(),
                            rect.height, 0, 0,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(), null);
                    // This break leaves only the switch, so the translation is still undone and
                    // the label still painted. Only the uncropped border drawing below is skipped.
                    break;
                }
                // Any root theme other than Streamline and Tradeshow gets the Bord.BB line along
                // the bottom edge. The else branch is taken for Tradeshow as well as Streamline.
                if (!SystemHueShift.getDisplayedTheme(tabPane).getRootThemeName().equals("Streamline")
                        && !SystemHueShift.getDisplayedTheme(tabPane).getRootThemeName().equals("Tradeshow")) {
                    g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB")),
                            clear + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth() - 2,
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getHeight() + 1,
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth() + 2,
                            rect.height, ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getLeft(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getTop(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getRight(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getBottom(), null);
                } else { // Streamline
                    g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB")),
                            clear + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth() - 3,
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.Bord.BB").getHeight() + 1,
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth() + 2,
                            rect.height, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabFst.UB").getLeft(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabFst.UB").getTop(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabFst.UB").getRight(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabFst.UB").getBottom() - 1, null);
                }

                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(), rect.width,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getBottom(), null);

                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB")),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(), 0,
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getBottom(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getTop(), null);
                break;
            }
        // Every placement other than BOTTOM, including LEFT and RIGHT, gets this top-placement
        // shape.
        default:
            {
                // Tab-local coordinates from here on. rect.x must be back to this value by line
                // 341.
                g.translate(rect.x, rect.y);
                crevse = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth();
                rect.x++;
                // LEFT-BOTTOM CORNER
                // Fill the background
                g.fillRect(ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight(),
                        creeping + crevse,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight());
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC")), 0,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(), rect.height,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getBottom(), null);
                // Restores rect.x before line 341 reverses the translation with it. Any net change
                // to rect between the two translate calls would leave the Graphics origin shifted
                // for the label and for whatever the caller paints next.
                rect.x--;

                // The edge starts at the top of the LBC corner. startVV lies one LB height above
                // startV and is the upper end of each LB copy.
                int startV = rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight();
                int startX = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth() - 1;
                int startVV = startV - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getHeight();
                int endYX = startX + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getWidth();

                // Slanted left edge, drawn step by step
                for (int ix = 0; ix < creeping; ix++) {
                    // Same stepping as the bottom branch, but rising: each row is one pixel
                    // narrower and each LB copy one pixel further right and one row higher.
                    g.fillRect(endYX, startVV, creeping - ix + crevse, 1);
                    if (mMacVendor) {
                        g.drawImage(SystemHueShift.getCropImage(tabPane,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB")),
                                startX, startVV, endYX, startV, 0, 0,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getWidth(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getHeight(), null);
                    } else {
                        g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB")),
                                startX, startVV, endYX, startV,
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getLeft(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getTop(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getRight(),
                                ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LB").getBottom(), null);
                    }
                    // startV and startVV count down here, so the edge climbs from the bottom
                    // corner toward the top.
                    --startV;
                    ++startX;
                    --startVV;
                    ++endYX;
                }

                // Closing row at the last step position, one pixel narrower than the final row of
                // the loop.
                g.fillRect(endYX, startVV, crevse, 1);
                // Upper big rectangle to fill
                g.fillRect(clear + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth()
                                - clear,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight());

                // Upper left corner
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC")), clear - 1, 0,
                        clear - 1 + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getBottom(), null);
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth(), 0,
                        rect.width, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getBottom(), null);
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(),
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                        rect.width, rect.height,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getBottom(), null);
                if (mMacVendor) {
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB")),
                            clear - 1 + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(), 0,
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(), 0, 0,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(), null);
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB")),
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(), rect.width,
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                            0, 0, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getHeight(), null);
                    g.drawImage(SystemHueShift.getCropImage(tabPane,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB")),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                            rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(),
                            rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(),
                            rect.height, 0, 0,
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getWidth(),
                            ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(), null);
                    // As in the bottom branch, this break skips only the uncropped borders below;
                    // line 341 and the label painting still run.
                    break;
                }
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB")),
                        clear - 1 + ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getWidth(), 0,
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.UB").getBottom(), null);
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB")),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getWidth(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RUC").getHeight(), rect.width,
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getHeight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RB").getBottom(), null);
                g.drawImage(FrogLookAndFeel.getImageFromData(tabPane,
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB")),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth(),
                        rect.height - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getHeight(),
                        rect.width - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.RBC").getWidth(),
                        rect.height, ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getLeft(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getTop(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getRight(),
                        ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.BB").getBottom(), null);
                break;
            }
        }
        // Undoes the translate in the active branch, so rect.x and rect.y must hold the same
        // values here as they did there. In bottom placement rect.y keeps its extra pixel, and
        // both calls see it.
        g.translate(-rect.x, -rect.y);
        // Setting Label
        if ((tabIndex >= 0) && (tabIndex < tabPane.getTabCount())) {
            String tabName = tabPane.getTitleAt(tabIndex);
            Font paintFont = tabPane.getFont();
            FontMetrics paintFontMetrics = g.getFontMetrics(paintFont);
            // A quarter of the width of 'm', rounded down. A font whose 'm' is 9 pixels wide gives
            // a shift of 2; an 'm' narrower than 4 pixels gives no shift at all.
            int fontPlus = paintFontMetrics.charWidth('m') / 4;
            Icon tabIcon = getIconForTab(tabPane, tabIndex);
            // layoutLabel sets iconRect and textRect from rect, so the shift that follows has to
            // come after it. In bottom placement rect still includes the one-pixel drop from line
            // 51.
            layoutLabel(tabPlacement, paintFontMetrics, tabIndex, tabName, tabIcon, rect, iconRect,
                    textRect, isSelected);
            // Shift icon and text a quarter of an 'm' to the right
            iconRect.x += fontPlus;
            textRect.x += fontPlus;
            // Paint text
            paintText(g, tabPane, paintFont, paintFontMetrics, tabIndex, tabName, textRect,
                    "Secondary");
            // Paint icon
            paintIcon(g, tabPane, tabIcon, iconRect);
        }
    }
}
