/*
 * Shows the root panel's children as rows of a three-column table, with each expanded group's
 * children placed right after the group's row. Row count and row lookup walk the children on every
 * call, so they follow expansion changes at once. setValueAt on column 0 sets a group's expanded
 * flag. Only column 2 of a non-group editable row accepts edits, which are stored into the
 * ItemEntry. modelListener stays attached to whichever root is current.
 */
package app.binding;

import app.table.KeyedTable;

import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

final class OptionTableModel extends AbstractTableModel {
    private final PropertyChangeListener modelListener = new RootChangeListener(this, null);

    private ItemEditorPanel root;

    public OptionTableModel(ItemEditorPanel root) {
        if (root == null) {
            throw new IllegalArgumentException("Invalid root: " + root);
        }
        this.root = root;
        this.root.addModelListener(modelListener);
    }

    public void setRoot(ItemEditorPanel root) {
        if (root == null) {
            throw new IllegalArgumentException("Invalid root: " + root);
        }
        // The listener leaves the old root before the field changes, since afterwards the old root
        // could no longer be reached for removal.
        this.root.removeModelListener(modelListener);
        this.root = root;
        this.root.addModelListener(modelListener);
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return 3;
    }

    public int getRowCount() {
        // Example: children A (leaf), G (expanded group with 3 children) and H (collapsed group)
        // give 1 + 1 + 3 + 1 = 6 rows.
        int count = 0;
        for (Iterator iter = this.root.childIterator(); iter.hasNext();) {
            aN node = (aN) iter.next();
            count++;
            if (!node.isGroup()) {
                continue;
            }
            ExpandableRow expandableRow = (ExpandableRow) node;
            if (!expandableRow.isExpanded()) {
                continue;
            }
            count += expandableRow.getChildCount();
        }
        return count;
    }

    /**
     * Walks in the same order as getRowCount, so in that example row 1 is G, rows 2 to 4 are G's
     * children and row 5 is H. The column is ignored, and an out-of-range row gives null.
     */
    public Object getValueAt(int row, int column) {
        int count = 0;
        for (Iterator iter = this.root.childIterator(); iter.hasNext();) {
            aN node = (aN) iter.next();
            if (count == row) {
                return node;
            }
            count++;
            if (!node.isGroup()) {
                continue;
            }
            ExpandableRow expandableRow = (ExpandableRow) node;
            if (!expandableRow.isExpanded()) {
                continue;
            }
            int subCount = 0;
            for (Iterator subIter = expandableRow.childIterator(); subIter.hasNext();) {
                ItemEntry child = (ItemEntry) subIter.next();
                if ((count + subCount) == row) {
                    return child; // Return the sub-cell
                }
                subCount++;
            }
            count += expandableRow.getChildCount();
        }
        return null;
    }

    public void setValueAt(Object value, int row, int column) {
        aN node = (aN) getValueAt(row, column);
        // The value must be a Boolean and the row a group. An unchanged state sends no event;
        // otherwise the row count shifts, so the whole table is refreshed.
        if (column == 0) {
            ExpandableRow groupNode = (ExpandableRow) node;
            if (groupNode.isExpanded() == ((Boolean) value).booleanValue()) {
                return;
            }
            groupNode.setExpanded(((Boolean) value).booleanValue());
            fireTableDataChanged();
        }
        else if (column == 2) {
            ((ItemEntry) node).setValue(value);
        }
    }

    public boolean isCellEditable(int row, int column) {
        // Only column 2 passes; every other column, including unknown ones through default, is
        // read-only.
        switch (column) {
            case 2:
            break;

            default:
            case 0:
            case 1:
            return false;
        }
        aN node = (aN) getValueAt(row, 0);
        if (node.isGroup()) {
            return false;
        }
        if (node.isEditable()) {
            return true;
        }
        return false;
    }

    public Class getColumnClass(int column) {
        // Every column reports the aN class, loaded by name once and kept in rowType.
        if (rowType == null) {
            rowType = loadClass("app.binding.aN");
        }
        return rowType;
    }

    boolean isGroupRow(int row) {
        return ((aN) getValueAt(row, 0)).isGroup();
    }

    ItemEditorPanel getRoot() {
        return this.root;
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // A missing class is rethrown as an Error, since getColumnClass declares no checked
            // exception.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    private static final long key = KeyedTable.create(-3565526759371402077L, -8853193611509323240L, null).update(247756584135385L);

    static ItemEditorPanel getRoot(OptionTableModel model) {
        return model.root;
    }

    static Class rowType;
}
