/*
 * Tests the item editors in column 2 of a one-row table and their commit, revert and adopt rules.
 * table() adds flag, count, ratio and name in that order, so rows 0 to 3 address them. enter
 * simulates Enter by calling the field's key listeners directly. Focus loss is simulated the same
 * way on the editor's EditorFocusListener, so no display or real focus is needed. JUnit makes a
 * new instance for each test, so every test starts from the defaults below.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.Test;

/**
 * Editing column 2 through ItemCellEditor, and the commit protocol of the item editors.
 */
public class ItemEditorsTest {
    private final BooleanOption flag = new BooleanOption("flag", true);
    private final ObjectOption count = new ObjectOption("count", Integer.valueOf(3));
    private final ObjectOption ratio = new ObjectOption("ratio", Double.valueOf(1234.5));
    private final ObjectOption name = new ObjectOption("name", "x");

    private JTable table() {
        ItemModel model = new ItemModel();
        Defaults row = new Defaults("");
        row.add(this.flag);
        row.add(this.count);
        row.add(this.ratio);
        row.add(this.name);
        model.addRow(row);
        return ItemEditorPanel.getTable(new ItemEditorPanel(model, new ClassCache()));
    }

    /**
     * Sets the text, then hands an Enter key press to each key listener, without posting events.
     */
    private static void enter(JTextField field, String text) {
        field.setText(text);
        KeyListener[] listeners = field.getKeyListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        }
    }

    @Test
    public void numbersCommitOnEnterAndFocusLossAndRevertOutOfRange() {
        // A maximum of 10 makes 12 out of range.
        this.count.put(IntegerOptions.MAXIMUM, Integer.valueOf(10));
        // The US locale with grouping shows 1234.5 as 1,234.5.
        this.ratio.put(DecimalOptions.LOCALE, Locale.US);
        this.ratio.put(DecimalOptions.GROUPING_USED, Boolean.TRUE);
        JTable table = table();

        assertTrue(table.editCellAt(1, 2));
        JTextField field = (JTextField) table.getEditorComponent();
        assertEquals("3", field.getText());
        enter(field, "12");
        // 12 is above the maximum, so the text reverts to 3 and the edit stays open.
        assertEquals("3", field.getText());
        assertTrue(table.isEditing());
        enter(field, "7");
        // 7 is in range, so it is committed and the edit ends.
        assertFalse(table.isEditing());
        assertEquals(Integer.valueOf(7), this.count.getValue());

        assertTrue(table.editCellAt(2, 2));
        field = (JTextField) table.getEditorComponent();
        assertEquals("1,234.5", field.getText());
        enter(field, "abc");
        // abc does not parse, so the text reverts.
        assertEquals("1,234.5", field.getText());
        field.setText("2,000.25");
        // Only the editor's own focus listener is called; it parses 2,000.25 with grouping to
        // 2000.25 and commits it.
        FocusListener[] listeners = field.getFocusListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof EditorFocusListener) {
                listeners[i].focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
            }
        }
        assertFalse(table.isEditing());
        assertEquals(Double.valueOf(2000.25), this.ratio.getValue());
        // Leaving the cell by the table's own means takes the typed text too.
        assertTrue(table.editCellAt(1, 2));
        ((JTextField) table.getEditorComponent()).setText("8");
        // The table's stopCellEditing commits the typed 8 as well.
        assertTrue(table.getCellEditor().stopCellEditing());
        assertEquals(Integer.valueOf(8), this.count.getValue());
    }

    @Test
    public void checkBoxAndLabelAndVeto() {
        JTable table = table();
        // A one-element array, so the anonymous listener can change the count.
        final int[] refreshes = {0};
        table.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                refreshes[0]++;
            }
        });
        assertTrue(table.editCellAt(0, 2));
        ((JCheckBox) table.getEditorComponent()).doClick();
        assertFalse(table.isEditing());
        assertSame(Boolean.FALSE, this.flag.getValue());
        assertTrue(refreshes[0] > 0);

        // A change made in code reaches the rows too.
        refreshes[0] = 0;
        // A value set in code also fires table model events.
        this.count.setValue(Integer.valueOf(4));
        assertTrue(refreshes[0] > 0);

        // A vetoed edit leaves the option as it was.
        this.flag.addVetoableChangeListener(new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
                throw new PropertyVetoException("no", evt);
            }
        });
        assertTrue(table.editCellAt(0, 2));
        ((JCheckBox) table.getEditorComponent()).doClick();
        // The vetoed click leaves flag at FALSE.
        assertSame(Boolean.FALSE, this.flag.getValue());

        assertTrue(table.editCellAt(3, 2));
        // The String option name is edited through a label that shows its value.
        assertEquals("x", ((JLabel) table.getEditorComponent()).getText());

        // A disabled option is not editable.
        this.count.setEnabled(false);
        assertFalse(table.isCellEditable(1, 2));
    }

    @Test
    public void commitRevertAutoCommitAndAdopt() throws InterruptedException {
        // The editor holds its own value, so setValue changes nothing in the option until commit.
        CheckBoxEditor editor = new CheckBoxEditor(this.flag);
        editor.setValue(Boolean.FALSE);
        assertSame(Boolean.TRUE, this.flag.getValue());
        editor.commit();
        assertSame(Boolean.FALSE, this.flag.getValue());
        this.flag.setValue(Boolean.TRUE);
        this.flag.setEnabled(false);
        // revert takes both the value and the enabled state from the option.
        editor.revert();
        assertSame(Boolean.TRUE, editor.getValue());
        assertFalse(editor.isEnabled());

        // An undefined editor commits only the undefined state.
        editor.setHighlighted(true);
        editor.setValue(Boolean.FALSE);
        editor.commit();
        assertTrue(this.flag.isValueUndefined());
        assertSame(Boolean.TRUE, this.flag.getValue());

        // With auto-commit on, each setValue goes straight to the option.
        editor.setAutoCommit(true);
        editor.setValue(Boolean.TRUE);
        editor.setValue(Boolean.FALSE);
        assertSame(Boolean.FALSE, this.flag.getValue());

        // Both keys are put on the option before the editor exists, and the constructor reads
        // them, as isAutoCommit shows.
        this.count.put("ItemEditor.autoCommit", Boolean.TRUE);
        this.count.put("ItemEditor.autoAdopt", Boolean.TRUE);
        LabelEditor label = new LabelEditor(this.count);
        assertTrue(label.isAutoCommit());
        // An auto-adopting editor follows its option, and only while the flag is on.
        this.count.setValue(Integer.valueOf(9));
        assertEquals(Integer.valueOf(9), label.getValue());
        label.setAutoAdopt(false);
        this.count.setValue(Integer.valueOf(5));
        assertEquals(Integer.valueOf(9), label.getValue());
        label.setAutoAdopt(true);
        this.count.setValue(Integer.valueOf(6));
        assertEquals(Integer.valueOf(6), label.getValue());
        // The option holds it weakly: a dropped editor is collected.
        WeakReference dropped = new WeakReference(new LabelEditor(this.count));
        // gc is asked up to 50 times, 10 ms apart, because a single call does not ensure
        // collection.
        for (int i = 0; i < 50 && dropped.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(dropped.get());
        // reset returns count to its starting 3, and revert brings that value into label.
        this.count.reset();
        label.revert();
        assertEquals(Integer.valueOf(3), label.getValue());

        // A bare Context with only a value getter and setter, on which adoptFromSource must throw
        // UnsupportedOperationException.
        Context plain = new Context(Object.class, "plain") {
            public Object getValue() {
                return null;
            }

            public void setValue(Object value) {
            }
        };
        try {
            new LabelEditor(plain).adoptFromSource();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
