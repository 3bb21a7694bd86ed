/*
 * A single test that says whether an object is accepted.
 */
package app.util;

public interface ObjectFilter {
    boolean accept(Object object);
}
