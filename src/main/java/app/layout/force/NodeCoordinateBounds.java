/*
 * Horizontal bounds for one node: it reads and writes the node's x. Each low-side contributor
 * raises the minimum to that contributor's maxX plus the trailing spacing. Each high-side
 * contributor lowers the maximum to its minX minus the leading spacing. Contributors are always
 * recorded, but only those accepted by OrganicLayoutStage.affectsBounds move the limits.
 */
package app.layout.force;

final class NodeCoordinateBounds extends AbstractCoordinateBounds {
   final app.layout.spacing.Spacing lowerSource;
   final app.layout.spacing.Spacing upperSource;

   private NodeCoordinateBounds(MovableNode node, int index, app.layout.spacing.Spacing lowerSource, app.layout.spacing.Spacing upperSource) {
      super(node, index);
      this.upperSource = upperSource;
      this.lowerSource = lowerSource;
   }

   NodeCoordinateBounds(MovableNode node, int index, app.layout.spacing.Spacing lowerSource, app.layout.spacing.Spacing upperSource, CoordinateBoundsAccess access) {
      this(node, index, lowerSource, upperSource);
   }

   public double currentValue() {
      return this.getNode().getX();
   }

   public void setValue(double value) {
      this.getNode().setX(value);
   }

   public double getLowerBound() {
      // A missing spacing source counts as zero spacing.
      return this.lowerSource == null ? 0.0D : this.lowerSource.getTrailing();
   }

   public double getUpperBound() {
      return this.upperSource == null ? 0.0D : this.upperSource.getLeading();
   }

   public void addLowerContributor(ForceNode contributor) {
      if (OrganicLayoutStage.affectsBounds(contributor)) {
         // Example: a contributor with maxX 100 and trailing spacing 10 raises the minimum to at
         // least 110. With several contributors, the tightest one wins.
         this.minimum = Math.max(this.minimum, contributor.getMaxX() + this.getLowerBound());
      }

      this.lowerContributors.add(contributor);
   }

   public void addUpperContributor(ForceNode contributor) {
      if (OrganicLayoutStage.affectsBounds(contributor)) {
         this.maximum = Math.min(this.maximum, contributor.getMinX() - this.getUpperBound());
      }

      this.upperContributors.add(contributor);
   }
}
