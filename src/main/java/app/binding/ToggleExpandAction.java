/*
 * Expands or collapses the group row selected in an ItemTable. Each instance works in one
 * direction, fixed by expanded. It acts only when the source is an ItemTable, a row is selected,
 * and that row is a group whose state differs. It then fires a structure change and selects the
 * same row again.
 */
package app.binding;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleExpandAction extends AbstractAction {
    final boolean expanded;

    public ToggleExpandAction(boolean expanded) {
        this.expanded = expanded;
    }

    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        if (source instanceof ItemTable) {
            this.toggleSelectedRow((ItemTable) source);
        }
    }

    private void toggleSelectedRow(ItemTable table) {
        int row = table.getSelectedRow();
        if (row < 0) {
            return;
        }
        // Column 0 holds the row node for each row.
        aN node = (aN) table.getValueAt(row, 0);
        if (node.isGroup()) {
            ExpandableRow group = (ExpandableRow) node;
            if (group.isExpanded() != this.expanded) {
                group.setExpanded(this.expanded);
                OptionTableModel tableModel = (OptionTableModel) table.getModel();
                tableModel.fireTableStructureChanged();
                // A structure change clears the table selection, so the same row index is selected
                // again here.
                table.getSelectionModel().setSelectionInterval(row, row);
            }
        }
    }
}
