/*
 * Keeps neighbours in a CoordinateOrder ordering apart along one axis. For the entries just before
 * and after the node's index, it computes a push away from the neighbour that grows as they get
 * closer than the gap. When the node has reached or passed the neighbour's side, it instead
 * computes a push back of (overlap + gap)^exponent. Each pair's gap is raised to at least 30.
 * apply returns the horizontal total for horizontally bound nodes, otherwise the vertical total.
 */
package app.layout.force;

final class PowerLawForceModel implements ForceModel {
   private static final double MIN_DISTANCE = 30.0D;
   private int exponent;
   private final CoordinateOrder owner;

   PowerLawForceModel(CoordinateOrder owner) {
      this.owner = owner;
      this.exponent = 3;
   }

   public int getExponent() {
      return this.exponent;
   }

   public void setExponent(int exponent) {
      this.exponent = exponent;
   }

   /**
    * after is true for the following neighbour. Example with exponent 3 and distance 30: a
    * neighbour 60 away on the correct side gives (30 / 60)^3 = 0.125 away from it. A node 10 past
    * a following neighbour gives -(10 + 30)^3 = -64000.
    */
   private double forceMagnitude(double value, double neighborValue, double distance, boolean after) {
      boolean flag = LayoutFlags.alternateFlow;
      double delta = value - neighborValue;
      // the node is not on its own side of the neighbour
      boolean crossed = after && delta >= 0.0D || !after && delta <= 0.0D;
      double absDelta = Math.abs(delta);
      // Equal values count as crossed, so the ordinary branch never divides by a zero delta.
      if (crossed) {
         double push = MathUtil.power(absDelta + distance, this.exponent);
         return after ? -push : push;
      } else {
         double factor;
         switch (this.exponent) {
            case 1:
               factor = distance / (absDelta * absDelta);
               if (!flag) {
                  return delta * factor;
               }
            case 2:
               factor = distance * distance / (absDelta * absDelta * absDelta);
               if (!flag) {
                  return delta * factor;
               }
            default:
               factor = MathUtil.power(distance / absDelta, this.exponent) / absDelta;
               return delta * factor;
         }
      }
   }

   private double horizontalForce(ForceNode node) {
      double force = 0.0D;
      // The entry before uses gap index - 1 and the entry after uses gap index, each raised to at
      // least MIN_DISTANCE.
      int index = this.owner.boundsOf(node).getHorizontal().getIndex();
      if (index > 0) {
         force += this.forceMagnitude(node.getX(), CoordinateOrder.horizontalBounds(this.owner)[index - 1].currentValue(), Math.max(MIN_DISTANCE, CoordinateOrder.horizontalGap(this.owner, index - 1)), false);
      }

      if (index + 1 < CoordinateOrder.horizontalBounds(this.owner).length) {
         force += this.forceMagnitude(node.getX(), CoordinateOrder.horizontalBounds(this.owner)[index + 1].currentValue(), Math.max(MIN_DISTANCE, CoordinateOrder.horizontalGap(this.owner, index)), true);
      }

      return force;
   }

   private double verticalForce(ForceNode node) {
      double force = 0.0D;
      int index = this.owner.boundsOf(node).getVertical().getIndex();
      if (index > 0) {
         force += this.forceMagnitude(node.getY(), CoordinateOrder.verticalBounds(this.owner)[index - 1].currentValue(), Math.max(MIN_DISTANCE, CoordinateOrder.verticalGap(this.owner, index - 1)), false);
      }

      if (index + 1 < CoordinateOrder.verticalBounds(this.owner).length) {
         force += this.forceMagnitude(node.getY(), CoordinateOrder.verticalBounds(this.owner)[index + 1].currentValue(), Math.max(MIN_DISTANCE, CoordinateOrder.verticalGap(this.owner, index)), true);
      }

      return force;
   }

   /**
    * Overwrites force instead of adding to it. A node bound in neither direction gets the vector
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
