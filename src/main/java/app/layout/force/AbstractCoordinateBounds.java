/*
 * Holds, for one movable node along one axis, an allowed interval from minimum to maximum and the
 * node's index in an ordering. Subclasses choose which coordinate is read and written and how
 * contributing neighbours narrow the interval. The interval starts unbounded at plus and minus
 * Double.MAX_VALUE. isWithinBounds and clamp compare currentValue against it. In the shown
 * subclass, the add contributor methods are what tighten it.
 */
package app.layout.force;

abstract class AbstractCoordinateBounds {
   protected final MovableNode node;
   protected final app.graph.ItemList lowerContributors;
   protected final app.graph.ItemList upperContributors;
   protected double minimum;
   protected double maximum;
   /**
    * Position of this node in the sorted bounds array; the power law force models read the entries
    * at index - 1 and index + 1 as its neighbours.
    */
   protected int index;

   AbstractCoordinateBounds(MovableNode node, int index) {
      this.node = node;
      this.index = index;
      this.minimum = -Double.MAX_VALUE;
      this.lowerContributors = new app.graph.ItemList();
      this.maximum = Double.MAX_VALUE;
      this.upperContributors = new app.graph.ItemList();
   }

   public int getIndex() {
      return this.index;
   }

   public boolean isWithinBounds() {
      double value = this.currentValue();
      return value >= this.minimum && value <= this.maximum;
   }

   public MovableNode getNode() {
      return this.node;
   }

   /**
    * Returns the value pulled into the interval without writing it back. For example, minimum 10,
    * maximum 40 and current 55 give 40. If minimum exceeds maximum, a value below minimum returns
    * minimum because that check comes first.
    */
   public double clamp() {
      double value = this.currentValue();
      if (value < this.minimum) {
         return this.minimum;
      } else {
         return value > this.maximum ? this.maximum : value;
      }
   }

   public abstract double currentValue();

   public abstract void setValue(double value);

   public abstract double getLowerBound();

   public abstract double getUpperBound();

   public app.graph.ItemList getLowerContributors() {
      return this.lowerContributors;
   }

   public app.graph.ItemList getUpperContributors() {
      return this.upperContributors;
   }

   public abstract void addLowerContributor(ForceNode contributor);

   public abstract void addUpperContributor(ForceNode contributor);
}
