/*
 * Builds a fixed-layout settings panel with a design combo box, a sorted theme list, a preview
 * picture, Save As, Delete and Restore buttons, and two linked-or-independent scrollbars for
 * foreground and background hue. The panel changes no theme itself; each user action becomes an
 * ActionEvent with a "VisualSetting.*" command passed to the listeners added through
 * addActionListener. Those listeners then read the panel's getters and push state back through
 * update, setPreviewImage and the value setters. Save As only works after setSaveAsDialog has
 * supplied a SaveAsDialog, whose OK and Cancel commands come back into actionPerformed. The
 * scrollbars share static "old value" fields, which let user drags be told apart from values set
 * in code.
 */
package com.sap.plaf.frog.customizing;

import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class HueShiftPanel extends JPanel implements HueShiftDialogI
{
    /**
     * Static, so every panel shares one image; while it is null, paint draws only the child
     * components.
     */
    private static Image mRainbowImage;
    private JLabel mThemeNameText,
                   mThemeNameLabel,
                   mDesignNameLabel;
    
    private JComboBox mDesignNameComboBox;
    private JScrollPane mScrollPane;
    private JList mThemeList;
    private PicPanel mPreviewPicPanel;
    private JCheckBox mLinkCheckBox;
    private JLabel mLinkLabel,
                   mForegroundLabel;
    private JScrollBar mForegroundScrollBar;
    private JLabel mBackgroundLabel;
    private JScrollBar mBackgroundScrollBar;
    private JButton mSaveAsButton,
                    mDeleteButton,
                    mRestoreButton;
    
    /**
     * Holds the text from the save dialog at the last OK, including an empty name; listeners read
     * it through getCreatedThemeName after a SaveTheme event.
     */
    private String mCreatedThemeName;
    
    /**
     * The last value recorded for each scrollbar; a current value that differs from it counts as a
     * user drag. Being static, these are shared by all instances.
     */
    private static int mOldForegroundScrollValue,
                       mOldBackgroundScrollValue;
    
    /**
     * Listeners are notified in the order they were added.
     */
    private Vector mListenerList; 
    
    private SaveAsDialog mSaveAsDialog;
    private JFrame mPrefWindow;
    
    /**
     * Base offsets: y is the top of the rows below the design combo box, and x is the left margin
     * of the labels and the list.
     */
    int y = 29;
    int x = 4;
    
    
    public HueShiftPanel()
    {
        // UIManager.getFont returns null for an absent key, and setFont(null) then leaves each
        // control inheriting its parent's font.
        Font theControlFont = UIManager.getFont("controlFontConstSize");        
        int designNameLabelWidth = 45;
                        
        setLayout(null);
        setBounds(2,27,567,318);

        mDesignNameComboBox = new JComboBox();
        mDesignNameComboBox.setBounds(57,9,153,20);
        mDesignNameComboBox.setFont(theControlFont);
        add(mDesignNameComboBox);
        mDesignNameComboBox.addActionListener(this);
        
	    mDesignNameLabel = new JLabel();
	    mDesignNameLabel.setBounds(x, 9,designNameLabelWidth, 23);
        mDesignNameLabel.setText("Theme:");
        mDesignNameLabel.setFont(theControlFont);
	    add(mDesignNameLabel);
        
        mThemeNameLabel = new JLabel();
        mThemeNameLabel.setText("Scheme:");
        mThemeNameLabel.setBounds(x, y+7,49,23);
        mThemeNameLabel.setFont(theControlFont);
    	add(mThemeNameLabel);

        mThemeNameText = new JLabel();
        add(mThemeNameText);
    	mThemeNameText.setBounds(57, y+7,230,23);
        mThemeNameText.setFont(theControlFont);

        mScrollPane = new JScrollPane();
        mScrollPane.setOpaque(true);
        add(mScrollPane);
        mScrollPane.setBounds(x, y+33,208, 143);
        mScrollPane.getViewport().add(mThemeList);
        mThemeList = new JList();
        mThemeList.setBounds(0,y+0,207,140);       
        mScrollPane.getViewport().add(mThemeList);

        mPreviewPicPanel = new PicPanel();
        mPreviewPicPanel.setLayout(null);
        add(mPreviewPicPanel);
        mPreviewPicPanel.setBackground(Color.red);
        mPreviewPicPanel.setBounds(302, y+33, 208, 143);
        mPreviewPicPanel.setOpaque(true);
        
        mLinkCheckBox = new JCheckBox();
        add(mLinkCheckBox);
        mLinkCheckBox.setBounds(249, y+193, 17, 18);
        
        mLinkLabel = new JLabel();
        mLinkLabel.setText("< Link >");
        mLinkLabel.setFont(theControlFont);
        add(mLinkLabel);
        mLinkLabel.setForeground(Color.black);
        mLinkLabel.setBounds(235, y+172, 60, 24);
        
        mSaveAsButton = new JButton();
        mSaveAsButton.setText("Save As");
        // All three buttons share this command, so actionPerformed tells them apart by event
        // source rather than by command.
        mSaveAsButton.setActionCommand("jbutton");
        add(mSaveAsButton);
        mSaveAsButton.setBounds(215, y+33, 82, 23);
        mSaveAsButton.setEnabled(true);
        mSaveAsButton.setFont(theControlFont);
        
        mDeleteButton = new JButton();
        mDeleteButton.setText("Delete");
        mDeleteButton.setActionCommand("jbutton");
        mDeleteButton.setEnabled(false);
        mDeleteButton.setFont(theControlFont);
        add(mDeleteButton);
        mDeleteButton.setBounds(215, y+61, 82, 23);
        
        mRestoreButton  = new JButton();
        mRestoreButton.setText("Restore");
        mRestoreButton.setActionCommand("jbutton");
        mRestoreButton.setEnabled(true);
        mRestoreButton.setFont(theControlFont);
        add(mRestoreButton);
        mRestoreButton.setBounds(215, y+89, 82, 23);

        mForegroundScrollBar  = new JScrollBar();
        mForegroundScrollBar.setOrientation(JScrollBar.HORIZONTAL);
        add(mForegroundScrollBar);
        mForegroundScrollBar.setBounds(2,y+225,208,17);

        mBackgroundScrollBar  = new JScrollBar();
        mBackgroundScrollBar.setOrientation(JScrollBar.HORIZONTAL);
        add(mBackgroundScrollBar);

        // A JScrollBar keeps its default extent of 10, so a maximum of 110 lets the value run from
        // 0 to 100; this is the range the wraparound in SymAdjustment relies on.
        mForegroundScrollBar.setMaximum(110);
        mBackgroundScrollBar.setMaximum(110);

        mBackgroundScrollBar.setBounds(302, y+225, 208, 17);
        
        mForegroundLabel = new JLabel();
        mForegroundLabel.setText("Foreground Color:");
        mForegroundLabel.setFont(theControlFont);
        add(mForegroundLabel);
        mForegroundLabel.setForeground(Color.black);
        mForegroundLabel.setBounds(2, y+201, 144, 24);
        
        mBackgroundLabel = new JLabel();
        mBackgroundLabel.setText("BackgroundColor:");
        mBackgroundLabel.setFont(theControlFont);
        add(mBackgroundLabel);
        mBackgroundLabel.setForeground(Color.black);
        mBackgroundLabel.setBounds(302, y+201, 132, 24);
        
        // A selection change and a mouse press both end in mThemeList_valueChanged, so pressing
        // the already selected entry also fires FrogThemeSelected again.
        SymListSelection lSymListSelection = new SymListSelection();
        mThemeList.addListSelectionListener(lSymListSelection);
        
        SymMouse aSymMouse = new SymMouse( this);
        mThemeList.addMouseListener(aSymMouse);

        mRestoreButton.addActionListener(this);
        mSaveAsButton.addActionListener(this);
        mDeleteButton.addActionListener(this);
        
        SymAdjustment  lSymAdjustment = new SymAdjustment();
        mForegroundScrollBar.addAdjustmentListener(lSymAdjustment);
        mBackgroundScrollBar.addAdjustmentListener(lSymAdjustment);
        
        mListenerList = new Vector();
    }
    
    /**
     * Any dialog that is not a SaveAsDialog is ignored, and Save As then does nothing. Registering
     * this panel as the dialog's listener routes its OK and Cancel commands to actionPerformed.
     */
    public void setSaveAsDialog( JDialog dialog)
    {
        if (dialog instanceof SaveAsDialog)
        {
            mSaveAsDialog = (SaveAsDialog)dialog;
            mSaveAsDialog.addActionListener(this);
        }
    }
    
    /**
     * The rainbow strip is drawn after the children at its natural size, once under each
     * scrollbar: at x 49 and x 349, both at y+250 (279).
     */
    public void paint( Graphics g)
    {
        super.paint(g);

        if(mRainbowImage != null){
            g.drawImage( mRainbowImage,
                49, y+250,
                49 + mRainbowImage.getWidth(null), y+250 + mRainbowImage.getHeight(null),
                0, 0,
                mRainbowImage.getWidth(null), mRainbowImage.getHeight(null),
                null);

            g.drawImage( mRainbowImage,
                349, y+250,
                349 + mRainbowImage.getWidth(null), y+250 + mRainbowImage.getHeight(null),
                0, 0,
                mRainbowImage.getWidth(null), mRainbowImage.getHeight(null),
                null);
        }
    }
    

    /**
     * Returns null when nothing is selected.
     */
    public String getSelectedThemeName()
    {
        return  (String)mThemeList.getSelectedValue();
    }
    
    public String getCreatedThemeName()
    {
        return mCreatedThemeName;
    }
    
    
    /**
     * The old value is recorded before setValue, so the adjustment event that setValue triggers
     * sees no difference and is not taken as a drag. For example, setForegroundValue(30) stores 30
     * first, then the bar moves to 30, and the listener compares 30 with 30.
     */
    public void setForegroundValue(int value)
    {
        mOldForegroundScrollValue = value;
        mForegroundScrollBar.setValue(value);
    }
    
    public int getForegroundValue() { return mForegroundScrollBar.getValue(); }
    
    public void setBackgroundValue(int value)
    {
        mOldBackgroundScrollValue = value;
        mBackgroundScrollBar.setValue(value);
    }

    public int getBackgroundValue() { return mBackgroundScrollBar.getValue(); }
    
    public void setCurrentThemeName( String name) { mThemeNameText.setText(name); }
    
    public void setThemeListSelectedValue(String themeName)
    {
        mThemeList.setSelectedValue(themeName, true);
    }
    
    /**
     * Steps run in order: fill and sort the list, show the name, select it, then refill the combo
     * box and select the root theme. Selecting in the list and changing the combo box's selection
     * can fire this panel's own FrogThemeSelected and DesignSelected events to the listeners
     * during the update.
     */
    public void update( String[] themeNames, String[] designNames, HueShiftTheme selectedTheme, Image previewImage)
    {
        fillThemeList(themeNames);
        setCurrentThemeName(selectedTheme.getName());
        setThemeListSelectedValue(selectedTheme.getName());
        
        mDesignNameComboBox.removeAllItems();
        for(int i = 0; i < designNames.length; i++)
        {
            mDesignNameComboBox.addItem(designNames[i]);
        }
        mDesignNameComboBox.setSelectedItem( selectedTheme.getRootThemeName());
    }
    
    public void setPreviewImage(Image img)
    {
        mPreviewPicPanel.setImage(img);
        mPreviewPicPanel.repaint();
    }
    
    public void setImages()
    {
    }
    public void addActionListener(ActionListener l) { mListenerList.addElement( l); }
    
    public void removeActionListener(ActionListener l) { mListenerList.removeElement( l); }
    
    public void setDeleteButtonEnabled(boolean b) { mDeleteButton.setEnabled(b); }  
    
    /**
     * Buttons are matched by source first, then the save dialog's commands by string, and last the
     * combo box, whose default command matches neither string.
     */
    public void actionPerformed(ActionEvent event)
    {
        String actionCommand = event.getActionCommand();
        Object source = event.getSource();
        
        if (source == mRestoreButton)
            mRestoreButton_actionPerformed(event);
        else if (source == mSaveAsButton)
            mSaveAsButton_actionPerformed( event);
        else if (source == mDeleteButton)
            mDeleteButton_actionPerformed( event);
        else if (actionCommand.equals("CancelSaveAsDialog"))
            mSaveAsDialog.dispose();
        else if (actionCommand.equals("OKSaveAsDialog"))
            saveTheme();
        else if (source == mDesignNameComboBox)
            mDesignNameComboBox_actionPerformed(event);
    }
    
    protected void mDesignNameComboBox_actionPerformed(ActionEvent event)
    {
        fireActionPerformed(new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "VisualSetting.DesignSelected"));
    }
    
    protected void mRestoreButton_actionPerformed(ActionEvent event)
    {
        fireActionPerformed(new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "VisualSetting.RestoreThemes"));
    }
    
    /**
     * Centers the dialog on the nearest JFrame ancestor. For frame bounds (100,50,800,600) and a
     * 300x200 dialog, x = 100+400-150 = 350 and y = 50+300-100 = 250. With no JFrame ancestor it
     * opens at (0,0). The local x and y hide the layout fields.
     */
    protected void mSaveAsButton_actionPerformed(ActionEvent event)
    {
        Rectangle r = null;
        Component parent = null;
        int x = 0, y = 0;
        
        if(mSaveAsDialog != null)
        {
            mSaveAsDialog.setText(mThemeNameText.getText());
            
            //-----------------------------------------
            //store location of the dialog in the middle of owner's location
                parent = this.getParent();
                // Setting parent to null when a JFrame is found ends the walk at the first frame
                // reached.
                while( parent != null)
                {
                    if( parent instanceof JFrame)
                    {
                        r = ((JFrame)parent).getBounds();
                        parent = null;
                    }
                    else
                        parent = parent.getParent();
                }
                if( r != null)
                {
                    x = r.x + r.width/2 - mSaveAsDialog.getSize().width/2;
                    y = r.y + r.height/2 - mSaveAsDialog.getSize().height/2;
                }
                mSaveAsDialog.setLocation(x, y);
                mSaveAsDialog.show();            
        }
    }
    
    protected void mDeleteButton_actionPerformed(ActionEvent event)
    {
        fireActionPerformed(new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "VisualSetting.DeleteTheme"));
    }
    
    /**
     * Listeners run one after another on the calling thread, so every handler has returned before
     * this method returns.
     */
    protected void fireActionPerformed( ActionEvent e)
    {
        ActionListener listener;
        Enumeration e1 = mListenerList.elements();
        while( e1.hasMoreElements())
        {
            listener = (ActionListener)e1.nextElement();
            
            listener.actionPerformed(e);
        }
    }
    
    /**
     * On an empty name the dialog closes, a warning is shown and no SaveTheme event is sent.
     * Otherwise listeners get SaveTheme while the dialog is still open, and it is disposed
     * afterwards.
     */
    protected void saveTheme()
    {
        mCreatedThemeName = mSaveAsDialog.getText();
        
        // reject an empty theme name
        if (mCreatedThemeName.equals(""))
        {
            mSaveAsDialog.dispose();
            JOptionPane.showMessageDialog(mPrefWindow, "This was not a valid name", "Save Error Dialog", JOptionPane.WARNING_MESSAGE);
        }
        else
        {
            fireActionPerformed(new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "VisualSetting.SaveTheme"));
            mSaveAsDialog.dispose();
        }
    }
    
    /**
     * The list shows the sorted array; because sortStringArray sorts in place and returns the same
     * array, the caller's array is reordered as well.
     */
    public void fillThemeList(String[] themelist)
    {
        String[] sortedThemeList = null;
        
        if (mThemeList == null)
        {
            mThemeList = new JList(themelist);
        }
        else
        {
            sortedThemeList = sortStringArray(themelist);
            mThemeList.setListData(sortedThemeList);
        }
    }
    
    /**
     * Events sent while the selection is still adjusting are skipped, so a drag across entries
     * fires FrogThemeSelected only once, when it settles.
     */
    public class SymListSelection implements ListSelectionListener
    {
        public void valueChanged( ListSelectionEvent event)
        {
            Object source = event.getSource();
            if(( source == mThemeList) && !((JList)source).getValueIsAdjusting()) 
                mThemeList_valueChanged();
        }
    }
    
    /**
     * The event fires before the label is updated, so listeners see the new list selection while
     * the name label still shows the previous theme.
     */
    public void mThemeList_valueChanged()
    {
        try
        {
			String currentThemeName = (String)mThemeList.getSelectedValue();
            mThemeList.setEnabled(true);
            fireActionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "VisualSetting.FrogThemeSelected"));
            setCurrentThemeName(currentThemeName);
        }catch(Exception excpt){
        }
    }
    
    /**
     * Static nested class that keeps the panel in an explicit field; it reacts only to presses on
     * that panel's theme list.
     */
    public static class SymMouse extends MouseAdapter
    {
        final HueShiftPanel outer;
        public SymMouse( HueShiftPanel panel)
        {
            outer = panel;
        }
        
        public void mousePressed( MouseEvent event)
        {
            Object source = event.getSource();
            if( source == outer.mThemeList)
                outer.mThemeList_valueChanged();
        }
    }
    
    /**
     * Returns false right after setForegroundValue, because the setter records the value it sets.
     */
    private boolean isForegroundScrollbarManualDragged()
    {
        if((mForegroundScrollBar.getValue()-mOldForegroundScrollValue) != 0)
             return true;
        return false;
    }
    
    private boolean isBackgroundScrollbarManualDragged()
    {
        if((mBackgroundScrollBar.getValue()-mOldBackgroundScrollValue) != 0)
             return true;
        return false;
    }
    
    /**
     * With the link box checked, a drag on one bar moves the other by the same delta and wraps at
     * the ends. Foreground 40 to 50 moves background 95 to 105, which becomes 0. A delta of -10
     * from background 5 gives -5, which becomes 100. A result of exactly 100 becomes 0 and exactly
     * 0 becomes 100. The partner's event is fired before the dragged bar's own event.
     */
    public class SymAdjustment implements AdjustmentListener
    {
        /**
         * Scratch value for the partner bar's new position; it is overwritten on each linked drag.
         */
        int rangeValue;
        
        public void adjustmentValueChanged(AdjustmentEvent event)
        {
            Object object = event.getSource();
            if(object == mForegroundScrollBar) 
            {
                if( isForegroundScrollbarManualDragged())
                {
                    if( mLinkCheckBox.isSelected())
                    {
                        // shift background scrollbar by the same amount (cyclically) when the scrollbars are linked
                        rangeValue = getBackgroundValue();
                        rangeValue += ((getForegroundValue()) - mOldForegroundScrollValue);
                        if( rangeValue >= 100)
                            rangeValue = 0;
                        else if ( rangeValue <= 0)
                            rangeValue = 100;
                        
                        // The setter records the new value before moving the bar, so the nested
                        // adjustment event from the background bar is not treated as a second
                        // drag.
                        setBackgroundValue(rangeValue);
                        
                        mBackgroundScrollBar_adjustmentValueChanged( event);
                        // The value is read back from the bar, since setValue clamps to the bar's
                        // range.
                        mOldBackgroundScrollValue = mBackgroundScrollBar.getValue();
                    }
                    
                    mForegroundScrollBar_adjustmentValueChanged( event);
                    // Recording the value after firing means that, without further movement, the
                    // next event compares against this position.
                    mOldForegroundScrollValue = mForegroundScrollBar.getValue();
                }
            }
            
            if(object == mBackgroundScrollBar) 
            {
                if( isBackgroundScrollbarManualDragged())
                {
                    if( mLinkCheckBox.isSelected())
                    {
                        // shift foreground scrollbar by the same amount (cyclically) when the scrollbars are linked
                        rangeValue = getForegroundValue();
                        rangeValue += (getBackgroundValue() - mOldBackgroundScrollValue);
                        if( rangeValue >= 100)
                            rangeValue = 0;
                        else if ( rangeValue <= 0)
                            rangeValue = 100;
                        
                        setForegroundValue(rangeValue);
                        
                        mForegroundScrollBar_adjustmentValueChanged( event);
                        mOldForegroundScrollValue = mForegroundScrollBar.getValue();
                    }
                    
                    mBackgroundScrollBar_adjustmentValueChanged( event);
                    mOldBackgroundScrollValue = mBackgroundScrollBar.getValue();
                }
            }
            
        }
    }
    
    protected void mBackgroundScrollBar_adjustmentValueChanged(AdjustmentEvent event)
    {
        fireActionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "VisualSetting.BackgroundChanged"));
    }
    
    protected void mForegroundScrollBar_adjustmentValueChanged(AdjustmentEvent event)
    {
        fireActionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "VisualSetting.ForegroundChanged"));
    }

    /**
     * Because the field is static, this changes the image shown by every panel.
     */
    public void setRainbowImage(Image rainbowImage)
    {
        mRainbowImage = rainbowImage;
    }
    
    /**
     * Sorts the given array in place in ascending String.compareTo order and returns that same
     * array. An empty or one-element array skips the loop. Each pass moves the largest remaining
     * name to position i, and a pass with no swap ends the sort early. For example, {"b","a","c"}
     * becomes {"a","b","c"} after one swapping pass and one pass with no swap.
     */
    public static String[] sortStringArray(String[] themeList)
    {
        String temp;
        boolean sorted = false;
        int  i;
        int lastIndex=0;
        
        lastIndex = themeList.length - 1;
        
        // Bubble sort, stops early once a pass makes no swap
        for (i = lastIndex; i > 0; i--)
        {
            sorted = true;
            
            for (int j = 0; j < i; j++)
            {  
                // The strict comparison never swaps equal names, so duplicates keep their order.
                // compareTo is case-sensitive, so "Zed" sorts before "apple".
                if (themeList[j+1].compareTo(themeList[j]) < 0 )
                {
                    temp = themeList[j];
                    
                    themeList [ j ] = themeList [ j + 1];  
                    themeList [ j + 1 ]   = temp;
                    sorted   = false;
                }
            }
            
            if (sorted)
            {
                break;
            }
        }
        return themeList;
    }    
    
    public JList getSystemList() { return null; }

	/**
	 * Returns null while the combo box is empty or has no selection.
	 */
	public String getSelectedDesignName() { return (String)mDesignNameComboBox.getSelectedItem(); }
}
