/*
 * Adds a vetoable-change listener list to property-change support for the same source, so one
 * object can register both kinds of listener and fire vetoable changes. The vetoable methods
 * delegate to a separate VetoableChangeSupport.
 */
package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Property change support plus the vetoable half, for one source.
 */
class ChangeSupport extends PropertyChangeSupport {
    private final VetoableChangeSupport vetoSupport;

    ChangeSupport(Object source) {
        super(source);
        // Both supports share the source, so events from either one name the same object.
        this.vetoSupport = new VetoableChangeSupport(source);
    }

    public void addVetoableChangeListener(VetoableChangeListener listener) {
        this.vetoSupport.addVetoableChangeListener(listener);
    }

    public void removeVetoableChangeListener(VetoableChangeListener listener) {
        this.vetoSupport.removeVetoableChangeListener(listener);
    }

    public void addVetoableChangeListener(String name, VetoableChangeListener listener) {
        this.vetoSupport.addVetoableChangeListener(name, listener);
    }

    public void removeVetoableChangeListener(String name, VetoableChangeListener listener) {
        this.vetoSupport.removeVetoableChangeListener(name, listener);
    }

    /**
     * Throws PropertyVetoException if a listener vetoes; before rethrowing, VetoableChangeSupport
     * notifies listeners again with the change reverted.
     */
    public void fireVetoableChange(String name, Object oldValue, Object newValue) throws PropertyVetoException {
        this.vetoSupport.fireVetoableChange(name, oldValue, newValue);
    }

    /**
     * The event form keeps the source and name of the given event.
     */
    public void fireVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        this.vetoSupport.fireVetoableChange(evt);
    }
}
