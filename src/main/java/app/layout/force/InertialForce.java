/*
 * Keeps a moving node going. It builds a force along the node's current direction with size (1 -
 * damping) × speed × strength and applies it straight to the node; the default strength is 100.
 */
package app.layout.force;

class InertialForce implements StateForce {
   private double strength;

   InertialForce() {
      this(100.0D);
   }

   InertialForce(double strength) {
      this.strength = strength;
   }

   public double getStrength() {
      return this.strength;
   }

   public void setStrength(double strength) {
      this.strength = strength;
   }

   public void apply(MovableNode node, LayoutContext context, MutableVector force) {
      // Stationary nodes, full damping and a zero direction all return early and leave force
      // untouched.
      if (node.getSpeedSquared() == 0.0D) {
         return;
      }

      if (node.getDamping() == 1.0D) {
         return;
      }

      double speed = Math.sqrt(node.getSpeedSquared());
      if (speed == 0.0D) {
         return;
      }

      Vector direction = node.getDirection();
      if (direction.isZero()) {
         return;
      }

      // Example: damping 0.8, speed 3 and strength 100 give a force of length 60. The same vector
      // also stays in the caller's force.
      force.set(direction.getX(), direction.getY(), direction.getZ());
      force.normalize();
      force.scale((1.0D - node.getDamping()) * speed * this.strength);
      node.applyForce(force);
   }
}
