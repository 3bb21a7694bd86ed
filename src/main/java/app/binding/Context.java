package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.HashMap;
import java.util.Map;

/**
 * An option item: a named value of a declared class, with attributes, enabled and undefined
 * state, change listeners and the views attached to it.
 */
public abstract class Context implements PropertyChangeSource {
    public static boolean flag;
    public static final String PREFIX_KEY = "OptionItem.prefix";
    public static final String DESCRIPTION = "OptionItem.description";
    private static final String MULTI_SELECT_KEY = "OptionItem.multiSelect";
    String propertyName;
    private Class objectClass;
    private boolean enabled = true;
    private boolean valueUndefined;
    private final Map attributes = new HashMap();
    private final ChangeSupport support = new ChangeSupport(this);
    /**
     * Views are held weakly: a table row or editor that is gone drops out by itself.
     */
    private final ObservableRegistry views = new ObservableRegistry(this);

    protected Context(Class objectClass, String propertyName) {
        this.objectClass = objectClass;
        this.propertyName = propertyName;
    }

    public String getName() {
        return this.propertyName;
    }

    public Class getObjectClass() {
        return this.objectClass;
    }

    public void setObjectClass(Class objectClass) {
        this.objectClass = objectClass;
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        boolean old = this.enabled;
        this.enabled = enabled;
        this.firePropertyChange(ItemEditorBase.enabledProperty, BooleanUtil.valueOf(old), BooleanUtil.valueOf(enabled));
    }

    public boolean isValueUndefined() {
        return this.valueUndefined;
    }

    public void setValueUndefined(boolean undefined) {
        boolean old = this.valueUndefined;
        this.valueUndefined = undefined;
        this.firePropertyChange(ItemEditorBase.valueUndefinedProperty, BooleanUtil.valueOf(old), BooleanUtil.valueOf(undefined));
    }

    public boolean isHighlighted() {
        return isValueUndefined();
    }

    public Object get(String key) {
        return this.attributes.get(key);
    }

    public void put(String key, Object value) {
        this.attributes.put(key, value);
    }

    public Object getAttribute(String key) {
        return get(key);
    }

    public Object getProperty(String key) {
        return get(key);
    }

    public boolean isMultiSelect() {
        return Boolean.TRUE.equals(get(MULTI_SELECT_KEY));
    }

    public void attach(ItemContext view) {
        this.views.register(view);
    }

    public void register(ItemContext view) {
        attach(view);
    }

    void detach(ItemContext view) {
        this.views.unregister(view);
    }

    /**
     * Hands the value to every attached view, so rows show it; after a veto this is the old
     * value, which resets the view that proposed the rejected one. An auto-adopting editor adopts
     * it from the source.
     */
    protected void applyValue(final Object value) {
        this.views.forEachItem(new Visitor() {
            public void visit(Item item) {
                if (item instanceof ItemEditorBase && ((ItemEditorBase) item).isAutoAdopt()) {
                    ((ItemEditorBase) item).adoptFromSource();
                } else {
                    ((ItemContext) item).setValue(value);
                }
            }
        });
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

    public void addVetoableChangeListener(VetoableChangeListener listener) {
        this.support.addVetoableChangeListener(listener);
    }

    /**
     * Views that listen hear the change through the weak views, so a dropped table is not kept
     * alive by its options.
     */
    protected void firePropertyChange(String name, Object oldValue, Object newValue) {
        this.support.firePropertyChange(name, oldValue, newValue);
        final PropertyChangeEvent evt = new PropertyChangeEvent(this, name, oldValue, newValue);
        this.views.forEachItem(new Visitor() {
            public void visit(Item item) {
                if (item instanceof PropertyChangeListener) {
                    ((PropertyChangeListener) item).propertyChange(evt);
                }
            }
        });
    }

    protected void fireVetoableChange(String name, Object oldValue, Object newValue) throws PropertyVetoException {
        this.support.fireVetoableChange(name, oldValue, newValue);
    }
}
