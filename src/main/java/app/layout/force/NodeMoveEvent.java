/*
 * Event fired from a MutableGraphView about one node. It keeps the view, the node, three
 * coordinates and three deltas exactly as the caller passes them, and none of them can change
 * afterwards.
 */
package app.layout.force;

import java.util.EventObject;

public class NodeMoveEvent extends EventObject {
   private final GraphView layout;
   private final ForceNode node;
   private final double x;
   private final double y;
   private final double z;
   private final double dx;
   private final double dy;
   private final double dz;

   public NodeMoveEvent(MutableGraphView source, ForceNode node, double x, double y, double z, double dx, double dy, double dz) {
      super(source);
      // The view is also kept with its GraphView type, so getLayout needs no cast from getSource's
      // Object.
      this.layout = source;
      this.node = node;
      this.x = x;
      this.y = y;
      this.z = z;
      this.dx = dx;
      this.dy = dy;
      this.dz = dz;
   }

   public GraphView getLayout() {
      return this.layout;
   }

   public ForceNode getNode() {
      return this.node;
   }

   public double getDx() {
      return this.dx;
   }

   public double getDy() {
      return this.dy;
   }

   public double getDz() {
      return this.dz;
   }

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }

   public double getZ() {
      return this.z;
   }
}
