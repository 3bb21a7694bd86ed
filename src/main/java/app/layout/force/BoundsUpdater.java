package app.layout.force;

/**
 * Recomputes the radius of each non-excluded group node from the spheres of its children.
 */
final class BoundsUpdater implements SizeUpdater {
    private final ForceLayouter outer;

    /**
     * Creates a new BoundsUpdater instance.
     *
     * @param outer the enclosing layouter
     */
    BoundsUpdater(ForceLayouter outer) {

        this.outer = outer;
    }

    
    public void updateSizes(LayoutContext layoutContext, LayoutState layoutState) {
        app.layout.hierarchy.Hierarchy compound = CompoundLayouter.getHierarchy(this.outer);
        // Without a hierarchy there are no groups, so nothing is resized.
        if (compound == null) return;

        for (app.graph.ListCell cell = CompoundLayouter.getGraph(this.outer).firstCell(); cell != null; cell = cell.succ()) {
            app.graph.Node node = (app.graph.Node) cell.getInfo();
            // skip anything that doesn't have children
            if (!compound.hasChildren(node)) continue;

            // don't update excluded nodes
            if (layoutState.getNodeView(node).isExcluded()) continue;

            app.graph.NodeList children = compound.getChildren(node);

            // compute the min and max values of the range
            double minX = Double.MAX_VALUE;
            double minY = Double.MAX_VALUE;
            double minZ = Double.MAX_VALUE;
            double maxX = -Double.MAX_VALUE;
            double maxY = -Double.MAX_VALUE;
            double maxZ = -Double.MAX_VALUE;

            // Only the min and max are kept, so traversal order does not matter.
            for (app.graph.ListCell childCell = children.lastCell(); childCell != null; childCell = childCell.pred()) {
                app.graph.Node child = (app.graph.Node) childCell.getInfo();
                NodeView childView = layoutState.getNodeView(child);
                double x = childView.getX();
                double y = childView.getY();
                double z = childView.getZ();
                double pad = childView.getRadius();

                minX = Math.min(minX, x - pad);
                maxX = Math.max(maxX, x + pad);
                minY = Math.min(minY, y - pad);
                maxY = Math.max(maxY, y + pad);
                minZ = Math.min(minZ, z - pad);
                maxZ = Math.max(maxZ, z + pad);
            }

            // the new radius is half the largest extent of the children, at least 50
            NodeShape shape = layoutState.getShape(node);
            // Half the widest extent across x, y and z, never below 50. Example: children spanning
            // 300 wide give 150.
            double radius = Math.max(50, Math.max(Math.max((maxX - minX) / 2.0, (maxY - minY) / 2.0), (maxZ - minZ) / 2.0));

            // blend the current radius with the new one
            shape.setRadius(shape.getRadius() * 0.4d + radius * 0.6d);

            // The group sits on the middle of its children; the run writes it back as large as their extent.
            LayoutNode group = layoutState.getLayoutNode(node);
            group.setX((minX + maxX) / 2.0);
            group.setY((minY + maxY) / 2.0);
            group.setExtent(radius);
        }
    }
}
