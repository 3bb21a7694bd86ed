/*
 * Computes a one-axis pull on a node toward its neighbours in a CoordinateOrder ordering. The
 * node's bounds index picks the entries just before and after it in the horizontal or vertical
 * bounds array. Each neighbour adds a force along the coordinate difference whose size is that
 * difference over a distance of at least 300, raised to the exponent. apply writes the horizontal
 * total for horizontally bound nodes, otherwise the vertical total, into the caller's vector.
 */
package app.layout.force;

final class ClampedPowerLawForceModel implements ForceModel {
   private static final double CUTOFF_DISTANCE = 300.0D;
   private int exponent;
   private final CoordinateOrder owner;

   ClampedPowerLawForceModel(CoordinateOrder owner) {
      this.owner = owner;
      this.exponent = 2;
   }

   public int getExponent() {
      return this.exponent;
   }

   public void setExponent(int exponent) {
      this.exponent = exponent;
   }

   /**
    * Returns (|delta| / distance)^exponent pointing toward the neighbour, with distance = max(300,
    * gap); exponents 1 and 2 use closed forms of the same formula. Example: value 0, neighbour
    * 600, gap 100, exponent 2 give distance 300, factor 600 / 90000, and a force of 4.0 toward the
    * neighbour.
    */
   private double forceMagnitude(double value, double neighborValue, double gap) {
      boolean flag = LayoutFlags.alternateFlow;
      double delta = neighborValue - value;
      double absDelta = Math.abs(delta);
      // Neighbours closer than 0.001 contribute nothing, which also keeps the general case from
      // dividing by zero.
      if (absDelta < 0.001D) {
         return 0.0D;
      } else {
         double distance = Math.max(CUTOFF_DISTANCE, gap);
         double factor;
         switch (this.exponent) {
            case 1:
               factor = 1.0D / distance;
               if (!flag) {
                  return factor * delta;
               }
            case 2:
               factor = absDelta / (distance * distance);
               if (!flag) {
                  return factor * delta;
               }
            default:
               factor = MathUtil.power(absDelta / distance, this.exponent) / absDelta;
               return factor * delta;
         }
      }
   }

   private double horizontalForce(ForceNode node) {
      double force = 0.0D;
      // Index 0 has no lower neighbour and the last index has no upper one, so end entries are
      // pulled from one side only. The gap for the pair (i, i + 1) is read at index i.
      int index = this.owner.boundsOf(node).getHorizontal().getIndex();
      if (index > 0) {
         force += this.forceMagnitude(node.getX(), CoordinateOrder.horizontalBounds(this.owner)[index - 1].currentValue(), CoordinateOrder.horizontalGap(this.owner, index - 1));
      }

      if (index + 1 < CoordinateOrder.horizontalBounds(this.owner).length) {
         force += this.forceMagnitude(node.getX(), CoordinateOrder.horizontalBounds(this.owner)[index + 1].currentValue(), CoordinateOrder.horizontalGap(this.owner, index));
      }

      return force;
   }

   private double verticalForce(ForceNode node) {
      double force = 0.0D;
      int index = this.owner.boundsOf(node).getVertical().getIndex();
      if (index > 0) {
         force += this.forceMagnitude(node.getY(), CoordinateOrder.verticalBounds(this.owner)[index - 1].currentValue(), CoordinateOrder.verticalGap(this.owner, index - 1));
      }

      if (index + 1 < CoordinateOrder.verticalBounds(this.owner).length) {
         force += this.forceMagnitude(node.getY(), CoordinateOrder.verticalBounds(this.owner)[index + 1].currentValue(), CoordinateOrder.verticalGap(this.owner, index));
      }

      return force;
   }

   /**
    * Overwrites force rather than adding to it. A node bound in neither direction gets the vector
    * back unchanged.
    */
   public Vector apply(ForceNode node, LayoutContext context, MutableVector force) {
      boolean flag = LayoutFlags.alternateFlow;
      if (node.isHorizontallyBound()) {
         force.set(this.horizontalForce(node), 0.0D, 0.0D);
         if (!flag) {
            return force;
         }
      }

      if (node.isVerticallyBound()) {
         force.set(0.0D, this.verticalForce(node), 0.0D);
      }

      return force;
   }
}
