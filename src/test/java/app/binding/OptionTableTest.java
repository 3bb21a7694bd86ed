/*
 * These tests build an ItemModel of option groups with model() and pass it to a fresh ClassCache
 * to get an editor component. They then walk the component tree with find() to reach the JTable,
 * split pane and help pane. Selections, setValueAt calls, action-map actions and synthetic
 * MouseEvents drive the table, and the results are checked in the table rows, the help text and
 * the option values. Tests that dispatch mouse events first size and lay out the table by hand, so
 * the event coordinates land in known rows and columns.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.Test;

/**
 * The option table as createTableEditor builds it: rows, help text, groups, divider, and values.
 */
public class OptionTableTest {
    /**
     * JUnit creates a new test object for each test method, so each test gets its own three
     * options. Descriptions, values and enabled states set in one test therefore never reach
     * another.
     */
    private final BooleanOption flag = new BooleanOption("flag", true);
    private final ObjectOption count = new ObjectOption("count", Integer.valueOf(3));
    private final ObjectOption ratio = new ObjectOption("ratio", Double.valueOf(0.5));

    /**
     * Group firstGroup holds flag and then count. When second is true, a group "B" with ratio
     * follows. With a named first group and a second group the table shows five rows: A, flag,
     * count, B, ratio.
     */
    private ItemModel model(String firstGroup, boolean second) {
        ItemModel model = new ItemModel();
        Defaults a = new Defaults(firstGroup);
        a.add(this.flag);
        a.add(this.count);
        model.addRow(a);
        if (second) {
            Defaults b = new Defaults("B");
            b.add(this.ratio);
            model.addRow(b);
        }
        return model;
    }

    /**
     * Searches depth-first and pre-order, so c itself is tested before its children, and children
     * are tried in getComponents order. The first match in that order is returned; when nothing in
     * the tree is an instance of type, the result is null.
     */
    private static Component find(Component c, Class type) {
        if (type.isInstance(c)) {
            return c;
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                Component found = find(children[i], type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gives null rather than throwing when c holds no JTable, so a missing table first shows up as
     * a NullPointerException where the result is used.
     */
    private static JTable table(Component c) {
        return (JTable) find(c, JTable.class);
    }

    @Test
    public void rowsColumnsColorsAndHelpPane() {
        // One unnamed group shows flat.
        JTable flat = table(new ClassCache().createTableEditor(model("", false)));
        // Three columns: column 0 is the expander, column 1 reports class aN, and column 2 holds
        // the ItemEntry whose editor is the option. With no group row the two rows are flag at 0
        // and count at 1.
        assertEquals(3, flat.getColumnCount());
        assertEquals(2, flat.getRowCount());
        assertSame(this.count, ((ItemEntry) flat.getValueAt(1, 2)).getEditor());
        assertSame(aN.class, flat.getModel().getColumnClass(1));

        // Named groups become expandable rows followed by their entries.
        ItemModel model = model("A", true);
        // Only tableBackground is set on the scheme. Its foreground is left null, and the check
        // below expects the UI default for it.
        ColorScheme scheme = new ColorScheme();
        scheme.tableBackground = Color.yellow;
        model.setSetting(ClassCache.COLOR_SCHEME_KEY, scheme);
        // INFO_LEFT places the help pane in the left half of a horizontal split.
        model.setSetting(ClassCache.LAYOUT_KEY, LayoutMode.INFO_LEFT);
        Component c = new ClassCache().createTableEditor(model);
        JTable table = table(c);
        // Five rows: group A at 0, flag at 1, count at 2, group B at 3 and ratio at 4.
        assertEquals(5, table.getRowCount());
        assertTrue(((aN) table.getValueAt(0, 0)).isGroup());
        assertEquals("B", ((aN) table.getValueAt(3, 0)).getName());
        assertEquals(Color.yellow, table.getBackground());
        // Fields left null fall back to the defaults.
        assertEquals(UiResources.getColor("Table.foreground", Color.black), table.getForeground());
        JSplitPane split = (JSplitPane) find(c, JSplitPane.class);
        assertEquals(JSplitPane.HORIZONTAL_SPLIT, split.getOrientation());
        // The split's left component is a scroll pane whose viewport view is the help JEditorPane.
        assertTrue(((JScrollPane) split.getLeftComponent()).getViewport().getView() instanceof JEditorPane);

        // The same model is reused with a new layout setting, and a new editor is built from it.
        // With INFO_NONE that editor contains no JEditorPane anywhere in its tree.
        model.setSetting(ClassCache.LAYOUT_KEY, LayoutMode.INFO_NONE);
        assertNull(find(new ClassCache().createTableEditor(model), JEditorPane.class));
    }

    @Test
    public void helpPaneGetsTheRoomItsTextAsks() {
        // Each of the four help placements gets a fresh model and editor, so one layout cannot
        // affect the next.
        LayoutMode[] modes = {LayoutMode.INFO_BOTTOM, LayoutMode.INFO_RIGHT, LayoutMode.INFO_TOP, LayoutMode.INFO_LEFT};
        for (int i = 0; i < modes.length; i++) {
            ItemModel model = model("A", true);
            model.setSetting(ClassCache.LAYOUT_KEY, modes[i]);
            Component c = new ClassCache().createTableEditor(model);
            // The editor is never shown in a window, so its size is set to 360x320 and doLayout is
            // run first on the outer component and then on the split pane. After that the help
            // pane has real bounds to compare with its preferred size.
            c.setSize(360, 320);
            c.doLayout();
            find(c, JSplitPane.class).doLayout();
            // The first getParent goes from the editor pane to its viewport and the second to the
            // enclosing scroll pane, which is the component whose size the split pane assigns.
            Component help = find(c, JEditorPane.class).getParent().getParent();
            assertTrue(help.getWidth() >= help.getPreferredSize().width && help.getHeight() >= help.getPreferredSize().height);
        }
    }

    @Test
    public void selectedRowShowsItsHelpText() {
        // The description contains markup, and the help text must contain it exactly as given.
        this.count.put(Context.DESCRIPTION, "How <b>many</b>");
        ItemModel model = model("A", false);
        model.getRow(0).put(Defaults.GROUP_DESCRIPTION, "<html>Group help</html>");
        Component c = new ClassCache().createTableEditor(model);
        JTable table = table(c);
        JEditorPane help = (JEditorPane) find(c, JEditorPane.class);
        // Row 2 is count, because group A sits at row 0 and flag at row 1.
        table.setRowSelectionInterval(2, 2);
        assertTrue(help.getText().contains("How <b>many</b>"));
        table.setRowSelectionInterval(0, 0);
        assertTrue(help.getText().contains("Group help"));
        table.setRowSelectionInterval(1, 1); // no description
        // Selecting a row without a description replaces the group's text rather than leaving it
        // in place.
        assertFalse(help.getText().contains("Group help"));
        table.setRowSelectionInterval(0, 0);
        // Row 0 is selected again first, so the group text is back before the selection is
        // cleared. Clearing the selection must then remove it.
        table.clearSelection();
        assertFalse(help.getText().contains("Group help"));
    }

    @Test
    public void committedValueKeepsSelectionAndHelpText() {
        this.count.put(Context.DESCRIPTION, "How many");
        Component c = new ClassCache().createTableEditor(model("A", false));
        JTable table = table(c);
        table.setRowSelectionInterval(2, 2);
        // The value 5 is committed to count at row 2, column 2, and disabling count fires a second
        // change. After both, the selection must still be row 2 and the help text must still be
        // count's.
        table.setValueAt(Integer.valueOf(5), 2, 2);
        this.count.setEnabled(false);
        assertEquals(2, table.getSelectedRow());
        assertTrue(((JEditorPane) find(c, JEditorPane.class)).getText().contains("How many"));
    }

    @Test
    public void groupsExpandAndCollapse() {
        JTable table = table(new ClassCache().createTableEditor(model("A", true)));
        // Sizing and laying out the table gives its rows real bounds, so a press at (5,5) falls in
        // row 0, column 0, which is group A's expander.
        table.setSize(300, 200);
        table.doLayout();
        // A press in column 0 of a group row collapses it; entries of other groups move up.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        // Collapsing A hides flag and count, which leaves A, B and ratio, so ratio is now at row
        // 2.
        assertEquals(3, table.getRowCount());
        assertSame(this.ratio, ((ItemEntry) table.getValueAt(2, 2)).getEditor());
        // A press on an entry row's expander does nothing.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, table.getRowHeight() * 2 + 5, 1, false));
        assertEquals(3, table.getRowCount());

        // The keyboard actions act on the selected group row and keep it selected.
        table.setRowSelectionInterval(0, 0);
        // expandGroup works on the selected row 0 and restores A's two entries, giving 3 + 2 = 5
        // rows, with row 0 still selected.
        table.getActionMap().get("expandGroup").actionPerformed(new ActionEvent(table, 0, "expand"));
        assertEquals(5, table.getRowCount());
        assertEquals(0, table.getSelectedRow());
        assertTrue(table.getColumnModel().getColumn(0).getCellRenderer() instanceof CellRenderer);
        // Row 3 is group B. Collapsing it hides ratio, which leaves 4 rows.
        table.setRowSelectionInterval(3, 3);
        table.getActionMap().get("collapseGroup").actionPerformed(new ActionEvent(table, 0, "collapse"));
        assertEquals(4, table.getRowCount());
    }

    /**
     * Renders row 0's expander cell and paints its icon into a 12x12 ARGB image. It returns the
     * 144 pixels row by row, so two states can be compared with Arrays.equals. The cast expects
     * the renderer to yield a JLabel that has an icon.
     */
    private static int[] arrow(JTable table) {
        JLabel c = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
        BufferedImage image = new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB);
        c.getIcon().paintIcon(c, image.getGraphics(), 0, 0);
        return image.getRGB(0, 0, 12, 12, null, 0, 12);
    }

    @Test
    public void groupArrowShowsExpandedOrCollapsed() {
        JTable table = table(new ClassCache().createTableEditor(model("A", false)));
        int[] expanded = arrow(table);
        // Writing Boolean.FALSE to column 0 of the group row collapses it, and the icon's pixels
        // must then differ from the expanded ones.
        table.setValueAt(Boolean.FALSE, 0, 0);
        assertFalse(Arrays.equals(expanded, arrow(table)));
    }

    @Test
    public void groupClickEndsTheEditOnItsRow() {
        JTable table = table(new ClassCache().createTableEditor(model("A", true)));
        table.setSize(300, 200);
        table.doLayout();
        // "A" collapses above the edited "ratio", then expands above it again.
        assertTrue(table.editCellAt(4, 2));
        ((JTextField) table.getEditorComponent()).setText("0.25");
        // Ratio is being edited at row 4 with both groups expanded. The press on A's expander must
        // end the edit and commit 0.25 to ratio. Collapsing A then moves ratio to row 2.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        assertFalse(table.isEditing());
        assertEquals(Double.valueOf(0.25), this.ratio.getValue());
        // With A collapsed, ratio is at row 2. The next press expands A, which puts count at row
        // 2. The pending edit must still go to ratio, and count must keep its 3.
        assertTrue(table.editCellAt(2, 2));
        ((JTextField) table.getEditorComponent()).setText("0.75");
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        assertEquals(Double.valueOf(0.75), this.ratio.getValue());
        assertEquals(Integer.valueOf(3), this.count.getValue());
    }

    @Test
    public void dividerDragsBetweenNameAndValue() {
        JTable table = table(new ClassCache().createTableEditor(model("", false)));
        table.setSize(400, 100);
        table.doLayout();
        // left is the width of column 0, and edge is the x of the boundary between the name column
        // and the value column.
        int left = table.getColumnModel().getColumn(0).getWidth();
        int edge = left + table.getColumnModel().getColumn(1).getWidth();
        // A point exactly getResizeMargin pixels left of the edge is outside the resize zone and
        // keeps the default cursor. One pixel left of the edge is inside the zone and shows the
        // resize cursor.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, edge - ItemTable.getResizeMargin(), 5, 0, false));
        assertEquals(Cursor.DEFAULT_CURSOR, table.getCursor().getType());
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, edge - 1, 5, 0, false));
        assertEquals(Cursor.E_RESIZE_CURSOR, table.getCursor().getType());
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, edge - 1, 5, 1, false));
        // The press at the edge starts a divider drag, and the drag and release move the boundary
        // to x 250.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_DRAGGED, 0, 0, 250, 5, 0, false));
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, 250, 5, 1, false));
        // Column 1 now ends at 250, so its width is 250 - left. Column 2 takes the rest of the
        // 400-pixel table: 400 - 250 = 150. After the release the cursor is the default again.
        assertEquals(250 - left, table.getColumnModel().getColumn(1).getWidth());
        assertEquals(150, table.getColumnModel().getColumn(2).getWidth());
        assertEquals(Cursor.DEFAULT_CURSOR, table.getCursor().getType());
    }

    @Test
    public void populateMovesThePanelToTheNewModel() {
        ItemModel first = model("", false);
        ClassCache cache = new ClassCache();
        // The panel is built on first and then attached to it, which adds the panel to first's
        // item list.
        ItemEditorPanel panel = new ItemEditorPanel(first, cache);
        first.attach(panel);
        // old is the panel's first row before the switch. The listener counts any property change
        // that row still passes on after populate.
        ItemEntry old = (ItemEntry) panel.childIterator().next();
        final int[] heard = {0};
        old.addPropertyChangeListener(e -> heard[0]++);
        ItemModel second = new ItemModel();
        Defaults row = new Defaults("");
        row.add(this.ratio);
        second.addRow(row);
        // populate is given a null second argument. It must move the panel from first's item list
        // to second's and rebuild its rows from second.
        panel.populate(second, null, cache);
        assertFalse(first.getItems().contains(panel));
        assertTrue(second.getItems().contains(panel));
        // The old rows no longer hear their options.
        this.flag.setEnabled(false);
        assertEquals(0, heard[0]);
        // The table now shows second's single ratio row at row 0.
        assertSame(this.ratio, ((ItemEntry) table(panel.getComponent()).getValueAt(0, 2)).getEditor());
    }

    @Test
    public void droppedTablesAreCollected() throws InterruptedException {
        ItemModel model = model("", false);
        final int[] runs = {0};
        // The converter bound on count's value counts each of its runs. The three editors built
        // next are dropped at once, since no reference to them is kept.
        BindingGroup g = new BindingGroup(model);
        g.bindConverter(this.count, ItemEditorBase.valueProperty, v -> {
            runs[0]++;
            return v;
        });
        for (int i = 0; i < 3; i++) {
            new ClassCache().createTableEditor(model);
        }
        // Garbage collection is not deterministic, so the loop requests it up to 50 times, 10 ms
        // apart, and stops once the model's item list is empty. The assertion after it needs the
        // model to give up items whose editors were collected.
        for (int i = 0; i < 50 && !model.getItems().isEmpty(); i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertTrue(model.getItems().isEmpty());
        // After collection, a value change must run the converter zero times, so none of the
        // dropped editors is still bound.
        runs[0] = 0;
        this.count.setValue(Integer.valueOf(4));
        assertEquals(0, runs[0]);
        // A live table still hears its options.
        JTable table = table(new ClassCache().createTableEditor(model));
        final int[] refreshes = {0};
        table.getModel().addTableModelListener(e -> refreshes[0]++);
        runs[0] = 0;
        // One value change and one enabled change reach the live table. The converter runs once,
        // for the value, and the table model fires two events, one for each change.
        this.count.setValue(Integer.valueOf(5));
        this.flag.setEnabled(false);
        assertEquals(1, runs[0]);
        assertEquals(2, refreshes[0]);
    }
}
