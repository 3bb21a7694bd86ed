/*
 * Tests editing a file option and an icon option through column 2 of an item editor table. tableOf
 * wraps one option in a one-row model and returns the panel's table. The file test runs without a
 * display and uses a chooser that answers at once. The icon tests show a frame and drive the popup
 * on the event thread through onEdt. find and findShowing search component trees for a component
 * of a given type.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

/**
 * The file editor (headless) and the icon popup (needs a display, as under xvfb-run).
 */
public class FileAndIconEditingTest {
    /**
     * Each call builds a fresh model and ClassCache, so tables share nothing but the option.
     */
    private static JTable tableOf(Context option) {
        ItemModel model = new ItemModel();
        Defaults row = new Defaults("");
        row.add(option);
        model.addRow(row);
        return ItemEditorPanel.getTable(new ItemEditorPanel(model, new ClassCache()));
    }

    @Test
    public void fileOptionCommitsTypedAndBrowsedPaths() throws Exception {
        // The temp file is deleted and made again as a directory, which gives a fresh empty
        // directory with a unique name.
        final File dir = File.createTempFile("opt", "");
        dir.delete();
        dir.mkdir();
        ObjectOption file = new ObjectOption("file", "");
        file.setObjectClass(File.class);
        file.put("FileOptionItem.prefixFileProtocol", Boolean.TRUE);
        final File[] opened = new File[1];
        // The chooser answers at once instead of showing a dialog.
        file.put(DialogKeys.FILE_CHOOSER, new JFileChooser() {
            public int showOpenDialog(Component parent) {
                // Records the directory the chooser starts in; the test expects it to be the typed
                // path's directory.
                opened[0] = getCurrentDirectory();
                setSelectedFile(new File(dir, "b.txt"));
                return APPROVE_OPTION;
            }
        });
        JTable table = tableOf(file);

        assertTrue(table.editCellAt(0, 2));
        BrowsePanel panel = (BrowsePanel) table.getEditorComponent();
        panel.getTextField().setText("file://" + new File(dir, "a.txt").getPath());
        panel.getBrowseButton().doClick();
        // Both paths are made canonical, so different spellings of the same directory still match.
        assertEquals(dir.getCanonicalFile(), opened[0].getCanonicalFile());
        // The browsed file is stored with the prefix, and browsing ends the edit.
        assertEquals("file://" + new File(dir, "b.txt").getPath(), file.getValue());
        assertFalse(table.isEditing());

        // Enter commits the typed text as it is.
        assertTrue(table.editCellAt(0, 2));
        panel.getTextField().setText("/x/y.txt");
        panel.getTextField().postActionEvent();
        assertEquals("/x/y.txt", file.getValue());

        // Without the prefix flag the path is taken plain.
        file.put("FileOptionItem.prefixFileProtocol", Boolean.FALSE);
        // With the flag now off, the editor is bound to the option through setContext, and neither
        // method changes its input.
        FileOptionEditor editor = (FileOptionEditor) new ClassCache().getEditorOf(file);
        editor.setContext(ItemEntry.create(file));
        assertEquals("/x", editor.addFileProtocol("/x"));
        assertEquals("file:///x", editor.stripFileProtocol("file:///x"));
    }

    private static ImageIcon icon() {
        // An 8 by 8 blank image is enough, because the tests tell icons apart only by identity or
        // URL.
        return new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));
    }

    /**
     * A depth-first search that checks c itself first and returns the first match, or null if
     * there is none.
     */
    private static Object find(Component c, Class type) {
        if (type.isInstance(c)) {
            return c;
        }
        if (c instanceof java.awt.Container) {
            Component[] children = ((java.awt.Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                Object found = find(children[i], type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Windows that are not showing are skipped, so only the open popup or dialog can match.
     */
    private static Object findShowing(Class type) {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            Object found = windows[i].isShowing() ? find(windows[i], type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The second, empty task makes onEdt also wait for tasks that r posted with invokeLater,
     * because the event queue runs tasks in order.
     */
    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void iconPopupPicksAnIconOrBrowses() throws Exception {
        final IconOwner icons = new IconOwner();
        // first has no URL and second has one; the browse check later compares URLs.
        final dO first = new dO(icon(), null);
        final dO second = new dO(icon(), new URL("file:/icons/second.png"));
        icons.apply(first);
        icons.apply(second);
        final UrlIconOption option = new UrlIconOption("icon", icons, first);
        final JTable[] table = new JTable[1];
        final JFrame frame = new JFrame();
        try {
            onEdt(new Runnable() {
                public void run() {
                    table[0] = tableOf(option);
                    frame.getContentPane().add(table[0]);
                    frame.setSize(300, 100);
                    frame.setVisible(true);
                    // Starting the edit opens the icon popup, as the comment below says.
                    table[0].editCellAt(0, 2);
                }
            });
            // FocusTask opened the menu after the editor was installed.
            onEdt(new Runnable() {
                public void run() {
                    ValuePanel panel = (ValuePanel) findShowing(ValuePanel.class);
                    ((JList) find(panel, JList.class)).setSelectedValue(second, false);
                    ((JButton) panel.getComponent(1)).doClick();
                }
            });
            assertSame(second, option.getValue());
            assertFalse(table[0].isEditing());

            // With no icons, browsing starts at once; the chosen file comes back as an icon.
            icons.getItems().clear();
            final File png = File.createTempFile("icon", ".png");
            // The Timer repeats every 300 ms on the event thread and keeps firing while the modal
            // chooser runs its own event loop. Once the chooser is showing, the Timer selects png
            // and approves it.
            Timer approve = new Timer(300, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser chooser = (JFileChooser) findShowing(JFileChooser.class);
                    if (chooser != null) {
                        chooser.setSelectedFile(png);
                        chooser.approveSelection();
                    }
                }
            });
            approve.start();
            onEdt(new Runnable() {
                public void run() {
                    table[0].editCellAt(0, 2);
                }
            });
            // The dialog runs its own event loop, so the edit ends later.
            for (int i = 0; i < 100 && option.getValue() == second; i++) {
                Thread.sleep(50);
            }
            approve.stop();
            // The chosen file comes back as an icon whose URL is png's file URL.
            assertEquals(png.toURI().toURL(), ((dO) option.getValue()).getUrl());
        } finally {
            // The frame is disposed even when an assertion fails.
            frame.dispose();
        }
    }

    @Test
    public void iconCellWithNothingToOpenEndsTheEdit() throws Exception {
        // No icons, no starting value and browsing turned off leave the editor nothing to open.
        UrlIconOption option = new UrlIconOption("icon", new IconOwner(), null);
        option.put(UrlIconOption.ALLOW_BROWSE_KEY, Boolean.FALSE);
        final JTable table = tableOf(option);
        onEdt(new Runnable() {
            public void run() {
                table.editCellAt(0, 2);
            }
        });
        // onEdt has already drained the posted tasks, so the edit must have ended by now.
        assertFalse(table.isEditing());
    }
}
