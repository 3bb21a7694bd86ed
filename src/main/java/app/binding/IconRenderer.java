package app.binding;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Column 2: an entry's value through the renderer bound to its option, else as a check box for a
 * Boolean or as text. Group rows stay empty on the grid color.
 */
class IconRenderer implements TableCellRenderer {
    private final Color grid;
    private final Map renderers = new HashMap();
    private final DefaultTableCellRenderer textRenderer = new DefaultTableCellRenderer();

    IconRenderer(Color grid) {
        this.grid = grid;
    }

    void bind(Context context, TableCellRenderer renderer) {
        if (renderer != null) {
            this.renderers.put(context, renderer);
        }
    }

    void reset() {
        this.renderers.clear();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        aN node = (aN) value;
        if (node.isGroup()) {
            Component c = this.textRenderer.getTableCellRendererComponent(table, "", false, false, row, column);
            c.setBackground(this.grid);
            return c;
        }
        Context context = ((ItemEntry) node).getEditor();
        Object v = context.getValue();
        TableCellRenderer renderer = (TableCellRenderer) this.renderers.get(context);
        if (renderer == null) {
            renderer = v instanceof Boolean ? table.getDefaultRenderer(Boolean.class) : this.textRenderer;
        }
        // The text renderer keeps the background it was last given, so it is reset here.
        this.textRenderer.setBackground(null);
        Component c = renderer.getTableCellRendererComponent(table, v, isSelected, hasFocus, row, column);
        c.setEnabled(node.isEditable());
        return c;
    }
}
