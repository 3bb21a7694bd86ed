package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Rebuilds the table when the root's entries change. An entry's value or state change only
 * repaints the rows, which keeps the selection and its help text.
 */
class RootChangeListener implements PropertyChangeListener {
    private final OptionTableModel model;

    RootChangeListener(OptionTableModel model, EventToken token) {
        this.model = model;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if ("entries".equals(evt.getPropertyName())) {
            this.model.fireTableDataChanged();
        } else {
            this.model.fireTableRowsUpdated(0, this.model.getRowCount() - 1);
        }
    }
}
