/*
 * Shared machinery for grid-based repulsion. apply stores the context's graph view, which nodeOf
 * needs, then hands off to a subclass's applyForce, which picks the node sets or grid cells that
 * push on the node. Every push ends in applyDisplacement, which adds a vector along the offset
 * from the source to the node, so sources repel with strength (scale / clearance)^exponent times a
 * weight. Single nodes act with weight 1 and group nodes are skipped. Whole cells act as one point
 * at their centre with radius 15 and the cell's weight. Contributions accumulate in the caller's
 * vector, which is not cleared here.
 */
package app.layout.force;

import app.layout.force.grid.GridCell;
import app.layout.force.grid.GridEntry;
import app.layout.force.grid.NodeGrid;
import java.util.List;

abstract class ForceApplier {
   private final AdaptiveMover mover;
   protected GraphView graphView;

   private ForceApplier(AdaptiveMover mover) {
      this.mover = mover;
   }

   ForceApplier(AdaptiveMover mover, AccessMarker marker) {
      this(mover);
   }

   /**
    * graphView has to be set before applyForce runs, because nodeOf reads it. Calling the helpers
    * before any apply leaves it null.
    */
   void apply(ForceNode node, LayoutContext context, MutableVector force) {
      this.graphView = context.getGraphView();
      this.applyForce(node, context, force);
   }

   void applyToNodeGroup(ForceNode node, MutableVector force, GridCell cell, Vector position) {
      // Removes the node from a new NodeList built from the cell's nodes, so the node does not
      // push on itself.
      app.graph.NodeList others = new app.graph.NodeList(cell.getNodes().nodes());
      others.remove(node.getNode());
      this.applyToNodes(node, force, others, position);
   }

   void applyToSiblings(ForceNode node, MutableVector force, NodeGrid grid, GridCell cell, Vector position) {
      boolean flag = LayoutFlags.alternateFlow;
      // Each node in the cells around this one acts individually with weight 1.
      List cells = grid.getNeighborCells(cell);
      int index = 0;

      while(index < cells.size()) {
         this.applyToNodes(node, force, ((GridEntry)cells.get(index)).getNodes(), position);
         ++index;
         if (flag) {
            break;
         }
      }

   }

   void applyToNodes(ForceNode node, MutableVector force, List nodes, Vector position) {
      boolean flag = LayoutFlags.alternateFlow;
      int index = 0;

      while(index < nodes.size()) {
         app.graph.Node other = (app.graph.Node)nodes.get(index);
         this.applyFromNode(node, force, position, this.nodeOf(other));
         ++index;
         if (flag) {
            break;
         }
      }

   }

   void applyFromNode(ForceNode node, MutableVector force, Vector position, ForceNode other) {
      if (!other.isGroupNode()) {
         Vector otherPosition = other.getPosition();
         this.applyDisplacement(position.getX() - otherPosition.getX(), position.getY() - otherPosition.getY(), position.getZ() - otherPosition.getZ(), other.getRadius(), 1, node, force);
      }

   }

   /**
    * Dividing by distance turns the offset into a unit direction. Example: distance 10, both radii
    * 2, scale 30, exponent 2, weight 1 give clearance 6 and factor (30 / 6)^2 / 10 = 2.5, so an
    * offset of (6, 8, 0) adds (15, 20, 0). Coinciding positions add nothing.
    */
   void applyDisplacement(double dx, double dy, double dz, double otherRadius, int weight, ForceNode node, MutableVector force) {
      double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
      if (distance != 0.0D) {
         // gap between both borders, kept above zero
         double clearance = Math.max(distance - (node.getRadius() + otherRadius), 0.001D);
         double factor = (double)weight * MathUtil.power(AdaptiveMover.scaleOf(this.mover) / clearance, AdaptiveMover.exponentOf(this.mover)) / distance;
         force.add(dx * factor, dy * factor, dz * factor);
      }
   }

   void applyToLinked(ForceNode node, MutableVector force, NodeGrid grid, GridCell cell, Vector position) {
      boolean flag = LayoutFlags.alternateFlow;
      // Same traversal as applyToSiblings, but over remote cells, with every node acting
      // individually.
      List cells = grid.getRemoteCells(cell);
      int index = 0;

      while(index < cells.size()) {
         this.applyToNodes(node, force, ((GridEntry)cells.get(index)).getNodes(), position);
         ++index;
         if (flag) {
            break;
         }
      }

   }

   void applyToEdges(ForceNode node, MutableVector force, NodeGrid grid, GridCell cell, Vector position) {
      boolean flag = LayoutFlags.alternateFlow;
      List cells = grid.getRemoteCells(cell);
      int index = 0;

      while(index < cells.size()) {
         GridEntry entry = (GridEntry)cells.get(index);
         // large cells act node by node, the others as one weighted point
         if (entry.getExtent() > entry.getExtentLimit()) {
            this.applyToNodes(node, force, entry.getNodes(), position);
            if (flag) {
               this.applyToCell(node, force, entry, position);
            }
         } else {
            this.applyToCell(node, force, entry, position);
         }

         ++index;
         if (flag) {
            break;
         }
      }

   }

   private void applyToCell(ForceNode node, MutableVector force, GridEntry entry, Vector position) {
      int weight = entry.getWeight();
      if (weight != 0) {
         double centerX = entry.getCenterX();
         double centerY = entry.getCenterY();
         double centerZ = entry.getCenterZ();
         // Each cell is treated as a node of radius 15 at its centre, so the clearance is measured
         // from that fixed border. Cells with weight 0 are skipped.
         double cellRadius = 15.0D;
         this.applyDisplacement(position.getX() - centerX, position.getY() - centerY, position.getZ() - centerZ, cellRadius, weight, node, force);
      }
   }

   /**
    * Walks every row and column and treats each cell except the node's own as one weighted point.
    * The own cell's nodes are handled separately by applyToNodeGroup.
    */
   void applyToGrid(ForceNode node, MutableVector force, NodeGrid grid, GridCell cell, Vector position) {
      boolean flag = LayoutFlags.alternateFlow;
      GridCell[][] rows = grid.getCells();
      int row = 0;

      while(row < rows.length) {
         GridCell[] cells = rows[row];
         int column = 0;

         while(true) {
            if (column < cells.length) {
               GridEntry entry = (GridEntry)cells[column];
               if (flag) {
                  break;
               }

               // Identity comparison, so only the exact cell object under the node is skipped.
               if (entry != cell) {
                  this.applyToCell(node, force, entry, position);
               }

               ++column;
               if (!flag) {
                  continue;
               }
            }

            ++row;
            break;
         }

         if (flag) {
            return;
         }
      }

   }

   ForceNode nodeOf(app.graph.Node node) {
      return this.graphView.nodeLayout(node);
   }

   protected abstract void applyForce(ForceNode node, LayoutContext context, MutableVector force);
}
