package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the table whenever the root's entries or an entry's state change.
 */
class RootChangeListener implements PropertyChangeListener {
    private final OptionTableModel model;

    RootChangeListener(OptionTableModel model, EventToken token) {
        this.model = model;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        this.model.fireTableDataChanged();
    }
}
