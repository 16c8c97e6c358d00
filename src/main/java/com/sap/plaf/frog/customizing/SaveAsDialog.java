package com.sap.plaf.frog.customizing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog that asks for the name under which the current theme settings are saved. OK and
 * Cancel fire "OKSaveAsDialog" and "CancelSaveAsDialog" to the action listeners, which close it.
 */
public class SaveAsDialog extends JDialog implements ActionListener
{
    private JTextField mNameField = new JTextField(20);
    private JButton mOKButton = new JButton("OK");
    private JButton mCancelButton = new JButton("Cancel");
    private Vector mListenerList = new Vector();

    public SaveAsDialog(Frame owner)
    {
        super(owner, "Save As", true);
        JPanel name = new JPanel(new FlowLayout(FlowLayout.LEFT));
        name.add(new JLabel("Name:"));
        name.add(mNameField);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(mOKButton);
        buttons.add(mCancelButton);
        getContentPane().add(name, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        mOKButton.setActionCommand("OKSaveAsDialog");
        mCancelButton.setActionCommand("CancelSaveAsDialog");
        mOKButton.addActionListener(this);
        mCancelButton.addActionListener(this);
        pack();
    }

    public void setText(String text)
    {
        mNameField.setText(text);
    }

    /**
     * @return the name entered, "" when none
     */
    public String getText()
    {
        return mNameField.getText();
    }

    public void addActionListener(ActionListener l)
    {
        mListenerList.addElement(l);
    }

    /**
     * Passes the OK and Cancel button events on to the listeners.
     */
    public void actionPerformed(ActionEvent e)
    {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand());
        for (Enumeration listeners = mListenerList.elements(); listeners.hasMoreElements();)
        {
            ((ActionListener) listeners.nextElement()).actionPerformed(event);
        }
    }
}
