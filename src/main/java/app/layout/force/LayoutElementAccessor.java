/*
 * Element mapper that treats the element as the graph node or edge itself, so a non-null element
 * of another type throws ClassCastException.
 */
package app.layout.force;

public class LayoutElementAccessor extends ElementMapper {
   public MovableNode getNodeState(MutableGraphView view, Object element) {
      return view.nodeState((app.graph.Node)element);
   }

   public EdgeState getEdgeState(MutableGraphView view, Object element) {
      return view.edgeState((app.graph.Edge)element);
   }
}
