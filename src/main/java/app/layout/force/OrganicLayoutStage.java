package app.layout.force;

/**
 * Tests shared by the layout stages.
 */
final class OrganicLayoutStage {
    // Excluded nodes take no part in the layout, so they narrow no bounds.
    static boolean affectsBounds(ForceNode node) {
        return !((NodeView) node).isExcluded();
    }
}
