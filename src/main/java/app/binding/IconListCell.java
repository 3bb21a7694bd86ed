/*
 * Renders an icon centred in a fixed-size opaque label, for both list cells and table cells. One
 * label is shared across calls and paints the host component's selection or normal background.
 */
package app.binding;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a dO or Icon centred in a fixed-size cell, in a list or in a table.
 */
class IconListCell extends JLabel implements ListCellRenderer, TableCellRenderer {
    private final Icon placeholder;

    IconListCell(Icon placeholder, int width, int height) {
        this.placeholder = placeholder;
        setHorizontalAlignment(SwingConstants.CENTER);
        setPreferredSize(new Dimension(width, height));
        // Without opacity the label would not paint the background set for each cell.
        setOpaque(true);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // One label serves every cell, so the background is set on each call to drop the previous
        // cell's color.
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        return show(value);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return show(value);
    }

    private Component show(Object value) {
        // A dO supplies its icon through getIcon, a plain Icon is used as is, and any other value,
        // including null, yields no icon.
        Icon icon = value instanceof dO ? ((dO) value).getIcon() : value instanceof Icon ? (Icon) value : null;
        // The placeholder also covers a dO whose getIcon returns null.
        setIcon(icon != null ? icon : this.placeholder);
        return this;
    }
}
