/*
 * Renders each row's name in the option table. An entry can take a display name from a Map keyed
 * by qualified name. With showChecks on, a Boolean entry becomes a single reused check box. Every
 * other row goes through the default label and is dimmed when it is not editable.
 */
package app.binding;

import java.awt.Component;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Column 1: the node's name, or its display text from the options map keyed by qualified name.
 * With showChecks, a boolean option shows as a check box with its name.
 */
class BooleanRenderer extends DefaultTableCellRenderer {
    private final boolean showChecks;
    private final JCheckBox checkBox = new JCheckBox();
    /**
     * Only a Map is used as display names; any other object leaves the node names as they are.
     */
    private Object options;

    BooleanRenderer(Object options, boolean showChecks) {
        this.options = options;
        this.showChecks = showChecks;
    }

    void setOptions(Object options) {
        this.options = options;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        aN node = (aN) value;
        String name = node.getName();
        if (!node.isGroup()) {
            String qualified = ItemEditorPanel.getQualifiedName(((ItemEntry) node).getEditor());
            // A missing or null map entry keeps the node's own name.
            if (this.options instanceof Map && ((Map) this.options).get(qualified) != null) {
                name = ((Map) this.options).get(qualified).toString();
            }
            Object v = ((ItemEntry) node).getValue();
            // Only an actual Boolean value gets the check box; the string "true" renders as plain
            // text.
            if (this.showChecks && v instanceof Boolean) {
                this.checkBox.setText(name);
                this.checkBox.setSelected(((Boolean) v).booleanValue());
                // The check box background follows the table selection; its foreground is not set.
                this.checkBox.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
                return this.checkBox;
            }
        }
        Component c = super.getTableCellRendererComponent(table, name, isSelected, hasFocus, row, column);
        // Group rows are always enabled, while entries are dimmed when they are not editable.
        c.setEnabled(node.isGroup() || node.isEditable());
        return c;
    }
}
