/*
 * Cell editor whose value is chosen from a popup menu rather than typed.
 * getTableCellEditorComponent records the table and cell, returns a renderer component for the
 * cell, and queues menuOpener on the event thread. showMenu then builds the menu with
 * PopupMenuBuilder and registers this editor as its MenuHost. While menuOpen is set,
 * stopCellEditing refuses, so only applyMenuValue, cancelMenu or cancelCellEditing end the edit.
 */
package app.binding;

import app.table.KeyedTable;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.AbstractCellEditor;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class MenuCellEditor extends AbstractCellEditor
        implements TableCellEditor, MenuHost {
    private ButtonProvider buttons;
    private Runnable menuOpener;
    private Object value;
    private UrlIconOption host;
    private JTable table;
    /**
     * True from showMenu until applyMenuValue, cancelMenu or cancelCellEditing clears it.
     */
    private boolean menuOpen = false;
    private boolean multiSelect = false;
    private int row, column;

    public MenuCellEditor(UrlIconOption host, ButtonProvider buttons) {
        this.host = host;
        this.buttons = buttons;
        this.menuOpener = new FocusTask(this);
    }

    public Object getCellEditorValue() {
        return value;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        this.table = table;
        this.row = row;
        this.column = column;
        // The host's renderer draws the cell during editing; without one, a new
        // DefaultTableCellRenderer is made on each call.
        TableCellRenderer renderer = (TableCellRenderer) this.host.getAttribute(ClassCache.PROPERTY_KEY);
        Component component = null;
        this.value = value;
        if (renderer != null) {
            component = renderer.getTableCellRendererComponent(table, value,
                    isSelected, false, row, column);
        }
        else {
            renderer = new DefaultTableCellRenderer();
            component = renderer.getTableCellRendererComponent(table, value,
                    isSelected, false, row, column);
        }
        // The menu opens later, after the table has finished installing this component.
        SwingUtilities.invokeLater(this.menuOpener);
        return component;
    }

    /**
     * With items present, the menu opens at the cell's top-left corner. With none, browsing starts
     * directly when the host allows it; otherwise the edit ends.
     */
    void showMenu() {
        this.multiSelect = this.host.isMultiSelect();
        int itemCount = this.host.getModel().getItems().size();
        this.menuOpen = true;
        PopupMenuBuilder menuBuilder = new PopupMenuBuilder(this.host,
                this.table, this.table.getCellRect(this.row, this.column, true),
                this.buttons);
        menuBuilder.setMenuHost(this);
        if (itemCount > 0) {
            JPopupMenu menu = menuBuilder.getPopupMenu();
            Rectangle cellBounds = this.table.getCellRect(this.row, this.column,
                    true);
            menu.show(this.table, cellBounds.x, cellBounds.y);
            return;
        }
        // The attribute is unboxed, so the host must hold a Boolean under ALLOW_BROWSE_KEY or this
        // throws.
        if ((Boolean) this.host.getAttribute(UrlIconOption.ALLOW_BROWSE_KEY)) {
            menuBuilder.browse(null);
        } else {
            // Nothing opens, so the edit ends here; while marked open it could not stop.
            cancelMenu();
        }
    }

    private void focusTable() {
        if (this.table != null) {
            this.table.requestFocus();
        }
    }

    public void applyMenuValue(JPopupMenu popup, Object value) {
        this.value = value;
        // Cleared before stopCellEditing, which otherwise returns false and leaves the edit
        // running.
        this.menuOpen = false;
        if (popup != null) {
            popup.setVisible(false);
        }
        stopCellEditing();
        // The chosen value is also written straight into the cell recorded at edit start.
        this.table.setValueAt(value, this.row, this.column);
        focusTable();
    }

    public void cancelMenu() {
        this.menuOpen = false;
        cancelCellEditing();
        focusTable();
    }

    /**
     * Refusing while the menu is open keeps a stop request from the table from closing the editor
     * under the menu.
     */
    public boolean stopCellEditing() {
        if (!this.menuOpen) {
            return super.stopCellEditing();
        }
        return false;
    }

    public void cancelCellEditing() {
        // Cancelling always succeeds and clears the flag, so the next edit starts with the menu
        // closed.
        this.menuOpen = false;
        super.cancelCellEditing();
    }

    private static final long key = KeyedTable.create(3022396066710835794L, -6465313922287640381L, null).update(40512704525474L);
}
