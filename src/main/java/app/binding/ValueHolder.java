package app.binding;

/**
 * A source whose value an editor can adopt.
 */
public interface ValueHolder {
    Object getValue();

    default Object getSourceValue() {
        return getValue();
    }
}
