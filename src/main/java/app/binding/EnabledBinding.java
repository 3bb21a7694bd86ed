/*
 * Mirrors a Boolean property change onto a Swing component's enabled state. The event's new value
 * must be a non-null Boolean, or the cast or unboxing fails.
 */
package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

final class EnabledBinding implements PropertyChangeListener {
    private final JComponent component;

    public EnabledBinding(JComponent component) {
        this.component = component;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        component.setEnabled(((Boolean) evt.getNewValue()).booleanValue());
    }
}
