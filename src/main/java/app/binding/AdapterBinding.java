/*
 * Passes one property of a target option's view through a ValueAdapter. attach hooks a listener on
 * views of the target, and update re-applies the adapter to the view stored for the target. adapt
 * writes the result back only when the adapter changed the value, and with autoCommit it also
 * writes the result to the target option.
 */
package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Runs a property of the target's view through an adapter whenever it changes, and writes the
 * result back when it differs.
 */
class AdapterBinding extends Binding {
    /**
     * The property key; String.valueOf turns it into the listener's property name.
     */
    private final Object property;
    private final Context target;
    private final ValueAdapter adapter;
    private final boolean autoCommit;

    AdapterBinding(Object property, Context target, ValueAdapter adapter, boolean autoCommit) {
        this.property = property;
        this.target = target;
        this.adapter = adapter;
        this.autoCommit = autoCommit;
    }

    public void attach(final ItemContext view) {
        // Only views of the target option are watched; any other view is ignored.
        if (view.getEditor() != this.target) {
            return;
        }
        view.addPropertyChangeListener(String.valueOf(this.property), new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                adapt(view);
            }
        });
        // Runs once at attach, so the view is adapted before any change happens.
        adapt(view);
    }

    public void update() {
        ItemContext view = (ItemContext) this.views.get(this.target);
        if (view != null) {
            adapt(view);
        }
    }

    private void adapt(ItemContext view) {
        Object value = PropertyBinding.read(view, this.property);
        Object result = this.adapter.adapt(value);
        // When the adapter returns its input unchanged, nothing is written.
        if (BooleanUtil.differs(value, result)) {
            PropertyBinding.write(view, this.property, result);
            if (this.autoCommit) {
                PropertyBinding.write(this.target, this.property, result);
            }
        }
    }
}
