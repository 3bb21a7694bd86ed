package app.layout.force;

/**
 * Node tests of the table support.
 */
final class NodeTests {
    static boolean isPinned(LayoutNode node) {
        return node.isFixed();
    }

    // Boundary helpers (bound to one axis) belong to no cell, like excluded nodes.
    static boolean isExcluded(LayoutNode node) {
        return node.isExcluded() || node.isHorizontallyBound() || node.isVerticallyBound();
    }
}
