/*
 * Gives Item editors a local value, enabled state and undefined state that are announced as
 * property changes and kept in step with a source Context. commit copies the local state into the
 * context and revert copies it back. With auto-commit on, the protected update methods push each
 * change to the context as it happens. Subclasses hold the actual state and call updateValue,
 * updateEnabled and updateValueUndefined after changing it. Auto-adopt registers the editor as a
 * view on the context, and all listener bookkeeping goes through one ChangeSupport.
 */
package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

/**
 * Base class for implementing Item editors. An editor takes its value,
 * enabled and undefined state from a source context and can commit them
 * back to it.
 *
 */
public abstract class ItemEditorBase implements ItemContext, PropertyChangeSource, ItemEditor {

    /**
     * Property names used in the change events this class fires.
     */
    public static final String enabledProperty = "enabled";

    public static final String valueProperty = "value";

    public static final String valueUndefinedProperty = "valueUndefined";

    public static final String autoCommitProperty = "autoCommit";

    public static final String autoAdoptProperty = "autoAdopt";

    /**
     * Holds every property and vetoable listener, with this editor as the event source.
     */
    final ChangeSupport support;

    /**
     * The context that commit writes to and revert reads from. Every sync method uses it without a
     * null check.
     */
    Context editor;

    private boolean autoCommit;

    private boolean autoAdopt;

    /**
     * Both flags come from properties on the context. Only a Boolean TRUE enables them, so a
     * missing property or the string "true" leaves them off, and no event is fired for these
     * initial values.
     */
    protected ItemEditorBase(Context editor) {
        this.editor = editor;
        support = new ChangeSupport(this);
        autoCommit = Boolean.TRUE.equals(editor.getProperty("ItemEditor.autoCommit"));
        autoAdopt = Boolean.TRUE.equals(editor.getProperty("ItemEditor.autoAdopt"));
        if (autoAdopt) {
            // As a view the option holds weakly, the editor adopts its changes and can still be
            // collected.
            editor.attach(this);
        }
    }

    public Context getEditor() {
        return editor;
    }


    public boolean isAutoCommit() {
        return autoCommit;
    }


    /**
     * Fires only on a real change. Turning auto-commit on does not push the current state, so call
     * commit if the context must catch up.
     */
    public void setAutoCommit(boolean autoCommit) {
        if (this.autoCommit != autoCommit) {
            boolean oldValue = this.autoCommit;
            this.autoCommit = autoCommit;
            firePropertyChange(autoCommitProperty, BooleanUtil.valueOf(oldValue),
                    BooleanUtil.valueOf(this.autoCommit));
        }
    }

    public boolean isAutoAdopt() {
        return autoAdopt;
    }

    /**
     * Keeps the context registration in step with the flag: it attaches on turning on and detaches
     * on turning off, then fires the change. Setting the same value again does nothing, so this
     * method never attaches the editor twice.
     */
    public void setAutoAdopt(boolean autoAdopt) {
        boolean old = this.autoAdopt;
        if (old != autoAdopt) {
            this.autoAdopt = autoAdopt;
            if (autoAdopt) {
                editor.attach(this);
            } else {
                editor.detach(this);
            }
            firePropertyChange(autoAdoptProperty, BooleanUtil.valueOf(old),
                    BooleanUtil.valueOf(autoAdopt));
        }
    }

    /**
     * Writes the editor's value, undefined state and enabled state to the
     * source context.
     */
    public void commit() {
        // When the editor is undefined, the context's value is left as it was and only its
        // undefined flag is set.
        if (isValueUndefined()) {
            editor.setValueUndefined(true);
        } else {
            // The value is written first, so by the time the flag is cleared the context already
            // holds the new value.
            editor.setValue(getValue());
            editor.setValueUndefined(false);
        }
        editor.setEnabled(isEnabled());
    }

    /**
     * Reloads value, undefined state and enabled state from the source
     * context.
     */
    public void revert() {
        // Mirror of commit: an undefined context leaves the editor's own value untouched.
        if (editor.isValueUndefined()) {
            setValueUndefined(true);
        } else {
            setValue(editor.getValue());
            setValueUndefined(false);
        }
        setEnabled(editor.isEnabled());
    }

    /**
     * Works only when the context is a ValueHolder, and it takes the holder's source value rather
     * than its current value. Any other context throws UnsupportedOperationException.
     */
    public void adoptFromSource() {
        if (editor instanceof ValueHolder) {
            setValue(((ValueHolder) editor).getSourceValue());
            return;
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Listeners hear the change before the context is written. With auto-commit off, the context
     * stays unchanged until commit.
     */
    protected void updateValue(Object oldValue, Object newValue) {
        this.firePropertyChange(valueProperty, oldValue, newValue);
        if (this.isAutoCommit()) {
            this.editor.setValue(newValue);
        }
    }

    /**
     * Same order as updateValue: the event fires first, then the context is written only under
     * auto-commit.
     */
    protected void updateEnabled(boolean oldEnabled, boolean enabled) {
        this.firePropertyChange(enabledProperty, BooleanUtil.valueOf(oldEnabled),
                BooleanUtil.valueOf(enabled));
        if (this.isAutoCommit()) {
            this.editor.setEnabled(enabled);
        }
    }


    /**
     * Same pattern for the undefined flag.
     */
    protected void updateValueUndefined(boolean oldValueUndefined,
            boolean valueUndefined) {
        this.firePropertyChange(valueUndefinedProperty,
                BooleanUtil.valueOf(oldValueUndefined),
                BooleanUtil.valueOf(valueUndefined));
        if (this.isAutoCommit()) {
            this.editor.setValueUndefined(valueUndefined);
        }
    }

    /**
     * The listener methods are thin delegates to support.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.support.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName,
            PropertyChangeListener listener) {
        this.support.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(String propertyName,
            PropertyChangeListener listener) {
        this.support.removePropertyChangeListener(propertyName, listener);
    }

    protected void firePropertyChange(String propertyName, Object oldValue,
            Object newValue) {
        this.support.firePropertyChange(propertyName, oldValue, newValue);
    }

    protected void firePropertyChange(PropertyChangeEvent evt) {
        this.support.firePropertyChange(evt);
    }

    public void removeVetoableChangeListener(VetoableChangeListener listener) {
        this.support.removeVetoableChangeListener(listener);
    }

    public void addVetoableChangeListener(VetoableChangeListener listener) {
        this.support.addVetoableChangeListener(listener);
    }

    public void addVetoableChangeListener(String name,
            VetoableChangeListener listener) {
        this.support.addVetoableChangeListener(name, listener);
    }

    public void removeVetoableChangeListener(String name,
            VetoableChangeListener listener) {
        this.support.removeVetoableChangeListener(name, listener);
    }

    /**
     * Vetoable events go through the same support. It throws PropertyVetoException when a listener
     * rejects, and the caller decides whether to keep the old state.
     */
    protected void fireVetoableChange(String propertyName, Object oldValue,
            Object newValue) throws PropertyVetoException {
        this.support.fireVetoableChange(propertyName, oldValue, newValue);
    }

    protected void fireVetoableChange(PropertyChangeEvent evt)
            throws PropertyVetoException {
        this.support.fireVetoableChange(evt);
    }

}
