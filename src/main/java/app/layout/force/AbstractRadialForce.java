/*
 * Base for forces that act around a target point within a radius, kept as mutable fields on top of
 * the enabled switch from ToggleBase. Without arguments the target is a new Point3F and the radius
 * is 150.
 */
package app.layout.force;

public abstract class AbstractRadialForce extends ToggleBase {
   protected Vector target;
   protected double radius;
   private static final int DEFAULT_RADIUS = 150;

   protected AbstractRadialForce() {
      this(new Point3F(), DEFAULT_RADIUS);
   }

   protected AbstractRadialForce(Vector target, double radius) {
      this(target, radius, true);
   }

   protected AbstractRadialForce(Vector target, double radius, boolean enabled) {
      super(enabled);
      this.target = target;
      this.radius = radius;
   }

   /**
    * Leaves target null and radius 0, so a subclass that reads target in apply needs setTarget
    * called first.
    */
   protected AbstractRadialForce(boolean enabled) {
      super(enabled);
   }

   public Vector getTarget() {
      return this.target;
   }

   public void setTarget(Vector target) {
      this.target = target;
   }

   public double getRadius() {
      return this.radius;
   }

   public void setRadius(double radius) {
      this.radius = radius;
   }
}
