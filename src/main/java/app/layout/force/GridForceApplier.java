/*
 * Repulsion on one node that combines the other nodes in its own grid cell, each acting
 * individually, with every other cell of the grid acting as one weighted point at its centre. The
 * work per node therefore depends on the number of cells and not on every node in the graph.
 */
package app.layout.force;

import app.layout.force.grid.GridCell;
import app.layout.force.grid.NodeGrid;

class GridForceApplier extends ForceApplier {
   private final AdaptiveMover mover;

   private GridForceApplier(AdaptiveMover mover) {
      super(mover, null);
      this.mover = mover;
   }

   protected void applyForce(ForceNode node, LayoutContext context, MutableVector force) {
      Vector position = node.getPosition();
      GraphView view = context.getGraphView();
      NodeGrid grid = NodeGridFeature.getGrid(view);
      GridCell cell = grid.getCell(position.getX(), position.getY());
      this.applyToNodeGroup(node, force, cell, position);
      this.applyToGrid(node, force, grid, cell, position);
   }

   GridForceApplier(AdaptiveMover mover, AccessMarker marker) {
      this(mover);
   }
}
