/*
 * Listens for the list-cell-renderer attribute of a property model and hands a new
 * ListCellRenderer to the model's editor.
 */
package app.binding;

import java.beans.PropertyChangeEvent;

import javax.swing.ListCellRenderer;

/**
 * Handles updating renderer for list model cells.
 */
final class ListRendererHandler extends PropertyHandler {
    public ListRendererHandler(PropertyModel model) {
        super(Attributes.LIST_CELL_RENDERER, model);
    }

    /**
     * Does nothing without an editor or when the new value is not a ListCellRenderer, so null
     * keeps the old renderer.
     */
    void updateRenderer(PropertyModel model, PropertyChangeEvent event) {
        if (!model.hasEditor()) {
            return;
        }
        RendererEditor editor = (RendererEditor) model.getEditor();
        Object newValue = event.getNewValue();
        if (newValue instanceof ListCellRenderer) {
            editor.setRenderer((ListCellRenderer) newValue);
        }
    }
}
