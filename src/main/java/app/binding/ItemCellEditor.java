package app.binding;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * Column 2 editor. A row whose option has a bound editor is edited by it; any other row hosts an
 * item editor picked by the value's type, and a value it reports ends the edit.
 */
class ItemCellEditor extends AbstractCellEditor implements TableCellEditor, CellEditorListener, PropertyChangeListener {
    private final Map editors = new HashMap();
    private Map map;
    private TableCellEditor delegate;
    private ItemEditor editor;

    ItemCellEditor(Map options) {
        this.map = options;
    }

    Map getMap() {
        return this.map;
    }

    void setMap(Map map) {
        this.map = map;
    }

    void refresh() {
        this.editors.clear();
    }

    void bind(Context context, TableCellEditor editor) {
        if (editor != null && this.editors.put(context, editor) == null) {
            editor.addCellEditorListener(this);
        }
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        ItemEntry entry = (ItemEntry) value;
        Context context = entry.getEditor();
        this.delegate = (TableCellEditor) this.editors.get(context);
        if (this.delegate != null) {
            // FileOptionEditor reads its context while it builds the component.
            if (this.delegate instanceof EditorListener) {
                ((EditorListener) this.delegate).setContext(entry);
            }
            return this.delegate.getTableCellEditorComponent(table, context.getValue(), isSelected, row, column);
        }
        Object v = context.getValue();
        if (v instanceof Boolean) {
            this.editor = new CheckBoxEditor(context);
        } else if (v instanceof Double) {
            this.editor = NumberEditor.createDecimalEditor(context, this.map);
        } else if (v instanceof Integer) {
            this.editor = NumberEditor.createIntegerEditor(context, this.map);
        } else {
            this.editor = new LabelEditor(context);
        }
        this.editor.addPropertyChangeListener(ItemEditorBase.valueProperty, this);
        return this.editor.getComponent();
    }

    public Object getCellEditorValue() {
        return this.delegate != null ? this.delegate.getCellEditorValue() : this.editor.getValue();
    }

    /**
     * Text typed but not yet committed is committed first, or reverted when refused.
     */
    public boolean stopCellEditing() {
        if (this.delegate != null) {
            return this.delegate.stopCellEditing();
        }
        if (this.editor instanceof ItemTextEditor) {
            ItemTextEditor text = (ItemTextEditor) this.editor;
            text.commit(text.getCurrentValue(), (byte) 1);
        }
        return super.stopCellEditing();
    }

    public void cancelCellEditing() {
        if (this.delegate != null) {
            this.delegate.cancelCellEditing();
        } else {
            super.cancelCellEditing();
        }
    }

    /**
     * The hosted editor took a value; a late event from an editor no longer hosted is ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() == this.editor && this.delegate == null) {
            this.fireEditingStopped();
        }
    }

    public void editingStopped(javax.swing.event.ChangeEvent e) {
        this.fireEditingStopped();
    }

    public void editingCanceled(javax.swing.event.ChangeEvent e) {
        this.fireEditingCanceled();
    }
}
