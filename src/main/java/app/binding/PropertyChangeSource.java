/*
 * Lets listeners subscribe to property changes, either for every property or for one named
 * property. ItemEditorBase implements it by delegating to its change support.
 */
package app.binding;

import java.beans.PropertyChangeListener;

/**
 * Support interface for property change.
 *
 */
public interface PropertyChangeSource {

    public abstract void addPropertyChangeListener(
            PropertyChangeListener listener);

    public abstract void removePropertyChangeListener(
            PropertyChangeListener listener);

    public void addPropertyChangeListener(String name,
            PropertyChangeListener listener);

    public void removePropertyChangeListener(String name,
            PropertyChangeListener listener);
}
