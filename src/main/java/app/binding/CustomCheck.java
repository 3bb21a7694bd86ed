/*
 * Callback that accepts or refuses one value by returning true or false.
 */
package app.binding;

public interface CustomCheck {
    boolean check(Object value);
}
