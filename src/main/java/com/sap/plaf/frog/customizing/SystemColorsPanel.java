/*
 * Swing panel for picking a colour theme and applying it to individual systems, laid out by
 * absolute coordinates: a theme name label, a sorted theme list, a preview image, and a check-box
 * list of systems. Choosing an entry in the theme list notifies the registered ActionListeners and
 * shows the name in the label. The theme list's current selection is shared state: the system
 * list's renderer and mouse handler both read it to decide which rows are ticked and what a click
 * does. update() fills the theme list and selects the current theme, and setSystemListData()
 * supplies the SystemListData rows.
 */
package com.sap.plaf.frog.customizing;

import com.sap.plaf.frog.SystemCheckBox;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;
import com.sap.plaf.frog.util.FrogTrace;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Description: Frog's theme selection panel
 */
public class SystemColorsPanel extends JPanel implements SystemColorDialogI {

  private JLabel mThemeNameLabel;
  private JScrollPane mScrollPaneThemes;
  private JScrollPane mScrollPaneSystems;
  private JList mThemeList;
  private PicPanel mPreviewPicPanel;
  private Vector mSystemListData;
  private Hashtable mColoredSystems;
  private JList mSystemList;
  private SystemListOrganizer mSystemListOrganizer;

  // ActionListener list
  private Vector mListenerList;

  /**
   * Constructor
   */
  public SystemColorsPanel() {
    // With a null layout nothing is sized automatically, so every child below gets explicit
    // bounds.
    setLayout(null);
    setBounds(2, 27, 567, 318);
    setVisible(false);

    // In the Classic look and feel no child is created, so the component fields and mListenerList
    // stay null.
    if (UIManager.getLookAndFeel().getName().equals("Classic")) {
      // don't support color changing in Classic L&F mode
    } else {
    // create and add components
    mThemeNameLabel = new JLabel();
      add(mThemeNameLabel);
      mThemeNameLabel.setBounds(2, 2, 230, 23);
      mThemeNameLabel.setFont(UIManager.getFont("controlFontConstSize"));
    mScrollPaneThemes = new JScrollPane();
    mScrollPaneThemes.setOpaque(true);
      add(mScrollPaneThemes);
      mScrollPaneThemes.setBounds(2, 33, 146, 278);
    mThemeList = new JList();
      mThemeList.setBounds(0, 0, 148, 143);
      // Adding the list to the viewport, not to the panel, is what makes it scroll.
      mScrollPaneThemes.getViewport().add(mThemeList);
        mScrollPaneSystems = new JScrollPane();
        mScrollPaneSystems.setOpaque(true);
        add(mScrollPaneSystems);
        mScrollPaneSystems.setBounds(366, 33, 145, 278);
        mSystemList = new JList();
        mSystemListOrganizer = new SystemListOrganizer(this);
        mSystemList.setCellRenderer(mSystemListOrganizer);
        mSystemList.setBounds(0, 0, 150, 276);
        mScrollPaneSystems.getViewport().add(mSystemList);
        
    mPreviewPicPanel = new PicPanel();
      mPreviewPicPanel.setLayout(null);
      add(mPreviewPicPanel);
      mPreviewPicPanel.setBounds(153, 80, 208, 143);
      mPreviewPicPanel.setOpaque(true);

    // register listeners
    ThemeSelectionListener lThemeSelectionListener = new ThemeSelectionListener();
    // Programmatic selections (setThemeListSelectedValue) also reach this listener, not only user
    // clicks.
    mThemeList.addListSelectionListener(lThemeSelectionListener);
    
    mSystemListOrganizer = new SystemListOrganizer(this);
    mSystemList.addMouseListener(mSystemListOrganizer);
   
    //init ActionListener-list
    mListenerList = new Vector();

    }
  }


  /**
   * Description: SystemListSelectionListener
   */
  public class SystemListSelectionListener implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent event) {
      Object object = event.getSource();
      // Skipping events where the value is still adjusting means a drag across the list fires
      // once, for the final entry.
      if ((object == mThemeList) && (!((JList)object).getValueIsAdjusting())) {
        mThemeList_valueChanged();
        mThemeNameLabel.setText(((SystemListData) mThemeList.getSelectedValue()).getTheme().getName());
      }
    }
  }
  

 
  /**
   * Set the colored systems
   */
  public void setSystemListData(Vector systemListData) {
    if (FrogTrace.trace("SCP")) {
      FrogTrace.trace("SCP", "SystemColorsPanel.setSystemListData(systemListData), systemListData: " + systemListData);
    }
    // Every element must be a SystemListData, because the renderer and mousePressed cast list
    // values to it.
    mSystemList.setListData(systemListData);
  }
  
  /**
   * Description: renders the system list cells as check boxes and
   * toggles the selected theme for a system on mouse press
   */
  public static class SystemListOrganizer extends SystemCheckBox implements ListCellRenderer, MouseListener{ 
    
    /**
     * The panel whose theme-list selection decides each row's tick and each click's effect.
     */
    final SystemColorsPanel colorsPanel;
    
	  SystemListOrganizer(SystemColorsPanel panel) {
      colorsPanel = panel;
      setOpaque(true);
		} 
    
    public Component getListCellRendererComponent( 
                         JList list,Object value,int index, 
                           boolean isSelected,boolean cellHasFocus) 
    {
      SystemListData listData = (SystemListData) value;
      
      setText(listData.getSystemName());
      // A row is ticked only if its theme matches the selected theme and it is flagged checked;
      // with "A" selected, a checked row on "B" shows unticked, and with no selection the name is
      // null, equals fails and every row is unticked.
      if(listData.getTheme().getName().equals(colorsPanel.getSelectedThemeName())
       && listData.isChecked()){
        setSelected(true);
      } else {
        setSelected(false);
      }
	    
		// Each row is painted in its own theme's colours, so it previews what that system
		// currently uses.
		setTextAreaBackground(listData.getTheme().getColor(5));
	  	setBackground(listData.getTheme().getColor(22));
      
      // The same component is returned for every row, which is why both selection branches and
      // both colours are set on each call.
      return this; 
     }

    public void mouseClicked(MouseEvent e) {} 
    public void mousePressed(MouseEvent e) { 

      if (FrogTrace.trace("SCP")) {
        FrogTrace.trace("SCP", "SystemColorsPanel.mousePressed(MouseEvent e)");
      }
      // locationToIndex returns -1 only for an empty model; a press below the last row maps to the
      // nearest row.
      int index = colorsPanel.mSystemList.locationToIndex(e.getPoint()); 
      // An empty list has no entry to act on.
      if (index == -1) {
        return;
      }
      SystemListData listData = (SystemListData) colorsPanel.mSystemList.getModel().getElementAt(index);
      // Toggle: a row already on the selected theme goes back to its saved theme; otherwise its
      // current theme is saved first and then replaced, so a second press undoes the first.
      if(listData.getTheme().getName().equals(colorsPanel.getSelectedThemeName())){
        // the system is "unchecked" by preselection
        listData.restoreTheme();
      } else {
        // the system get preselected
        listData.setRestoreTheme(listData.getTheme());
        listData.setTheme(FrogHueShift.getTheme(colorsPanel.getSelectedThemeName()));
      }
      
      // The flag is cleared only when the row ends on the selected theme and that theme is also
      // UIManager's "currentTheme", i.e. choosing what is already active counts as no change.
      if(listData.getTheme().getName().equals(colorsPanel.getSelectedThemeName())
       && listData.getTheme().getName().equals(UIManager.get("currentTheme"))){
          listData.setChecked(false);
      } else {
        listData.setChecked(true);
      } 
      
      
      // The rows are changed in place without a model event, so an explicit repaint is needed to
      // show the new ticks.
      colorsPanel.mSystemList.repaint(); 
    } 
    public void mouseReleased(MouseEvent e) {} 
    public void mouseEntered(MouseEvent e) {} 
    public void mouseExited(MouseEvent e) {} 
  }

   /**
   * Description: ThemeSelectionListener
   */
  public class ThemeSelectionListener implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent event) {
      Object object = event.getSource();
      if ((object == mThemeList) && (!((JList)object).getValueIsAdjusting())) {
        mThemeList_valueChanged();
      }
    }
  }


  /**
   * called when theme is selected
   * notifies the listeners and shows the selected theme name
   */
  public void mThemeList_valueChanged() {
    if (FrogTrace.trace("SCP")) {
      FrogTrace.trace("SCP", "SystemColorsPanel.mThemeList_valueChanged()");
    }
    
    // Any exception from a listener or the cast is swallowed, and the label update and repaint
    // after it are then skipped.
    try {
      // The theme list holds the String names set by update(); null when nothing is selected.
      String currentThemeName = (String) mThemeList.getSelectedValue();
      mThemeList.setEnabled(true);
      // Listeners run before the label changes and can tell this event apart by its command
      // string.
      fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SystemColorDialog.FrogThemeSelected"));
      setCurrentThemeName(currentThemeName);
      
      repaint();
    }
    catch (Exception ex) {
    }

  }


  /**
   * get selected theme
   */
  public String getSelectedThemeName() {
    if (FrogTrace.trace("SCP")) {
      FrogTrace.trace("SCP", "SystemColorsPanel.setCurrentThemeName(), themeName" + mThemeList.getSelectedValue());
    }
    // Returns null when the list has no selection, which the renderer treats as no row matching.
    return (String) mThemeList.getSelectedValue();
  }


  /**
   * set current theme
   */
  public void setCurrentThemeName(String themeName) {
    if (FrogTrace.trace("SCP")) {
      FrogTrace.trace("SCP", "SystemColorsPanel.setCurrentThemeName(String themeName), themeName: " + themeName);
    }
    mThemeNameLabel.setText(themeName);
  }


  /**
   * set list entry as selected
   */
  public void setThemeListSelectedValue(String themeName) {
    if (FrogTrace.trace("SCP")) {
      FrogTrace.trace("SCP", "SystemColorsPanel.setThemeListSelectedValue(String themeName)");
    }
    // Passing true scrolls the entry into view; the resulting selection change runs
    // mThemeList_valueChanged and fires the action event.
    mThemeList.setSelectedValue(themeName, true);
  }


  /**
   * update
   */
  public void update(String[] themeNames, String[] designNames, HueShiftTheme currentTheme, Image previewImage) {
    if (FrogTrace.trace("SCP")) {
      FrogTrace.trace("SCP", "SystemColorsPanel.update(..)");
    }

    // theme list
    mThemeList.setListData(SystemColorsPanel.sortStringArray(themeNames));

    // general information area
    mThemeNameLabel.setText(currentTheme.getName());
    // setListData installs a new model with no selection, so the current theme is reselected
    // afterwards.
    setThemeListSelectedValue(currentTheme.getName());

    setPreviewImage(previewImage);

  }


  /**
   * set picture in picture-panel
   */
  public void setPreviewImage(Image prev) {
    mPreviewPicPanel.setImage(prev);
    mPreviewPicPanel.repaint();
  }


  /**
   * add ActionListener
   */
  public void addActionListener(ActionListener l) {
    // The same listener may be added twice and is then notified twice; removeElement drops only
    // the first occurrence.
    mListenerList.addElement(l);
  }


  /**
   * remove ActionListener
   */
  public void removeActionListener(ActionListener l) {
    mListenerList.removeElement(l);
  }


  /**
   * does nothing
   */
  public void actionPerformed(ActionEvent event) {
  }


  /**
   * passes the ActionEvent to all registered ActionListeners
   */
  protected void fireActionPerformed(ActionEvent e) {
    if (FrogTrace.trace("SCP")) {
      FrogTrace.trace("SCP", "SystemColorsPanel.fireActionPerformed(ActionEvent e)");
    }
    ActionListener listener;
    // Listeners are notified in the order they were added.
    for (Enumeration listeners = mListenerList.elements(); listeners.hasMoreElements();) {
      listener = (ActionListener) listeners.nextElement();
      listener.actionPerformed(e);
    }
  }
  
    /**
     * sort string-array
     */
    public static String[] sortStringArray(String[] array) {

        // In-place bubble sort that changes the caller's array and returns it; a pass without a
        // swap ends it early, e.g. ["c","a","b"] becomes ["a","b","c"] in the first pass and the
        // second pass stops at once.
        for (int i=array.length-1; i>0; i--) {
            boolean sorted = true;

            for (int j=0; j<i; j++)
              if (array[j+1].compareTo(array[j]) < 0) {
                String temp = array[j];
                array[j] = array[j+1];
                array[j+1] = temp;
                sorted = false;
            }

            if (sorted)
              break;
        }

        return array;
    }
    
    /**
   * get SystemList
   */
  public JList getSystemList() {
    // The live list, so callers see and change the same rows the panel renders.
    return mSystemList;
  }
}
