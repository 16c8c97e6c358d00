import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Starts the Frog look and feel as a host application does: sets it and shows the Swing
 * components that its delegates serve.
 * Run: java -cp target/classes example/FrogExample.java
 */
public class FrogExample {

    public static void main(String[] args) throws Exception {
        UIManager.setLookAndFeel("com.sap.plaf.frog.FrogLookAndFeel");
        SwingUtilities.invokeLater(FrogExample::showComponents);
    }

    static JPanel components() {
        JPanel panel = new JPanel(new GridLayout(0, 2, 6, 6));
        JButton button = new JButton("Button");
        button.setMnemonic('B');
        panel.add(button);
        panel.add(new JToggleButton("Toggle button"));
        panel.add(new JCheckBox("Check box", true));
        JProgressBar progress = new JProgressBar(0, 100);
        progress.setValue(40);
        progress.setStringPainted(true);
        panel.add(progress);
        panel.add(new JComboBox<>(new String[] { "Enjoy", "Streamline", "Tradeshow" }));
        JComboBox<String> editable = new JComboBox<>(new String[] { "editable", "combo box" });
        editable.setEditable(true);
        panel.add(editable);
        panel.add(new JTextField("Text field"));
        panel.add(new JTextPane());
        panel.add(new JSeparator());
        panel.add(new JScrollPane(new JTextArea("Text area\nin a scroll pane", 3, 12)));
        return panel;
    }

    static void showComponents() {
        JPanel streamline = components();
        streamline.putClientProperty("theme", "Streamline");
        for (Component child : streamline.getComponents()) {
            ((JComponent) child).putClientProperty("theme", "Streamline");
        }
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Frog", components());
        tabs.addTab("Streamline", streamline);

        JFrame frame = new JFrame("Frog look and feel");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(tabs, BorderLayout.CENTER);
        frame.pack();
        frame.setVisible(true);
    }
}
