package app.binding;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Column 0: the expand icon on group rows, a blank one elsewhere, on the grid color.
 */
class CellRenderer extends JLabel implements TableCellRenderer {
    CellRenderer(Color grid) {
        this.setOpaque(true);
        this.setBackground(grid);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        this.setIcon(((aN) value).isGroup() ? ItemEditorPanel.getExpandIcon() : ItemEditorPanel.getBlankIcon());
        return this;
    }
}
