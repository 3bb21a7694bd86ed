/*
 * Converts one value into another through a single adapt call.
 */
package app.binding;

public interface ValueAdapter {
    Object adapt(Object value);
}
