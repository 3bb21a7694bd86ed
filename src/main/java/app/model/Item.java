/*
 * Declares an empty interface; QueryResolver reads values from it.
 */
package app.model;

public interface Item {
}
