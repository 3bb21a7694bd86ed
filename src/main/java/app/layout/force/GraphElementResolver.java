/*
 * Maps arbitrary elements onto the nodes and edges of the layouter's current graph view and
 * returns their layout records. getGraph reads the graph from the layouter's view on each call, so
 * results follow whichever view is current and are null while there is none. resolveNode and
 * resolveEdge reject null with a NullPointerException and otherwise ask the MappedGraph for the
 * counterpart. The info and state getters build on them. With LayoutFlags.alternateFlow unset, the
 * state getters skip the mapping for nodes and edges that already belong to the current graph.
 */
package app.layout.force;

import app.table.KeyedTable;

public class GraphElementResolver extends ElementMapper {
   private static final long SEED;

   public GraphElementResolver(ForceLayouter layouter) {
      this.layouter = layouter;
   }

   /**
    * Returns null when the layouter has no view. The cast expects the view's graph to be a
    * MappedGraph and throws ClassCastException otherwise.
    */
   public app.layout.MappedGraph getGraph() {
      GraphView view;
      try {
         view = this.layouter.getGraphView();
         if (view == null) {
            return null;
         }
      } catch (NullPointerException e) {
         throw e;
      }

      return (app.layout.MappedGraph)view.getGraph();
   }

   public app.graph.Node resolveNode(Object element) {
      // derived key, not used further
      long key = SEED ^ 0x59fdb7b62b5cL;

      try {
         if (element == null) {
            throw new NullPointerException("Node must not be null");
         }
      } catch (NullPointerException e) {
         throw e;
      }

      app.layout.MappedGraph graph = this.getGraph();
      // A missing graph gives null rather than an exception, so callers must handle null results.
      return graph != null ? graph.mappedNode(element) : null;
   }

   public app.graph.Edge resolveEdge(Object element) {
      // derived key, not used further
      long key = SEED ^ 0x355a4574d75fL;

      try {
         if (element == null) {
            throw new NullPointerException("Edge must not be null");
         }
      } catch (NullPointerException e) {
         throw e;
      }

      app.layout.MappedGraph graph = this.getGraph();
      return graph != null ? graph.mappedEdge(element) : null;
   }

   /**
    * A null argument throws from resolveNode. A mapped result that is null, or a node no longer in
    * any graph, gives null. A NullPointerException from nodeLayout also becomes null instead of
    * propagating.
    */
   public ForceNode getNodeInfo(app.graph.Node node) {
      node = this.resolveNode(node);

      try {
         try {
            if (node == null || node.getGraph() == null) {
               return null;
            }
         } catch (NullPointerException e) {
            throw e;
         }
      } catch (NullPointerException e) {
         throw e;
      }

      GraphView view = this.layouter.getGraphView();

      try {
         return view.nodeLayout(node);
      } catch (NullPointerException e) {
         return null;
      }
   }

   /**
    * Same steps as getNodeInfo, applied to edges and edgeLayout.
    */
   public EdgeLayout getEdgeInfo(app.graph.Edge edge) {
      edge = this.resolveEdge(edge);

      try {
         try {
            if (edge == null || edge.getGraph() == null) {
               return null;
            }
         } catch (NullPointerException e) {
            throw e;
         }
      } catch (NullPointerException e) {
         throw e;
      }

      GraphView view = this.layouter.getGraphView();

      try {
         return view.edgeLayout(edge);
      } catch (NullPointerException e) {
         return null;
      }
   }

   public EdgeState getEdgeState(MutableGraphView view, Object element) {
      app.graph.Edge edge;
      // Non-edges and edges of another graph go through resolveEdge, which throws on null.
      if (!(element instanceof app.graph.Edge) || ((app.graph.Edge)element).getGraph() != this.getGraph()) {
         try {
            edge = this.resolveEdge(element);
            return view.edgeState(edge);
         } catch (NullPointerException e) {
            throw e;
         }
      } else {
         edge = (app.graph.Edge)element;
         if (!LayoutFlags.alternateFlow) {
            return view.edgeState(edge);
         } else {
            edge = this.resolveEdge(element);
            return view.edgeState(edge);
         }
      }
   }

   public MovableNode getNodeState(MutableGraphView view, Object element) {
      boolean flag = LayoutFlags.alternateFlow;
      app.graph.Node node;
      // Unlike getEdgeState, a null mapping returns null here instead of reaching the view.
      if (element instanceof app.graph.Node && ((app.graph.Node)element).getGraph() == this.getGraph()) {
         node = (app.graph.Node)element;
         if (flag) {
            node = this.resolveNode(element);
         }
      } else {
         node = this.resolveNode(element);
      }

      try {
         if (node == null) {
            return null;
         } else {
            return view.nodeState(node);
         }
      } catch (NullPointerException e) {
         throw e;
      }
   }

   static {
      SEED = KeyedTable.create(3480797204610701567L, -5976228737049569984L, null).update(88918121233502L);
   }
}
