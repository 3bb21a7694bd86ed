/*
 * Repulsion on one node from the node grid. It finds the grid cell under the node's x and y, then
 * adds pushes from the other nodes in that cell and from nodes in neighbouring cells. Remote cells
 * act through applyToEdges, where oversized cells act node by node and the others act as one
 * weighted centre.
 */
package app.layout.force;

import app.layout.force.grid.GridCell;
import app.layout.force.grid.NodeGrid;

class ClusterForceApplier extends ForceApplier {
   private final AdaptiveMover mover;

   private ClusterForceApplier(AdaptiveMover mover) {
      super(mover, null);
      this.mover = mover;
   }

   protected void applyForce(ForceNode node, LayoutContext context, MutableVector force) {
      Vector position = node.getPosition();
      GraphView view = context.getGraphView();
      NodeGrid grid = NodeGridFeature.getGrid(view);
      GridCell cell = grid.getCell(position.getX(), position.getY());
      this.applyToNodeGroup(node, force, cell, position);
      this.applyToSiblings(node, force, grid, cell, position);
      this.applyToEdges(node, force, grid, cell, position);
   }

   ClusterForceApplier(AdaptiveMover mover, AccessMarker marker) {
      this(mover);
   }
}
