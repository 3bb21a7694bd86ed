/*
 * Radial force around a target in the x-y plane. A node within radius of the target gets a pull
 * toward it, or a push away when the force is disabled, of size 1 - distance / radius. Nodes
 * farther out get the caller's vector back unchanged. Whenever a force is produced, z is set to 0.
 */
package app.layout.force;

public class RadiusLimitForce extends AbstractRadialForce {
   public RadiusLimitForce() {
   }

   public RadiusLimitForce(Vector target, double radius) {
      super(target, radius);
   }

   public RadiusLimitForce(boolean enabled) {
      super(enabled);
   }

   public RadiusLimitForce(Vector target, double radius, boolean enabled) {
      super(target, radius, enabled);
   }

   public Vector apply(ForceNode node, LayoutContext context, MutableVector force) {
      Vector position = node.getPosition();
      double dx = this.target.getX() - position.getX();
      double dy = this.target.getY() - position.getY();
      double distance;
      double clamped;
      double falloff;
      // With the force enabled the distance is measured from the node's centre; when disabled, the
      // node's radius is subtracted, so the distance runs from its border.
      if (this.enabled) {
         distance = Math.sqrt(dx * dx + dy * dy);
         if (LayoutFlags.alternateFlow) {
            distance = Math.sqrt(dx * dx + dy * dy) - node.getRadius();
         }
      } else {
         distance = Math.sqrt(dx * dx + dy * dy) - node.getRadius();
      }

      // Example: radius 150 and distance 50 give a falloff of 1 - 50 / 150 ≈ 0.67, so the result
      // is the unit direction to the target scaled by 0.67.
      clamped = Math.max(distance, 0.001D);
      if (clamped > this.radius) {
         return force;
      } else if (clamped < 0.001D) {
         return force;
      } else {
         falloff = 1.0D - clamped / this.radius;
         // The direction is the unit vector to the target, over the true distance.
         double length = Math.max(Math.sqrt(dx * dx + dy * dy), 0.001D);
         dx = dx / length * falloff;
         dy = dy / length * falloff;
         force.setX(this.enabled ? dx : -dx);
         force.setY(this.enabled ? dy : -dy);
         force.setZ(0.0D);
         return force;
      }
   }
}
