/*
 * Spring attraction that pulls a node toward the other end of each of its edges, summing one
 * contribution per edge into a force vector it clears first. Each edge's ideal length and an
 * exponent set the pull. Edges whose ends have the same parent use the base exponent. Edges across
 * different parents scale the ideal length by pathScale and switch to pathExponent. When either
 * end is a group node, an edge between a node and one of its own ancestors adds nothing.
 * Self-loops are skipped.
 */
package app.layout.force;

final class PathSpringForce implements ForceModel {
   private int exponent;
   private int pathExponent;
   private double pathScale;

   PathSpringForce() {
      this.exponent = 1;
      this.pathExponent = 1;
      this.pathScale = 1.0D;
   }

   public int getExponent() {
      return this.exponent;
   }

   public void setExponent(int exponent) {
      this.exponent = exponent;
   }

   public int getPathExponent() {
      return this.pathExponent;
   }

   public void setPathExponent(int pathExponent) {
      this.pathExponent = pathExponent;
   }

   public double getPathScale() {
      return this.pathScale;
   }

   public void setPathScale(double pathScale) {
      this.pathScale = pathScale;
   }

   public Vector apply(ForceNode forceNode, LayoutContext context, MutableVector force) {
      boolean flag = LayoutFlags.alternateFlow;
      app.graph.Node node = forceNode.getNode();
      Vector position = forceNode.getPosition();
      ForceNode parent = forceNode.getParent();
      force.setZero();
      app.graph.EdgeCursor cursor = node.edges();

      while(cursor.isValid()) {
         app.graph.Edge edge = cursor.edge();
         app.graph.Node opposite = edge.opposite(node);
         if (opposite != node) {
            GraphView view = context.getGraphView();
            ForceNode neighbor = view.nodeLayout(opposite);
            double length = view.edgeLayout(edge).getIdealLength();
            int activeExponent = this.exponent;
            ForceNode neighborParent = neighbor.getParent();
            // first and second start as the two parents and are reused below to compare each
            // ancestor against the opposite node.
            ForceNode first = parent;
            ForceNode second = neighborParent;

            forceLoop:
            while(true) {
               if (first != second) {
                  // edges between different parents use the path settings
                  length *= this.pathScale;
                  activeExponent = this.pathExponent;
                  if (forceNode.isGroupNode() || neighbor.isGroupNode()) {
                     // no force between a node and one of its ancestors
                     ForceNode ancestor = neighbor.getParent();
                     while(ancestor != null) {
                        first = ancestor;
                        second = forceNode;
                        if (flag) {
                           continue forceLoop;
                        }

                        if (first == second) {
                           break forceLoop;
                        }

                        ancestor = ancestor.getParent();
                        if (flag) {
                           break;
                        }
                     }

                     // The second walk checks the reverse case, where the neighbour is an ancestor
                     // of this node.
                     ForceNode ownAncestor = parent;
                     do {
                        if (ownAncestor == null) {
                           break;
                        }

                        first = ownAncestor;
                        second = neighbor;
                        if (flag) {
                           continue forceLoop;
                        }

                        if (first == second) {
                           break forceLoop;
                        }

                        ownAncestor = ownAncestor.getParent();
                     } while(!flag);
                  }
               }

               Vector neighborPosition = neighbor.getPosition();
               double dx = neighborPosition.getX() - position.getX();
               double dy = neighborPosition.getY() - position.getY();
               double dz = neighborPosition.getZ() - position.getZ();
               double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
               // Coinciding nodes add nothing, which keeps the general formula from dividing by
               // zero.
               if (distance < 0.001D) {
                  break;
               }

               // A zero ideal length becomes 0.001 so the factor stays finite.
               if (length == 0.0D) {
                  length = 0.001D;
               }

               double factor;
               // Each case gives a pull of size (distance / length)^exponent along the unit
               // direction to the neighbour. Example: distance 200, length 100 and exponent 2 give
               // factor 0.02 and a pull of 4. A cross-parent edge with pathScale 2 and
               // pathExponent 1 instead has length 200 and a pull of 1.
               switch (activeExponent) {
                  case 1:
                     factor = 1.0D / length;
                     if (!flag) {
                        break;
                     }
                  case 2:
                     factor = distance / (length * length);
                     if (!flag) {
                        break;
                     }
                  default:
                     factor = MathUtil.power(distance / length, activeExponent) / distance;
               }

               force.add(dx * factor, dy * factor, dz * factor);
               break;
            }
         }

         cursor.next();
         if (flag) {
            break;
         }
      }

      return force;
   }
}
