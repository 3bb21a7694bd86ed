/*
 * Declares an empty interface that implementers need not fill in.
 */
package app.layout.force;

interface LayoutStrategy {
}
