package app.binding;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The option table: no header, one selected row; the divider between names and values is dragged
 * in the body. A press in column 0 of a group row, or Right/Left on it, expands or collapses it.
 */
class ItemTable extends JTable {
    private static final int RESIZE_MARGIN = 3;

    ItemTable(TableModel model) {
        super(model);
        // The columns carry renderers, widths and the resize handler, so a structure change
        // must keep them.
        this.setAutoCreateColumnsFromModel(false);
        this.setTableHeader(null);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ColumnResizeHandler resizer = new ColumnResizeHandler(this);
        this.addMouseListener(resizer);
        this.addMouseMotionListener(resizer);
        this.getActionMap().put("expandGroup", new ToggleExpandAction(true));
        this.getActionMap().put("collapseGroup", new ToggleExpandAction(false));
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("RIGHT"), "expandGroup");
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("LEFT"), "collapseGroup");
    }

    static int getResizeMargin() {
        return RESIZE_MARGIN;
    }

    /**
     * The rows' own size rather than JTable's fixed default, so that the split pane leaves the help
     * pane the room its text asks for.
     */
    public Dimension getPreferredScrollableViewportSize() {
        return this.getPreferredSize();
    }

    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            Point p = e.getPoint();
            int row = this.rowAtPoint(p);
            OptionTableModel model = (OptionTableModel) this.getModel();
            if (row >= 0 && this.columnAtPoint(p) == 0 && model.isGroupRow(row)) {
                // The toggle shifts the rows, so an edit ends first, on the row it was typed in.
                if (this.isEditing() && !this.getCellEditor().stopCellEditing()) {
                    this.getCellEditor().cancelCellEditing();
                }
                ExpandableRow group = (ExpandableRow) model.getValueAt(row, 0);
                model.setValueAt(BooleanUtil.valueOf(!group.isExpanded()), row, 0);
            }
        }
        super.processMouseEvent(e);
    }
}
