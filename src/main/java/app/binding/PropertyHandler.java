/*
 * Filters property change events by the one key given at construction and passes each matching
 * event, with the shared model, to the subclass's updateRenderer; events with other names are
 * ignored.
 */
package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Reacts to changes of one property key by updating the model's renderer.
 */
abstract class PropertyHandler implements PropertyChangeListener {
    private final String key;
    private final PropertyModel model;

    PropertyHandler(String key, PropertyModel model) {
        this.key = key;
        this.model = model;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (this.key.equals(evt.getPropertyName())) {
            updateRenderer(this.model, evt);
        }
    }

    abstract void updateRenderer(PropertyModel model, PropertyChangeEvent event);
}
