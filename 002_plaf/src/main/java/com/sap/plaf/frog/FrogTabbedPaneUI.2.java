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
 * Metal-based tabbed pane UI that paints each primary tab from theme image pieces looked up by
 * name through ThemeData and colours taken from SystemHueShift. The left edge is a one-pixel
 * staircase that reaches left of the tab bounds.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager, ChangeListener, Serializable,
        SwingConstants {
    /**
     * When set, every staircase and upper connection draws from cropped images.
     */
    private static boolean mMacVendor = false;

    /**
     * Pixel offset from the tab's left edge to LUC, which is drawn at offset - 2. It also reduces
     * the leftward shift applied at line 40.
     */
    protected int m_upperOffsetX = 9;

    /**
     * Paints the tab shape first, bottom tabs with flipped artwork and all other placements
     * upright, then lays out and paints the label into iconRect and textRect.
     */
    protected void paintPrimaryTab(int tabPlacement, Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect,
            Rectangle textRect) {

        Rectangle tabRect = getTabBounds(pane, tabIndex);
        // Stretches the tab into the strip border by the border height less one, so the tab
        // overlaps the border by one row. The enlarged rectangle is also the one handed to
        // layoutLabel.
        tabRect.height += ThemeData.getImageData(pane, "TabStripCtl.Bord.UB").getHeight() - 1;

        // Number of one-pixel rows on the slanted left edge between LUC and LBC, counted on the
        // height already enlarged at line 30. Example: height 24, LUC 6 high, LBC 5 high gives 24
        // - 6 - 5 + 1 = 14 rows. When it is zero or negative the staircase loops do not run.
        int steps = tabRect.height
                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight()
                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight() + 1;
        // Horizontal reach of the slant: one pixel per row plus the LBC width. Example: 14 rows
        // and LBC 5 wide give 19, so with an offset of 9 the origin set below sits 10 px left of
        // the tab.
        int overlay = steps + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth();
        int offset = m_upperOffsetX;
        // isSelected is used only by layoutLabel.
        int selectedIndex = pane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;

        // Moves the origin left of the tab so the slant lies outside the tab bounds. Coordinates
        // up to line 111 are relative to this origin, and the translation must be undone before
        // the label is painted in component coordinates.
        g.translate(tabRect.x - overlay + offset, tabRect.y);

        switch (tabPlacement) {

        case BOTTOM: {
            g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));

            // Rows begin directly below the flipped LBC: h1 at its height, h2 one LB height lower,
            // and x1 one pixel inside its right edge.
            int cornerWidth = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth();
            int h1 = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight();
            int x1 = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 1;
            int h2 = h1 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getHeight();
            int x2 = x1 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth();
            // linker Block in der Mitte
            g.fillRect(ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 1,
                    0,
                    steps + cornerWidth,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight());

            // Source top and bottom are swapped, so LBC is painted upside down and lies against
            // the top edge of a bottom tab.
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.LBC")),
                    0,
                    0,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getBottom(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getTop(),
                    null);

            // Staircase for bottom tabs, one row per pass, walking downward. The fill width is i +
            // cornerWidth - LB width, so it shrinks by one while x2 grows by one, and every row
            // ends at the same right column.
            for (int i = steps; i > 0; i--) {
                // Untere Strips
                g.fillRect(x2, h2 - 1, steps + cornerWidth - (steps - i) - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth(), 1);

                // mMacVendor takes pre-cropped pieces from SystemHueShift.getCropImage instead of
                // cutting each piece out of the image through its left, top, right and bottom
                // bounds.
                if (mMacVendor) {
                    // The destination runs from h2 up to h1, which flips the cropped piece
                    // vertically. The cropped image holds only this piece, so its source is the
                    // whole image from 0,0.
                    g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.PrimTab.LB")),
                            x1,
                            h2,
                            x2,
                            h1,
                            0,
                            0,
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getHeight(),
                            Color.green,
                            null);
                }
                else {
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.PrimTab.LB")),
                            x1,
                            h2,
                            x2,
                            h1,
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getBottom(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getTop(),
                            Color.green,
                            null);
                }
                // All four counters move together, so the LB piece keeps its size and only slides
                // one pixel right and one down per row. Moving them unevenly would scale the
                // piece.
                h1++;
                x1++;
                h2++;
                x2++;
            }

            // Obere Strips auf dem linken Block
            g.fillRect(x2, h2, cornerWidth, 1);

            // Together with line 113 this shifts the origin by overlay - offset, leaving it at the
            // tab's own top-left corner. The parts below are placed relative to the tab, not to
            // the slant.
            g.translate(-tabRect.x + overlay - offset, -tabRect.y);

            g.translate(tabRect.x, tabRect.y);

            // Nudges used only for bottom tabs. stackOffset4 starts the upper strip 2 px further
            // left, while its right end stays at tabRect.width - 2. stackOffsetbottop9 starts BB 4
            // px left of offset + LUC width. The two zeros leave y and height as in the other
            // placements.
            int stackOffset4 = 2;
            int stackOffset7 = 0;
            int stackOffset8 = 0;
            int stackOffsetbottop9 = -4;

            // Oberer Strip
            g.fillRect(offset - 1 - stackOffset4 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight() - stackOffset7,
                    tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth() - offset
                            - 1 + stackOffset4, tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight() + stackOffset8);

            // Linker Block
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.LUC")),
                    offset - 2,
                    tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight(),
                    offset - 3 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                    tabRect.height,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getBottom(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getTop(),
                    null);
            // Rechter Block oben
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.RUC")),
                    tabRect.width
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth(),
                    0,
                    tabRect.width,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getBottom(),
                    null);
            // Rechter Block unten
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.RBC")),
                    tabRect.width
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getWidth(),
                    tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                    tabRect.width,
                    tabRect.height,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getBottom(),
                    null);

            // Obere Verbindungen
            if (mMacVendor) {
                // Runs 2 px past the left edge of RUC, into the piece drawn just before it.
                g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.UB")),
                        offset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                        0,
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth()
                                + 2,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                        0,
                        0,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                        null);
                // RB spans exactly from the lower edge of RUC to the upper edge of RBC on the
                // right side.
                g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.RB")),
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                        tabRect.width,
                        tabRect.height
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                        0,
                        0,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getHeight(),
                        null);
            }
            else {
                g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));
                // Non-mac bottom tabs fill the upper connection with the strip colour instead of
                // drawing UB. The fill starts at offset - 1 + LUC width and ends exactly at the
                // left edge of RUC. Example: width 100 and RUC 6 wide end it at x 94.
                g.fillRect(offset - 1 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                        0,
                        tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth() + 1
                                - (offset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth()),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight());

                // Streamline and Tradeshow draw the bottom border one pixel lower
                if (!SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Streamline")
                        && !SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Tradeshow")) {
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.Bord.BB")),
                            offset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth()
                                    + stackOffsetbottop9,
                            tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getHeight(),
                            tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getWidth(),
                            tabRect.height,
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getBottom(),
                            null);
                }
                else {
                    // For these two themes the destination starts one row lower and the source
                    // skips its first row. Both shrink by one, so the border is not scaled.
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.Bord.BB")),
                            offset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth()
                                    + stackOffsetbottop9,
                            tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getHeight() + 1,
                            tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getWidth(),
                            tabRect.height,
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getTop() + 1,
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getBottom(),
                            null);
                }

                // Same span as the cropped RB: from the bottom of RUC to the top of RBC.
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.RB")),
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                        tabRect.width,
                        tabRect.height
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getLeft(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getRight(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getBottom(),
                        null);

                // The same one-row trim, applied to Bord.RBC in every theme.
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.Bord.RBC")),
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getWidth(),
                        tabRect.height
                                - ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getHeight() + 1,
                        tabRect.width,
                        tabRect.height,
                        ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getLeft(),
                        ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getTop() + 1,
                        ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getRight(),
                        ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getBottom(),
                        null);
            }
            // Undoes line 113 so the label rectangles are computed in component coordinates. It
            // runs before the range check, so the early break still leaves the graphics
            // untranslated.
            g.translate(-tabRect.x, -tabRect.y);

            // getTitleAt throws for an index outside 0..tabCount-1. Such a tab keeps its painted
            // shape but gets no label.
            if (tabIndex < 0 || tabIndex >= pane.getTabCount()) {
                break;
            }
            // get the string
            String title = pane.getTitleAt(tabIndex);
            // set the metrics
            Font font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);

            // get the mean character width
            int maxLetterWidth = metrics.charWidth('m') / 4;

            // layout the tab
            Icon icon = getIconForTab(pane, tabIndex);
            layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);

            // Same label shift as applied after the switch.
            iconRect.x += maxLetterWidth;
            textRect.x += maxLetterWidth;
            break;
        }

        // Every placement other than BOTTOM, including LEFT and RIGHT, takes this branch and uses
        // the artwork upright.
        default: {
            g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));

            int cornerWidth = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth();
            // The rows start one pixel below the top of LBC. h2 is one LB height above h1, so each
            // LB piece fills h2..h1.
            int h1 = tabRect.height
                    - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight()
                    + 1;
            // x1 starts two pixels inside the LBC width here, one pixel further left than in the
            // bottom case.
            int x1 = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 2;
            int h2 = h1 - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getHeight();
            int x2 = x1 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth();
            // linker Block in der Mitte
            g
                    .fillRect(
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 1,
                            tabRect.height
                                    - ThemeData
                                            .getImageData(pane, "TabStripCtl.PrimTab.LBC")
                                            .getHeight(),
                            steps + cornerWidth,
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight());

            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.LBC")),
                    0,
                    tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth(),
                    tabRect.height,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getBottom(),
                    null);

            // Untere Strips
            for (int i = 0; i < steps; i++) {
                // Staircase climbing upward. x2 grows by i and the width steps - i + cornerWidth
                // shrinks by i, so every row ends at the start x2 plus steps plus cornerWidth.
                g.fillRect(x2, h2, steps - i + cornerWidth, 1);

                if (mMacVendor) {
                    g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.PrimTab.LB")),
                            x1,
                            h2,
                            x2,
                            h1,
                            0,
                            0,
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getHeight(),
                            Color.green,
                            null);
                }
                else {
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                            "TabStripCtl.PrimTab.LB")),
                            x1,
                            h2,
                            x2,
                            h1,
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getLeft(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getRight(),
                            ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getBottom(),
                            Color.green,
                            null);
                }
                // Heights fall while x rises, so here the rows climb instead of descending as in
                // the bottom case.
                h1--;
                x1++;
                h2--;
                x2++;
            }

            // Obere Strips auf dem linken Block
            g.fillRect(x2, h2, cornerWidth, 1);

            // Like lines 111 and 113, this pair leaves the origin at the tab's top-left corner.
            g.translate(-tabRect.x + overlay - offset, -tabRect.y);

            g.translate(tabRect.x, tabRect.y);

            // Zero keeps the upper strip at offset - 1 + LUC width, 2 px right of where the bottom
            // case starts it.
            int stackOffset = 0;

            // Oberer Strip
            g.fillRect(offset - 1 - stackOffset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                    tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth() - offset
                            - 1 + stackOffset, tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight());

            // Linker Block oben
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.LUC")),
                    offset - 2,
                    0,
                    offset - 2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getBottom(),
                    null);
            // Rechter Block oben
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.RUC")),
                    tabRect.width
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth(),
                    0,
                    tabRect.width,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getBottom(),
                    null);
            // Rechter Block unten
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                    "TabStripCtl.PrimTab.RBC")),
                    tabRect.width
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getWidth(),
                    tabRect.height
                            - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                    tabRect.width,
                    tabRect.height,
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getBottom(),
                    null);

            // Obere Verbindungen
            if (mMacVendor) {
                g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.UB")),
                        offset + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(),
                        0,
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth()
                                + 2,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                        0,
                        0,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                        null);
                g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.RB")),
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                        tabRect.width,
                        tabRect.height
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                        0,
                        0,
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getHeight(),
                        null);
            }
            else {
                int stackOffset2 = 0;
                // Starts where LUC ends (offset - 2 + LUC width). Because it is drawn after RUC,
                // its last two columns cover the two leftmost columns of RUC.
                g
                        .drawImage(
                                FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                                        "TabStripCtl.PrimTab.UB")),
                                offset - 2
                                        + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC")
                                                .getWidth()
                                        - stackOffset2,
                                0,
                                tabRect.width
                                        - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC")
                                                .getWidth()
                                        + 2,
                                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getLeft(),
                                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getTop(),
                                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getRight(),
                                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getBottom(),
                                null);
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
                        "TabStripCtl.PrimTab.RB")),
                        tabRect.width
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                        tabRect.width,
                        tabRect.height
                                - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getLeft(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getRight(),
                        ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getBottom(),
                        null);
            }
            // Undoes line 364 before the label is painted in component coordinates.
            g.translate(-tabRect.x, -tabRect.y);
            break;
        }
        }

        // Same index guard as in the bottom branch. Without it getTitleAt would throw for an
        // out-of-range tab.
        if ((tabIndex >= 0) && (tabIndex < pane.getTabCount())) {
            // get the string
            String title = pane.getTitleAt(tabIndex);
            // set the metrics
            Font font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);

            // get the mean character width
            int maxLetterWidth = metrics.charWidth('m') / 4;

            // layout the tab
            Icon icon = getIconForTab(pane, tabIndex);
            layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);

            // A quarter of the width of 'm' moves icon and text right. Example: an 'm' 12 px wide
            // shifts them 3 px. Integer division drops the fraction, so an 'm' under 4 px wide
            // gives no shift.
            iconRect.x += maxLetterWidth;
            textRect.x += maxLetterWidth;

            // Text, icon and focus indicator are painted after the shape, so they lie on top of
            // it.
            paintText(g, pane, font, metrics, tabIndex, title, textRect, "Primary"); //$NON-NLS-1$
            // paint the icon
            paintIcon(g, pane, icon, iconRect);
            // paint the focus indicator
            paintFocusIndicator(g, pane, tabIndex, textRect);

        }
    }

}
