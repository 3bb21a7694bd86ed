/*
 * Holds a node radius that callers can both read and replace.
 */
package app.layout.force;

interface NodeShape {
    double getRadius();

    void setRadius(double radius);
}
