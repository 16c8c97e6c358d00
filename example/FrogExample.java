/*
 * Sets a look and feel before any component is built, then creates every window on the event
 * dispatch thread. The first argument decides the path: "nova" installs Synth with two delegate
 * entries and shows one frame from showNova; anything else installs Frog and shows two frames, the
 * component frame first and the customizing frame second. components() builds a fresh grid of
 * sample widgets on each call, so showComponents can put one copy into each of two tabs. bars()
 * needs the frame because it also makes the frame's default button.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.Vector;
import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthLookAndFeel;

import com.sap.plaf.common.ThemeType;
import com.sap.plaf.frog.SystemCheckBox;
import com.sap.plaf.frog.customizing.CustomizeFrame;
import com.sap.plaf.frog.customizing.HueShiftPanel;
import com.sap.plaf.frog.customizing.SystemColorsPanel;
import com.sap.plaf.frog.customizing.SystemListData;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;

/**
 * Starts the Frog look and feel as a host application does: sets it, shows the Swing components
 * that its delegates serve and opens the customizing frame with its two panels, printing the
 * commands they fire. With the argument "nova" it sets Swing's SynthLookAndFeel with the Nova panel
 * and split pane delegates instead.
 * Run: java -cp target/classes example/FrogExample.java [nova]
 */
public class FrogExample {

    public static void main(String[] args) throws Exception {
        // The comparison is exact and case-sensitive; no argument or any other text takes the Frog
        // path below.
        if (args.length > 0 && args[0].equals("nova")) {
            UIManager.setLookAndFeel(new SynthLookAndFeel());
            // These two entries name the delegate classes that panels and split panes created from
            // now on are given, so they must be in place before showNova builds anything.
            UIManager.put("PanelUI", "com.sap.plaf.synth.NovaPanelUI");
            UIManager.put("SplitPaneUI", "com.sap.plaf.synth.NovaSplitPaneUI");
            SwingUtilities.invokeLater(FrogExample::showNova);
            // Returning here keeps the Frog look and feel from replacing Synth.
            return;
        }
        // The class is given by name and loaded reflectively, so a missing class surfaces as the
        // exception that main declares.
        UIManager.setLookAndFeel("com.sap.plaf.frog.FrogLookAndFeel");
        // Both frames are built in one task, the component frame before the customizing frame.
        SwingUtilities.invokeLater(() -> {
            showComponents();
            showCustomizing();
        });
    }

    static JPanel components() {
        // Zero rows means any number of rows in two columns: the thirteen cells added below fill
        // seven rows, the last with one cell.
        JPanel panel = new JPanel(new GridLayout(0, 2, 6, 6));
        JButton button = new JButton("Button");
        button.setMnemonic('B');
        panel.add(button);
        panel.add(new JToggleButton("Toggle button", true));
        panel.add(new JCheckBox("Check box", true));
        JButton disabled = new JButton("Disabled");
        disabled.setEnabled(false);
        panel.add(disabled);
        JProgressBar progress = new JProgressBar(0, 100);
        progress.setValue(40);
        // With a painted string the bar shows its default text, here 40% of the 0 to 100 range.
        progress.setStringPainted(true);
        panel.add(progress);
        panel.add(new JComboBox<>(new String[] { "Enjoy", "Streamline", "Tradeshow" }));
        JComboBox<String> editable = new JComboBox<>(new String[] { "editable", "combo box" });
        editable.setEditable(true);
        panel.add(editable);
        panel.add(new JTextField("Text field"));
        panel.add(new JTextPane());
        panel.add(new JSeparator());
        panel.add(new JScrollPane(new JTextArea("Text area\nin a scroll pane", 3, 12),
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS));
        JComboBox<String> sorted = new JComboBox<>(new String[] { "Apple", "Banana", "Cherry", "Date", "Fig" });
        sorted.putClientProperty("SortedList", Boolean.TRUE);
        sorted.setEditable(true);
        panel.add(sorted);
        JTextField label = new JTextField("Text field in label style");
        label.putClientProperty("JTextComponent.style", "Label");
        panel.add(label);
        return panel;
    }

    /** A tool bar and a status bar, as the host builds them with client properties. */
    static JPanel bars(JFrame frame) {
        JToolBar toolBar = new JToolBar();
        for (String name : new String[] { "Tool", "Toggle" }) {
            // The first pass makes a plain button, the second a toggle button, and both get the
            // same "Toolbar" tag.
            AbstractButton b = name.equals("Tool") ? new JButton(name) : new JToggleButton(name);
            b.putClientProperty("buttontype", "Toolbar");
            toolBar.add(b);
        }
        JButton flat = new JButton("Flat");
        flat.putClientProperty("buttontype", "AppToolbar");
        toolBar.add(flat);
        JSeparator separator = new JSeparator(JSeparator.VERTICAL);
        separator.putClientProperty("ToolbarSeparator", Boolean.TRUE);
        // The cap keeps the tool bar's layout from stretching the separator beyond 8 by 24.
        separator.setMaximumSize(new Dimension(8, 24));
        toolBar.add(separator);
        JButton ok = new JButton("Default");
        toolBar.add(ok);
        // Enter pressed anywhere in the frame now activates this button.
        frame.getRootPane().setDefaultButton(ok);

        JPanel statusBar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
        for (String property : new String[] { "StatusbarOpenCloseButton", "StatusbarMenuButton", "StatusbarSizeBox" }) {
            // A new ARGB image starts with every pixel zero and is therefore fully transparent, so
            // these buttons show only what the look and feel paints for them.
            JButton b = new JButton(new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)));
            b.putClientProperty(property, Boolean.TRUE);
            b.setPreferredSize(new Dimension(24, 20));
            statusBar.add(b);
        }
        SystemCheckBox system = new SystemCheckBox();
        system.setText("System check box");
        system.setTextAreaBackground(Color.yellow);
        statusBar.add(system);

        JPanel bars = new JPanel(new BorderLayout());
        bars.add(toolBar, BorderLayout.NORTH);
        bars.add(statusBar, BorderLayout.SOUTH);
        return bars;
    }

    /**
     * The customizing frame with the hue-shift and the system colours panels, filled as a host
     * fills them; every command they fire is printed.
     */
    static void showCustomizing() {
        CustomizeFrame frame = new CustomizeFrame();
        // Three images are used: index 0 for the hue-shift panel's update and preview, 1 for the
        // system colours panel and 2 for the rainbow.
        Image[] images = frame.loadImages();
        // One listener is shared by both panels and both buttons and prints each action command.
        ActionListener print = e -> System.out.println(e.getActionCommand());
        // Each panel gets its own array, since the system colours panel at 161 receives a further
        // clone, while the second argument passes getHueShiftTypes() directly.
        String[] themes = ThemeType.getHueShiftTypes().clone();
        HueShiftTheme current = FrogHueShift.getCurrentTheme();

        HueShiftPanel hueShift = new HueShiftPanel();
        hueShift.setSaveAsDialog(frame.getSaveAsDialog());
        hueShift.setRainbowImage(images[2]);
        // The listener is attached before update, so commands fired from update onward reach it.
        hueShift.addActionListener(print);
        hueShift.update(themes, ThemeType.getHueShiftTypes(), current, images[0]);
        hueShift.setPreviewImage(images[0]);

        SystemColorsPanel systemColors = new SystemColorsPanel();
        systemColors.setVisible(true);
        systemColors.addActionListener(print);
        systemColors.update(themes.clone(), ThemeType.getHueShiftTypes(), current, images[1]);
        Vector<SystemListData> systems = new Vector<>();
        for (String system : new String[] { "ERP", "CRM", "HR" }) {
            // Each of the three systems starts with the current theme.
            systems.add(new SystemListData(system, current));
        }
        systemColors.setSystemListData(systems);

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Hue shift", hueShift);
        tabs.addTab("System colours", systemColors);
        // Explicit bounds place the tabs at 570 by 380 and the buttons on the row below at y 385;
        // Frog spans x 380 to 460 and Classic 470 to 560, both inside the 580 by 450 frame.
        tabs.setBounds(0, 0, 570, 380);
        JButton frog = new JButton("Frog");
        frog.setActionCommand("VisualSetting.ChangeToFrog");
        JButton classic = new JButton("Classic");
        classic.setActionCommand("VisualSetting.ChangeToClassic");
        for (JButton b : new JButton[] { frog, classic }) {
            // Each button notifies the frame as well as the printer.
            b.addActionListener(frame);
            b.addActionListener(print);
        }
        frog.setBounds(380, 385, 80, 24);
        classic.setBounds(470, 385, 90, 24);
        // Index 0 puts each added component in front of those already present, so Classic, added
        // last, ends up frontmost.
        frame.getContentPane().add(tabs, 0);
        frame.getContentPane().add(frog, 0);
        frame.getContentPane().add(classic, 0);
        frame.setSize(580, 450);
        frame.setVisible(true);
    }

    /** A Nova panel with a grid and a background image, and a one-touch expandable split pane. */
    static void showNova() {
        BufferedImage image = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
        // Pixels of a new RGB image start at zero, so the oval is drawn on black.
        image.getGraphics().fillOval(0, 0, 120, 60);
        JPanel panel = new JPanel(new BorderLayout());
        panel.putClientProperty("GridWidth", 20);
        // UIUtils.paintBackgroundImage draws this value at the origin only because it is an Image.
        panel.putClientProperty("backgroundimage", image);
        panel.putClientProperty("type", "GroupContainerWithTitle");
        // The property is read once, when the label is built after the constructor has installed
        // the delegate; if it is unset, string concatenation shows "null".
        panel.add(new JLabel("flavour: " + panel.getClientProperty("flavour")), BorderLayout.SOUTH);
        // Without this, the focus request at 211 could not succeed.
        panel.setFocusable(true);

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panel, new JLabel("right side"));
        split.setOneTouchExpandable(true);
        split.setDividerSize(10);
        split.addPropertyChangeListener("userDividerLocation",
                e -> System.out.println("userDividerLocation " + e.getNewValue()));

        JFrame frame = new JFrame("Nova");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(split);
        frame.setSize(400, 250);
        frame.setVisible(true);
        // The request comes after setVisible because a window that is not yet showing cannot grant
        // focus.
        panel.requestFocusInWindow();
    }

    static void showComponents() {
        JPanel streamline = components();
        streamline.putClientProperty("theme", "Streamline");
        // Only direct children are tagged; the text area inside the scroll pane and the editor
        // inside the combo boxes do not get the property.
        for (Component child : streamline.getComponents()) {
            ((JComponent) child).putClientProperty("theme", "Streamline");
        }
        JTabbedPane tabs = new JTabbedPane();
        // components() is called again because a component can have only one parent, and
        // streamline is already taken.
        tabs.addTab("Frog", components());
        tabs.addTab("Streamline", streamline);
        // Ten more tabs make twelve in all, more than a 640-pixel strip can hold, so the overflow
        // stacks and the scroll buttons appear.
        for (int i = 3; i <= 12; i++) {
            tabs.addTab("Tab number " + i, new JLabel("Tab " + i + ": more tabs than the strip shows"));
        }
        JPopupMenu menu = new JPopupMenu();
        menu.add("Popup menu item");
        menu.addSeparator();
        menu.add("Another item");
        tabs.setComponentPopupMenu(menu);

        JFrame frame = new JFrame("Frog look and feel");
        CustomizeFrame.addHueShiftWindow(frame);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(tabs, BorderLayout.CENTER);
        frame.getContentPane().add(bars(frame), BorderLayout.SOUTH);
        frame.pack();
        // pack supplies the height; the width is then fixed at 640.
        frame.setSize(640, frame.getHeight());
        frame.setVisible(true);
    }
}
