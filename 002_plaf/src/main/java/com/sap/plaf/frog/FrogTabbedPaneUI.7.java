package com.sap.plaf.frog;

import com.sap.plaf.frog.util.ThemeData;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * Frog-styled tabbed pane UI.
 * Handles tab sizing, tab and button layout, visible-tab range tracking,
 * scrolling between tabs, and hit-testing of mouse coordinates.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI
        implements LayoutManager, ChangeListener, Serializable, SwingConstants {

    protected JButton mRghtScrlButton;
    protected JButton mLeftScrlButton;
    protected JComboBox mTabListButton;

    /**
     * Static, so shared by every pane using this UI. It is subtracted from the tab count
     * everywhere, which excludes the last mTabOffset tabs from layout and hit-testing.
     */
    protected static int mTabOffset = 0;
    int completeWidth;
    int limitedWidth;
    int calculatedWidth = 0;
    int mMaxTabWidth = 99999;

    protected static int m_spacingHeight = 2;
    protected static int m_iconSpacingWidth = 4;
    protected static Insets m_contentBorderInsets = new Insets(1, 1, 1, 1);

    protected int m_visibleTabsStart = 0;
    /**
     * -1 means "recompute from the other bound" (see arrangeTabs).
     */
    protected int m_visibleTabsEnd = -1;
    protected boolean mNextTabPressed = false;
    protected boolean mPrevTabPressed = false;
    protected boolean mOnlyTabEndDecreased = false;
    protected boolean mSelectTabTrigger = false;

    int mOldVisibleTabsStart = 0;

    protected JTabbedPane mTabbedPane;

    protected boolean mTabSelected = false;
    protected boolean mTabSelectedDuringInit = false;

    protected int m_maxTabHeight;
    protected int m_upperOffsetX = 9;

    protected static int m_lowerOffsetX;

    protected static int m_buttonWidth = 18;
    protected static int m_buttonGap = 2;

    protected int[] m_tabWidth = null;
    protected int[] m_tabPosX = null;
    protected int m_tabPosY = 0;
    protected int m_buttonPosY = 0;
    protected int[] m_buttonPosX = null;

    private static final int HEIGHTKLUDGE = FrogLookAndFeel.isVMVersion1dot2() ? 2 : 0;

    protected void determineTabWidths(JTabbedPane tabPane, int tabCount, boolean useMinimumTabSize, Font font) {

        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

        m_tabWidth = new int[tabCount];

        int maxTabWidth = -10;
        int tabWidth = -1;

        // Each tab gets an equal share of the space after the left indents, but never less than
        // the minimum tab size. Tabs narrower than the share keep their natural width. Example:
        // 400 px for 8 tabs gives 50; with a minimum of 60, each tab is capped at 60.
        if (useMinimumTabSize && getMinimumTabSize(tabPane) > 0) {

            // Take away left indent of first tab
            maxTabWidth =
                (tabPane.getSize().width -
                    tabPane.getInsets().left -
                    getLeftTabOffSet() -
                    m_upperOffsetX) / tabCount;

            if (getMinimumTabSize(tabPane) > maxTabWidth) {
                tabWidth = getMinimumTabSize(tabPane);
            } else {
                tabWidth = maxTabWidth;
            }

            for (int i = 0; i < tabCount; i++) {
                m_tabWidth[i] = Math.min(tabWidth, tabWidth(tabPane, i, metrics));
            }

            return;
        }

        for (int i = 0; i < tabCount; i++) {
            m_tabWidth[i] = tabWidth(tabPane, i, metrics);
        }
    }

    protected void determineTabHeight(JTabbedPane tabPane, Font font) {

        // A "tabAreaVisible" client property holding Boolean.FALSE hides the strip with height 0.
        // Any other type there throws ClassCastException.
        if (mTabbedPane.getClientProperty("tabAreaVisible") != null) {
            if (!((Boolean)mTabbedPane.getClientProperty("tabAreaVisible")).booleanValue()) {
                m_maxTabHeight = 0;
            } else {
                m_maxTabHeight = maxTabHeight(tabPane, font);
            }
        } else {
            m_maxTabHeight = maxTabHeight(tabPane, font);
        }

    }

    /**
     * The first tab begins 1 px after the inset, left offset and m_upperOffsetX.
     */
    protected int getXPosOfFirstTab() {
        return mTabbedPane.getInsets().left
                + getLeftTabOffSet()
                + 1
                + m_upperOffsetX;
    }

    protected void arrangeButtons(JTabbedPane tabPane) {

        int tabPlacement = tabPane.getTabPlacement();

        // Scroll and list buttons are shown only while some tabs lie outside the visible range.
        if (!(hasRightStack(tabPane) || hasLeftStack(tabPane))) {
            mLeftScrlButton.setVisible(false);
            mRghtScrlButton.setVisible(false);
            mTabListButton.setVisible(false);
        } else {

            mLeftScrlButton.setVisible(true);
            mRghtScrlButton.setVisible(true);
            mTabListButton.setVisible(true);

            Rectangle bounds = tabPane.getBounds();
            getContentBorderInsets(tabPane);
            Insets insets = tabPane.getInsets();

            int totalTabHeight = m_maxTabHeight;

            int cw = bounds.width - insets.left - insets.right;
            int ch = bounds.height - totalTabHeight - insets.top - insets.bottom;
            int chBottom = bounds.height - totalTabHeight + m_buttonGap;
            int cx = insets.left;
            int cy = insets.top + totalTabHeight;

            switch (tabPlacement) {
                case BOTTOM: {
                    m_buttonPosY = chBottom;
                    break;
                }
                case TOP:
                default: {
                    // At the top, buttons sit on the lower edge of the tab strip, one gap above
                    // its bottom.
                    m_buttonPosY = insets.top + m_maxTabHeight - m_buttonWidth - m_buttonGap;
                    break;
                }
            }

            if (m_buttonPosX == null) {
                m_buttonPosX = new int[3];
            }

            // Index 0 is the rightmost slot (tab list), 1 is right scroll and 2 is left scroll.
            // Example: cx 1, cw 400 gives 383, 363, 343.
            m_buttonPosX[0] = cx + cw - m_buttonWidth;
            m_buttonPosX[1] = cx + cw - 2 * m_buttonWidth - m_buttonGap;
            m_buttonPosX[2] = cx + cw - 3 * m_buttonWidth - 2 * m_buttonGap;

            mLeftScrlButton.setBounds(mTabbedPane.bounds().x + m_buttonPosX[2], mTabbedPane.bounds().y + m_buttonPosY, m_buttonWidth, m_buttonWidth);
            mRghtScrlButton.setBounds(m_buttonPosX[1], m_buttonPosY, m_buttonWidth, m_buttonWidth);

            mTabListButton.setBounds(m_buttonPosX[0], m_buttonPosY, m_buttonWidth, m_buttonWidth);
        }
    }

    protected void arrangeTabs(JTabbedPane tabPane, int tabCount, Font font) {

        Dimension size = tabPane.getSize();
        Insets insets = tabPane.getInsets();
        tabPane.getSelectedIndex();
        int tabPlacement = tabPane.getTabPlacement();
        int allTabsWidth = 0;

        // The steps value is the tab height left over after the two theme images. It feeds
        // m_upperOffsetX, which tabWidth adds to every tab. Example: height 24, images 6 and 6
        // give steps 12. With an LBC width of 5, m_upperOffsetX is 17.
        int steps = m_maxTabHeight
            - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LUC").getHeight()
            - ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getHeight();

        m_upperOffsetX = ThemeData.getImageData(tabPane, "TabStripCtl.SecTabBeh.LBC").getWidth()
            + steps;

        m_tabPosX = new int[tabCount];

        int x = getXPosOfFirstTab();
        completeWidth = size.width;
        // take away edge offset, button width, button gap between buttons
        limitedWidth = size.width - insets.right - 3 * (m_buttonWidth + m_buttonGap) - 14;

        if (mTabbedPane.getClientProperty("Trace") != null) {
            System.err.println("completeWidth: " + completeWidth + " limitedWidth:" + limitedWidth);
        }

        for (int i = 0; i < (tabPane.getTabCount() - mTabOffset); i++) { allTabsWidth += m_tabWidth[i]; }

        allTabsWidth += x;

        // If the tabs do not fit at natural width, they are recomputed with the minimum-size cap
        // and the total is summed again. That total chooses between completeWidth and
        // limitedWidth.
        if (allTabsWidth > completeWidth) {
            determineTabWidths(tabPane, tabPane.getTabCount() - mTabOffset, true, tabPane.getFont());

            allTabsWidth = x;

            for (int i = 0; i < tabPane.getTabCount() - mTabOffset; i++) {
                allTabsWidth += m_tabWidth[i];
            }

        }

        switch (tabPlacement) {
            case BOTTOM: {
                m_tabPosY = tabPane.getBounds().height - m_maxTabHeight - 1;
                break;
            }
            case TOP:
            default: {
                m_tabPosY = insets.top;
                break;
            }
        }

        // This branch runs when start is known (end may be -1, meaning recompute it forward). The
        // next branch runs when start is -1 and end is known, so start is recomputed backward.
        // nextTab and prevTab each set exactly one of the two to -1. Nothing is laid out while
        // completeWidth is 0, before the pane has a size.
        if (m_visibleTabsStart >= 0 && completeWidth != 0 && AreTabsValid()) {
            //beginning
            int tabWidth = x;

            // -1 .. means set value after Next
            if (allTabsWidth > completeWidth) {
                calculatedWidth = limitedWidth;
            } else {
                calculatedWidth = completeWidth;
            }

            //Calculate VisibleTabsEndScrollUp
            if (m_visibleTabsEnd == -1) {
                if (mTabbedPane.getClientProperty("Trace") != null) {
                    System.err.println("FrogTabbedPaneUI.arrangeTabs: calculate steps up");
                }

                // Start by showing only the start tab, so it stays visible even if it alone is
                // wider than calculatedWidth. The loop then adds tabs only while each one fits
                // completely.
                setVisibleTabsEnd(m_visibleTabsStart);

                for (int i = m_visibleTabsStart; i < (tabPane.getTabCount() - mTabOffset); i++) {
                    tabWidth += m_tabWidth[i];

                    if (tabWidth > calculatedWidth) {
                        break;
                    }

                    setVisibleTabsEnd(i);
                }

                //tabs can't be drawn calc start fix for VisibleTabsEnd==getTabCount() -1-mTapOffset
                if (!mPrevTabPressed && !mNextTabPressed && m_visibleTabsEnd == (tabPane.getTabCount() - 1 - mTabOffset)) {
                    int tWidth = 0;

                    for (int i = m_visibleTabsEnd; i >= 0; i--) {
                        tWidth += m_tabWidth[i];

                        if (tWidth > calculatedWidth) {
                            break;
                        }

                        setVisibleTabsStart(i);
                    }
                }
            }

            // These clamps keep both bounds inside the current tab count after tabs have been
            // removed.
            if (m_visibleTabsStart >= tabCount) {
                setVisibleTabsStart(tabCount - 1);
            }

            if (m_visibleTabsEnd >= tabCount) {
                setVisibleTabsEnd(tabCount - 1);
            }

            if (m_visibleTabsStart >= 0) {
                setTabPosX(m_visibleTabsStart, x);

                // Visible tabs are placed edge to edge, each starting where the previous one ends.
                // Entries outside the visible range keep older values.
                for (int i = m_visibleTabsStart + 1; i <= m_visibleTabsEnd; i++) {
                    setTabPosX(i, m_tabPosX[i - 1] + m_tabWidth[i - 1]);
                }
            }
        } else if (m_visibleTabsEnd >= 0 && completeWidth != 0 && AreTabsValid()) {
            //SetTabsWhenPressingButtonDown()

            if (allTabsWidth > completeWidth) {
                calculatedWidth = limitedWidth;
            } else {
                calculatedWidth = completeWidth;
            }

            if (mTabbedPane.getClientProperty("Trace") != null) {
                System.err.println("FrogTabbedPaneUI.arrangeTabs: calculate steps down");
            }

            int tabPos6 = x;

            setVisibleTabsStart(m_visibleTabsEnd);

            for (int i = m_visibleTabsEnd; i >= 0; i--) {
                tabPos6 += m_tabWidth[i];

                if (tabPos6 > calculatedWidth) {
                    break;
                }

                setVisibleTabsStart(i);
            }

            // Only outside the scroll buttons, for example after selectTab, is end re-extended
            // forward from the new start. After a button press, end stays at the tab the button
            // chose.
            if (!mNextTabPressed && !mPrevTabPressed) {
                int tabsWidth = x;
                for (int i = m_visibleTabsStart;
                     i < (tabPane.getTabCount() - mTabOffset);
                     i++) {
                    tabsWidth += m_tabWidth[i];

                    if (tabsWidth > calculatedWidth) {
                        break;
                    }

                    setVisibleTabsEnd(i);
                }
            }

            // Records that Prev left start unchanged and only shrank end. The next nextTab then
            // keeps start instead of advancing it, so one Next undoes that Prev.
            if (mOldVisibleTabsStart == m_visibleTabsStart && mPrevTabPressed) {
                mOnlyTabEndDecreased = true;
            } else {
                mOnlyTabEndDecreased = false;
            }

            if (m_visibleTabsStart >= tabCount) {
                setVisibleTabsStart(tabCount - 1);
            }

            if (m_visibleTabsEnd >= tabCount) {
                setVisibleTabsEnd(tabCount - 1);
            }

            if (m_visibleTabsEnd >= 0) {
                int x2 = x;

                setTabPosX(m_visibleTabsStart, x2);

                for (int i = m_visibleTabsStart + 1;
                     i <= m_visibleTabsEnd;
                     i++) {
                    setTabPosX(i, m_tabPosX[i - 1] + m_tabWidth[i - 1]);
                }
            }
        }
    }

    protected int tabHeight(JTabbedPane tabPane, int tabIndex, int fontHeight) {

        int height = fontHeight;
        Icon icon = getIconForTab(tabPane, tabIndex);

        if (icon != null) {
            height = Math.max(height, icon.getIconHeight());
        }

        // Example: font 15 and icon 16 give 16 + 2*2 + 2 = 22.
        height += 2 * m_spacingHeight + 2;

        return height;
    }

    protected int maxTabHeight(JTabbedPane tabPane) {
        return maxTabHeight(tabPane, tabPane.getFont());
    }

    protected int maxTabHeight(JTabbedPane tabPane, Font font) {
        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

        int tabCount = tabPane.getTabCount() - mTabOffset;
        int result = 0;

        // HEIGHTKLUDGE is 2 only when FrogLookAndFeel.isVMVersion1dot2() is true, otherwise 0.
        int fontHeight = metrics.getHeight() - HEIGHTKLUDGE;

        for (int i = 0; i < tabCount; i++) {
            result = Math.max(tabHeight(tabPane, i, fontHeight), result);
        }

        return result;
    }

    protected int tabWidth(JTabbedPane tabPane, int tabIndex, FontMetrics metrics) {
        String title = "";
        if (tabIndex >= 0 || tabIndex < tabPane.getTabCount()) {
            title = tabPane.getTitleAt(tabIndex);
        }

        Icon icon = getIconForTab(tabPane, tabIndex);
        int maxLetterWidth = metrics.charWidth('m');
        // Width is 1.25 'm' widths plus m_upperOffsetX, plus the icon and 4 px if there is one,
        // plus the title, capped at mMaxTabWidth. Example: 'm' 8, offset 9, title 40 gives 10 + 9
        // + 40 = 59.
        int width = (int) (1.25 * maxLetterWidth) + m_upperOffsetX;

        if (icon != null) {
            width += icon.getIconWidth() + m_iconSpacingWidth;
        }

        width += metrics.stringWidth(title);
        width = Math.min(width, mMaxTabWidth);

        return width;
    }

    protected boolean hasRightStack(JTabbedPane tabPane) {
        int tabCount = tabPane.getTabCount() - mTabOffset;

        if (m_visibleTabsEnd < (tabCount - 1)) {
            return true;
        }

        return false;
    }

    protected boolean hasLeftStack(JComponent tabPane) {
        if (m_visibleTabsStart > 0) {
            return true;
        }

        return false;
    }

    protected Icon getIconForTab(JTabbedPane tabPane, int tabIndex) {
        // Disabled tabs use their disabled icon, falling back to the normal icon when none is set.
        return (!tabPane.isEnabledAt(tabIndex)) ?
            (tabPane.getDisabledIconAt(tabIndex) != null ?
            tabPane.getDisabledIconAt(tabIndex) : tabPane.getIconAt(tabIndex)) : tabPane.getIconAt(tabIndex);
    }

    protected Insets getContentBorderInsets(JTabbedPane tabPane) {
        return m_contentBorderInsets;
    }

    public Rectangle getTabBounds(JTabbedPane tabPane, int i) {
        calculateLayoutInfo(tabPane);

        int tabCount = tabPane.getTabCount() - mTabOffset;

        // Out-of-range indexes get an empty rectangle rather than an exception.
        if ((i >= tabCount) || (i < 0)) {
            return new Rectangle(0, 0, 0, 0);
        } else {
            return new Rectangle(m_tabPosX[i], m_tabPosY,
                Math.min(m_tabWidth[i], mMaxTabWidth), m_maxTabHeight);
        }
    }

    public Rectangle getTabAreaBounds(JTabbedPane tabPane) {

        calculateLayoutInfo(tabPane);

        int width = m_buttonPosX[2] - m_tabPosX[m_visibleTabsStart] + m_lowerOffsetX;
        width = Math.min(width, mMaxTabWidth);

        return new Rectangle(
            m_tabPosX[m_visibleTabsStart] - m_lowerOffsetX,
            m_tabPosY,
            width,
            m_maxTabHeight);
    }

    public Rectangle getButtonAreaBounds(JTabbedPane tabPane) {

        calculateLayoutInfo(tabPane);

        int width = m_buttonPosX[0] + m_buttonWidth - m_buttonPosX[2];

        return new Rectangle(
            m_buttonPosX[0],
            m_buttonPosY,
            width,
            m_buttonWidth);
    }

    protected Rectangle getButtonBounds(JTabbedPane tabPane, int i) {

        calculateLayoutInfo(tabPane);

        return new Rectangle(
            m_buttonPosX[i],
            m_buttonPosY,
            m_buttonWidth,
            m_buttonWidth);
    }

    public int getTabRunCount(JTabbedPane tabPane) {
        return 1; // ScrollTab..means no Tabwrapping
    }

    protected int preferredTotalTabHeight(JTabbedPane tabPane,
                                          Font font, int width) {
        int tabCount = tabPane.getTabCount() - mTabOffset;
        int total = 0;

        // With no tabs, the previous m_maxTabHeight is returned unchanged.
        if (tabCount > 0) {
            if (mTabbedPane.getClientProperty("tabAreaVisible") != null) {
                if (!((Boolean)mTabbedPane.getClientProperty("tabAreaVisible")).booleanValue()) {
                    m_maxTabHeight = 0;
                } else {
                    m_maxTabHeight = maxTabHeight(tabPane, font);
                }
            } else {
                m_maxTabHeight = maxTabHeight(tabPane, font);
            }
        }

        return m_maxTabHeight;
    }

    // Actions

    protected int getPrevTabIndex(JTabbedPane tabPane, int base) {

        int tabIndex = base - 1;

        // Going before the first tab wraps to the last laid-out tab.
        if (tabIndex < 0) {
            tabIndex = tabPane.getTabCount() - 1 - mTabOffset;
        }

        return tabIndex;
    }

    protected int getNextTabIndex(JTabbedPane tabPane, int base) {
        return (base + 1) % tabPane.getTabCount() - mTabOffset;
    }

    protected void selectTab(JTabbedPane tabPane, int index) {

        mTabSelected = true;

        tabPane.getFont();
        int tabCount = tabPane.getTabCount() - mTabOffset;

        // Selecting a tab past the visible end makes it the last visible tab: end is fixed and
        // start set to -1, so the layout walks back from it. A tab before start becomes the first
        // visible one. If the relevant bound is already -1, no layout happens and
        // mTabSelectedDuringInit marks the pending state.
        if (index > m_visibleTabsEnd && m_visibleTabsEnd != -1) {
            setVisibleTabsEnd(index);
            setVisibleTabsStart(-1);
            layoutTabbedPane(tabPane);

            mTabSelectedDuringInit = false;
        } else if (index < m_visibleTabsStart && m_visibleTabsStart != -1) {
            setVisibleTabsStart(index);
            setVisibleTabsEnd(-1);
            layoutTabbedPane(tabPane);

            mTabSelectedDuringInit = false;
        } else if (
            (index > m_visibleTabsEnd && m_visibleTabsEnd == -1) ||
                (index < m_visibleTabsStart && m_visibleTabsStart == -1)) {
            mTabSelectedDuringInit = true;
        } else {
            mTabSelectedDuringInit = false;
            layoutTabbedPane(tabPane);
        }

        mSelectTabTrigger = true;
        controlButtonEnabling();

        tabPane.repaint();
    }

    protected void nextTab(JTabbedPane tabPane) {
        // If all later tabs are disabled, the last tab becomes start. Nothing changes when start
        // is already the last tab.
        int tabIndex = m_visibleTabsStart;
        int tabCount = tabPane.getTabCount() - mTabOffset;

        if (!mOnlyTabEndDecreased) {
            tabIndex = m_visibleTabsStart + 1;
        }

        mTabSelected = false;
        mOnlyTabEndDecreased = false;
        mSelectTabTrigger = false;
        mNextTabPressed = true;
        mPrevTabPressed = false;

        if (tabIndex < tabCount) {
            while (tabIndex < tabCount && !tabPane.isEnabledAt(tabIndex)) {
                tabIndex++;
            }

            if (tabIndex >= tabCount) {
                tabIndex = tabCount - 1;
            }

            setVisibleTabsStart(tabIndex);
            setVisibleTabsEnd(-1);
        }
    }

    protected void prevTab(JTabbedPane tabPane) {
        // Disabled tabs are skipped going left, and the new end is clamped at 0.
        int tabIndex = m_visibleTabsEnd - 1;

        mTabSelected = false;
        mSelectTabTrigger = false;
        mOldVisibleTabsStart = m_visibleTabsStart;
        mNextTabPressed = false;
        mPrevTabPressed = true;

        if (tabIndex >= 0) {
            while (tabIndex >= 0 && !tabPane.isEnabledAt(tabIndex)) {
                tabIndex--;
            }

            if (tabIndex < 0) {
                tabIndex = 0;
            }

            setVisibleTabsEnd(tabIndex);
            setVisibleTabsStart(-1);
        }
    }

    protected void selectNextTab(int current) {
        int tabIndex = getNextTabIndex(current);
        int maxTabIndex = tabPane.getTabCount() - mTabOffset - 1;

        // The loop stops after one full cycle back to current, so it ends even when all other tabs
        // are disabled.
        while (tabIndex != current &&
                   ! tabPane.isEnabledAt(tabIndex)) {
            tabIndex = getNextTabIndex(tabIndex);
        }

        if (tabIndex > maxTabIndex) {
            tabIndex = maxTabIndex;
        }

        tabPane.setSelectedIndex(tabIndex);

        controlButtonEnabling();
    }

    protected void selectPreviousTab(int current) {
        int tabIndex = getPreviousTabIndex(current);
        int maxTabIndex = tabPane.getTabCount() - mTabOffset - 1;

        while (tabIndex != current &&
                   ! tabPane.isEnabledAt(tabIndex)) {
            tabIndex = getPreviousTabIndex(tabIndex);
        }

        // An index beyond the last laid-out tab wraps to 0.
        if (tabIndex > maxTabIndex) {
            tabIndex = 0;
        }

        tabPane.setSelectedIndex(tabIndex);

        controlButtonEnabling();
    }

    protected void selectPreviousTabInRun(int current) {
        selectPreviousTab(current);
    }

    protected void selectNextTabInRun(int current) {
        selectNextTab(current);
    }

    /**
     * Only x is tested. The result is the m_buttonPosX index, or -1 while the buttons are hidden.
     */
    protected int buttonForCoordinate(JTabbedPane tabPane, int x, int y) {
        calculateLayoutInfo(tabPane);
        if (hasLeftStack(tabPane) || hasRightStack(tabPane)) {
            if ((x >= m_buttonPosX[2] &&
                     x <= m_buttonPosX[2] + m_buttonWidth)) {
                return 2;
            }

            if ((x >= m_buttonPosX[1] &&
                     x <= m_buttonPosX[1] + m_buttonWidth)) {
                return 1;
            }

            if ((x >= m_buttonPosX[0] &&
                     x <= m_buttonPosX[0] + m_buttonWidth)) {
                return 0;
            }
        }

        return -1;
    }

    public int tabForCoordinate(JTabbedPane tabPane, int x, int y) {
        int tabCount = tabPane.getTabCount() - mTabOffset;
        Rectangle bounds = tabPane.getBounds();
        Insets insets = tabPane.getInsets();

        if (tabCount <= 0) {
            return -1;
        }

        int tabPlacement = tabPane.getTabPlacement();
        int y1 = 0;

        switch (tabPlacement) {
            case BOTTOM: {
                // y1 is the distance of y from the tab strip's edge next to the content. It is
                // used only by the diagonal-overlap test below.
                y1 = -bounds.height + m_maxTabHeight + y + 2;
                break;
            }
            case TOP:
            default: {
                y1 = m_maxTabHeight - y + insets.top;
                break;
            }
        }

        calculateLayoutInfo(tabPane);

        if ((y >= m_tabPosY) && (y <= m_maxTabHeight + m_tabPosY)) {
            if (m_visibleTabsEnd == -1) {
                return -1;
            }

            if (x <= m_tabPosX[m_visibleTabsEnd] +
                        m_tabWidth[m_visibleTabsEnd]) {
                // Scanning from the right, the first tab whose left edge is at or before x is hit.
                // Only the visible range has valid positions.
                for (int i = m_visibleTabsEnd; i >= m_visibleTabsStart;
                         i--) {
                    if (x >= m_tabPosX[i]) {
                        int current = tabPane.getSelectedIndex();

                        // The selected tab overlaps its left neighbour diagonally
                        if (i == current - 1 && current <= m_visibleTabsEnd) {

                            tabPane.getInsets();
                            int x1 = m_tabPosX[current] - x + 1;

                            if (x1 + y1 <= m_lowerOffsetX) {
                                return current;
                            }
                        }

                        return i;
                    }
                }
            } else {
                return -1;
            }
        }

        return -1;
    }

}
