package app.binding;

import javax.swing.JComponent;

/**
 * A component editor of one Context. Editors call an undefined value highlighted.
 */
public interface ItemEditor extends ItemContext {
    boolean isHighlighted();

    void setHighlighted(boolean highlighted);

    default boolean isValueUndefined() {
        return isHighlighted();
    }

    default void setValueUndefined(boolean undefined) {
        setHighlighted(undefined);
    }

    JComponent getComponent();
}
