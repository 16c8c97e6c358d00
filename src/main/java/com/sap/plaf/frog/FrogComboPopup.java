package com.sap.plaf.frog;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * This BasicComboPopup implementation can be used to implement the lightweight keyboard navigation.
 */
public class FrogComboPopup extends javax.swing.plaf.basic.BasicComboPopup {

  /**
   * The used combo popup.
   */
  protected BasicComboPopup mPopup;

  /**
   * Client property key for the keyboard navigation mode.
   */
  private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION = "JComboBox.lightweightKeyboardNavigation";

  /** Indicates lightweight keyboard navigation. */
  private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON = "Lightweight";

  /** Indicates heavyweight keyboard navigation. */
  private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF = "Heavyweight";

  /**
   * Indicates if lightweight keyboard navigation is activated or not.
   */
  protected boolean lightNav = false;

  /**
   * Create an instance of FrogComboPopup for the passed JComboBox.
   * Via the client-property JComboBox.lightweightKeyboardNavigation the keyboard navigation
   * can be set to lightweight or heavyweight.
   * @param combo The JComboBox that must be taken into account.
   */
  public FrogComboPopup(JComboBox combo) {
    super(combo);
    comboBox = combo;

    // The client property is read once here. Any value other than "Lightweight" or "Heavyweight"
    // leaves lightNav at false.
    Object keyNav = combo.getClientProperty(LIGHTWEIGHT_KEYBOARD_NAVIGATION);

    if (keyNav != null) {
      if (keyNav.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON)) {
        lightNav = true;
      }
      else {
        if (keyNav.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF)) {
          lightNav = false;
        }
      }
    }
    // mPopup always refers to this instance. The key handler and the property handler reach the
    // list through it.
    mPopup = this;
  }

  /**
   * Gets the popup JScrollPane for the popup.
   * @return The JScrollPane of the PopupMenu.
   */
  public JScrollPane getScroller() {
    return scroller;
  }

  /**
   * Gets the KeyListener for the popup.
   * @return The KeyListener.
   */
  public KeyListener getKeyListener() {
    return keyListener;
  }

  protected KeyListener createKeyListener() {
    // This replaces the base key listener, so the SPACE and ENTER handling below applies to this
    // popup.
    return new InvocationKeyHandler(this);
  }

  public static class InvocationKeyHandler extends KeyAdapter {

    final FrogComboPopup popup;

    public InvocationKeyHandler(FrogComboPopup popup) {
      this.popup = popup;
    }

    public void keyPressed(KeyEvent e) {

      // The client property is read again on every key press, so its current value counts and not
      // the one seen at construction.
      boolean lightNav = false;

      if (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER) {
        Object keyNav = popup.getComboBox().getClientProperty(LIGHTWEIGHT_KEYBOARD_NAVIGATION);

        if (keyNav != null) {
          if (keyNav.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON)) {
            lightNav = true;
          }
          else {
            if (keyNav.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF)) {
              lightNav = false;
            }
          }
        }

        // With the "SortedList" property set, the editor text is pushed into the model as the
        // selected item before any list selection is applied.
        if (popup.getComboBox().getClientProperty("SortedList") != null) {
          popup.comboBox.getModel().setSelectedItem(popup.comboBox.getEditor().getItem());
        }

        // In lightweight mode the highlighted list row becomes the combo selection only while the
        // popup is showing. A list index of -1 clears the combo selection.
        if (lightNav) {
          if (popup.isVisible()) {
            popup.getComboBox().setSelectedIndex(popup.mPopup.getList().getSelectedIndex());
          }
        }

        // Editable combos leave both keys unconsumed, so the editor still receives them.
        if (!popup.getComboBox().isEditable()) {
          // For non-editable combos SPACE is always consumed, ENTER only closes a visible popup.
          if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            e.consume();
          }
          else {
            // ENTER on a hidden popup is not consumed and passes on to other listeners.
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
              if (popup.isVisible()) {
                popup.togglePopup();
                e.consume();
              }
            }
          }
        }
      }
    }
  }

  /**
   * The  PropertyChangeHandler that must listen to the JComboBox.
   */
  protected class PropertyChangeHandler implements PropertyChangeListener {

    /**
     * Handles the property changes.
     */
    public void propertyChange(PropertyChangeEvent e) {
      String propertyName = e.getPropertyName();
      // On a model change, listeners move from the old model to the new one and the list shows the
      // new model. The first item is selected if there is one, and a visible popup is hidden so
      // the next show() sizes it for the new content.
      if (propertyName.equals("model")) {
        uninstallComboBoxModelListeners((ComboBoxModel) e.getOldValue());
        mPopup.getList().setModel((ComboBoxModel) e.getNewValue());
        installComboBoxModelListeners((ComboBoxModel) e.getNewValue());
        if (getComboBox().getItemCount() > 0) {
          getComboBox().setSelectedIndex(0);
        }
        if (isVisible()) {
          hide();
        }
      }
      else {
        if (propertyName.equals("renderer")) {
          // A renderer change also hides the popup, because its width may depend on the renderer
          // insets.
          getList().setCellRenderer(getComboBox().getRenderer());
          if (isVisible()) {
            hide();
          }
        }
        else {
          if (propertyName.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION)) {
            Object newValue = e.getNewValue();
            // Other values leave lightNav unchanged.
            if (newValue.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON)) {
              lightNav = true;
            }
            else {
              if (newValue.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF)) {
                lightNav = false;
              }
            }

          }
        }
      }
    }
  }

  protected void uninstallComboBoxModelListeners(ComboBoxModel c) {
    super.uninstallComboBoxModelListeners(c);
  }

  protected void installComboBoxModelListeners(ComboBoxModel c) {
    super.installComboBoxModelListeners(c);
  }

  /**
   * We override this method to set a special bounds of the popup when the property
   * ComboBox.calculateMaxStringLength is set to true. In this case the width of the popup
   * is calculated in a way that the longest entry in the list dont have to be cut off.
   */
  public void show() {

    // position the popup beneath the combo box
    Dimension popupSize = comboBox.getSize();

    // set internal popup width to max needed string size
    if ((comboBox.getClientProperty("ComboBox.calculateMaxStringLength") != null) &&
            comboBox.getClientProperty("ComboBox.calculateMaxStringLength").equals(Boolean.TRUE) &&
            (list.getModel().getSize() != 0) &&
            comboBox.getRenderer() instanceof JComponent) {
      // The popup is never narrower than the combo. For example, a longest entry of 120 px plus
      // insets of 2 and 2 with a 100 px combo gives 124 px; with a 150 px combo the width stays
      // 150.
      popupSize.width = Math.max(getWidthOfMaxStringLength() +
              ((JComponent) comboBox.getRenderer()).getInsets().left +
              ((JComponent) comboBox.getRenderer()).getInsets().right,
              popupSize.width);
    }

    // The height fits the combo's maximum row count. The popup starts just below the combo, and
    // computePopupBounds may adjust that position.
    popupSize.setSize(popupSize.width, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
    Rectangle popupBounds =
            computePopupBounds(0, comboBox.getBounds().height, popupSize.width, popupSize.height);

    // Minimum, preferred and maximum size are set to one value, so the scroller keeps exactly the
    // computed size during layout.
    scroller.setMaximumSize(popupBounds.getSize());
    scroller.setPreferredSize(popupBounds.getSize());
    scroller.setMinimumSize(popupBounds.getSize());

    list.invalidate();

    // The selection is synced first so that the scroll below targets the combo's current
    // selection.
    syncListSelectionWithComboBoxSelection();
    list.ensureIndexIsVisible(list.getSelectedIndex());
    setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());

    show(comboBox, popupBounds.x, popupBounds.y);
  }

  /**
   * Mirrors the combo selection in the list. An index of -1 (no selection) clears the list
   * selection.
   */
  void syncListSelectionWithComboBoxSelection() {
    int selectedIndex = comboBox.getSelectedIndex();
    if (selectedIndex == -1)
    {
      list.clearSelection();
    }
    else
    {
      list.setSelectedIndex(selectedIndex);
    }
  }

  public void hide() {
    super.hide();
  }

  /**
   * Get the maximum width of all list entries in pixel.
   *
   * @return pixelWidth  the width of the longest entry in the List
   * of the BasicComboPopup
   */
  protected int getWidthOfMaxStringLength() {
    int maxWidth = 0;
    int currentWidth = 0;
    FontMetrics fontMetric;

    Font componentFont = comboBox.getFont();

    // Use the Toolkit to get the font metrics.
    fontMetric = Toolkit.getDefaultToolkit().getFontMetrics(componentFont);

    // Only rely on the model, NOT on the entries.
    for (int i = 0; i < list.getModel().getSize(); i++) {
      // Elements are measured by toString() with the combo font, not with what a custom renderer
      // displays. A null element throws here.
      Object element = list.getModel().getElementAt(i);
      currentWidth = SwingUtilities.computeStringWidth(fontMetric, element.toString());

      if (maxWidth < currentWidth) {
        maxWidth = currentWidth;
      }
    }

    // Add the scrollbar
    if (comboBox.getMaximumRowCount() < comboBox.getModel().getSize()) {
      // Room for the scrollbar is added only when there are more items than visible rows. For
      // example, 12 items, 8 rows, a widest entry of 150 px and ScrollBar.width 17 give 167.
      // UIManager.getInt yields 0 if the key holds no Integer.
      maxWidth = maxWidth + UIManager.getInt("ScrollBar.width");
    }

    return maxWidth;
  }

  /**
   * Shows or hides the popup.
   */
  protected void togglePopup() {
    super.togglePopup();
  }

  /**
   * Gets the JComboBox that is displayed by the popup.
   * @return The JComboBox.
   */
  protected JComboBox getComboBox() {
    return comboBox;
  }

}
