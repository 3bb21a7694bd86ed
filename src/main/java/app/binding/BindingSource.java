/*
 * Supplies a value computed from an option model.
 */
package app.binding;

public interface BindingSource {
    Object getValue(ItemModel model);
}
