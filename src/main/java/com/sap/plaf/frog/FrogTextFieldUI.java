package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;

/**
 * Changes to MetalTextFieldUI
 * Paints the correct background in the protected method paintBackground(Graphics g)
 * depending on the current enabled/disabled state of the component.
 */
public class FrogTextFieldUI extends MetalTextFieldUI implements FocusListener {

	ColorUIResource enabledBackgroundColor = null;

	protected JComponent mTextfield = null;

	private PropertyChangeListener mStyleListener  = new StyleListener();

	private static final String STYLE1 = "JTextComponent" + "." + "style";
	private static final String STYLE2 = "label";
	private static final String LABEL_STYLE_STRING = "Label";
	private static final Boolean LABEL_STYLE_BOOLEAN = true;


	public static ComponentUI createUI(JComponent c)
	{
		return new FrogTextFieldUI();
	}

	/**
	 * Overwrites BasicTextFieldUI installUI...
	 *
	 * @param c a text field.
	 */
	public void installUI(JComponent c) {
		// Set before super.installUI because the focus and style listeners act on this field;
		// createUI gives each component its own instance.
		mTextfield = c;
		super.installUI(c);


		// A "label" client property present at install time turns the field into a transparent,
		// read-only label.
		if(
		   c.getClientProperty(STYLE2) != null &&
		   c instanceof JTextField
		   )
		{
			c.setOpaque(false);
			((JTextField)c).setEditable(false);
			c.setBorder(UIManager.getBorder("TextComponent.LabelBorder"));
		}
		else {
		enabledBackgroundColor = (ColorUIResource) UIManager.get("TextField.background");
		c.setBorder(UIManager.getBorder("TextField.border"));
		}
		// A "JTextComponent.style" property present at install time is applied as StyleListener
		// applies it.
		setStyle(c.getClientProperty(STYLE1));

		// add a focuslistener to be noticed about focus changes
		c.addFocusListener(this);
		c.addPropertyChangeListener(mStyleListener);
	 }


	/**
	 * Uninstalls the UI and removes the focus and style listeners
	 * from the text field component.
	 *
	 * @param c a text field.
	 */
	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
		c.removeFocusListener(this);
		c.removePropertyChangeListener(mStyleListener);
	}

	/**
	 * Repaints the text field when it gains the focus.
	 *
	 * @param e the focus event
	 */
	public void focusGained (FocusEvent e)
	{
		mTextfield.repaint();
	}

	/**
	 * Repaints the text field when it loses the focus.
	 *
	 * @param e the focus event
	 */
	public void focusLost (FocusEvent e)
	{
		mTextfield.repaint();
	}

	protected void paintBackground(Graphics g) {

		// Only backgrounds that are ColorUIResource are replaced; a color set by the application
		// is painted by the superclass. The checks run in order: unfocused and disabled or
		// read-only, focused and disabled or read-only, focused and editable, then the default.
		if (getComponent().getBackground() instanceof ColorUIResource) {
			// no painting of ColorUIResources
			// we take care of correct paint !
			if (!getComponent().hasFocus()
				&&
				(!getComponent().isEnabled() || !getComponent().isEditable())
				)
			g.setColor(SystemHueShift.getColor(getComponent(),"TextField.inactiveBackground"));
			else if (
					 getComponent().hasFocus()
				&&
				(!getComponent().isEnabled() || !getComponent().isEditable())
				)
			g.setColor(SystemHueShift.getColor(getComponent(),"TextField.inactiveFocusBackground"));
			else if (getComponent().hasFocus() && getComponent().isEditable())
					g.setColor((ColorUIResource) UIManager.get("focusEnabledText"));
			else
					g.setColor(SystemHueShift.getColor(getComponent(),"TextField.background"));
					Dimension d = getComponent().getSize();
			g.fillRect(0, 0, d.width, d.height);
			} else {
				super.paintBackground(g);
			}
		}

	private void setStyle(Object styleName)
	{
		// Only a change to label style is applied; any other value leaves opacity, editability and
		// border as they are.
		if(
		   (
			LABEL_STYLE_STRING.equals(styleName)
			||
			LABEL_STYLE_BOOLEAN.equals(styleName)
			)
		   &&
		   mTextfield instanceof JTextField
		)
		{
			mTextfield.setOpaque(false);
			((JTextField)mTextfield).setEditable(false);
			mTextfield.setBorder(UIManager.getBorder("TextComponent.LabelBorder"));
		}
	}

	class StyleListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent e)
		{
			String name = e.getPropertyName();
			// Either property key, "JTextComponent.style" or "label", triggers the style change.
			if(name.equals(STYLE1) || name.equals(STYLE2))
			{
				setStyle(e.getNewValue());
			}
		}
	}
} // end of FrogTextFieldUI
