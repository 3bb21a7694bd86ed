package app.binding;

/**
 * A view (editor or table row) of one Context.
 */
public interface ItemContext extends Item, PropertyChangeSource {
    Context getEditor();

    // Other names callers use for the viewed Context.
    default Context getContext() {
        return getEditor();
    }

    default Context getModel() {
        return getEditor();
    }

    Object getValue();

    void setValue(Object value);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isValueUndefined();

    void setValueUndefined(boolean undefined);
}
