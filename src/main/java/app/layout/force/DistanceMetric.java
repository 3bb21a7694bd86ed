/*
 * Contract for measuring one number for a node within a layout context.
 */
package app.layout.force;

interface DistanceMetric {
    public double measure(NodeInfo info, LayoutContext context);
}
