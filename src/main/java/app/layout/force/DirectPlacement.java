/*
 * Force term equal to the vector from a node's position to the graph view's center.
 */
package app.layout.force;

public class DirectPlacement implements ForceTerm {
    @Override
    public Vector evaluate(NodeInfo info, LayoutContext context, MutableVector result) {
        context.getGraphView().getCenter().subtract(info.getPosition(), result);
        return result;
    }
}
