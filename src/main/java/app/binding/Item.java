package app.binding;

/**
 * A node of the view tree that bindings walk: a view of one option or a container of views.
 */
public interface Item {
}
