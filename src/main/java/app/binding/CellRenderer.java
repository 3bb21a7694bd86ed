package app.binding;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Column 0: on group rows the expand icon, or the collapse icon while expanded; a blank one
 * elsewhere; on the grid color.
 */
class CellRenderer extends JLabel implements TableCellRenderer {
    private static final Icon COLLAPSE_ICON = UiResources.createCollapseIcon();

    CellRenderer(Color grid) {
        this.setOpaque(true);
        this.setBackground(grid);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (!((aN) value).isGroup()) {
            this.setIcon(ItemEditorPanel.getBlankIcon());
        } else {
            this.setIcon(((ExpandableRow) value).isExpanded() ? COLLAPSE_ICON : ItemEditorPanel.getExpandIcon());
        }
        return this;
    }
}
