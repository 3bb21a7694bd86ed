package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The table row of one option. It reads and writes the option and passes the option's changes on
 * to its own listeners, its value change under the name "value".
 */
class ItemEntry implements aN, ItemContext, PropertyChangeListener {
    private final Context context;
    private final ChangeSupport support = new ChangeSupport(this);
    private boolean readOnly;

    private ItemEntry(Context context) {
        this.context = context;
    }

    static ItemEntry create(Context context) {
        // The option's changes reach the entry once it is attached as a view, which the option
        // holds weakly; a listener would keep the entry and its table alive.
        return new ItemEntry(context);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        this.support.firePropertyChange(this.context.getName().equals(name) ? ItemEditorBase.valueProperty : name, evt.getOldValue(), evt.getNewValue());
    }

    public Context getEditor() {
        return this.context;
    }

    public String getName() {
        return this.context.getName();
    }

    public boolean isGroup() {
        return false;
    }

    public boolean isEditable() {
        return this.context.isEnabled() && !this.readOnly;
    }

    void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public Object getAttribute(String key) {
        return this.context.get(key);
    }

    public Object getValue() {
        return this.context.getValue();
    }

    public void setValue(Object value) {
        this.context.setValue(value);
    }

    public boolean isEnabled() {
        return this.context.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        this.context.setEnabled(enabled);
    }

    public boolean isValueUndefined() {
        return this.context.isValueUndefined();
    }

    public void setValueUndefined(boolean undefined) {
        this.context.setValueUndefined(undefined);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.support.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        this.support.addPropertyChangeListener(name, listener);
    }

    public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
        this.support.removePropertyChangeListener(name, listener);
    }
}
