/*
 * Each step, this raises the damping of every node that has a numeric factor under COOL_DOWN_KEY,
 * so the free share (1 - damping) that LayoutNode.move scales by shrinks geometrically. Nodes
 * without a factor, and graphs without the provider, are left unchanged.
 */
package app.layout.force;

import app.graph.DataProvider;
import app.graph.NodeCursor;

/**
 * Each step multiplies what is left of a node's motion by its COOL_DOWN_KEY factor.
 */
class CoolDownStage implements SizeUpdater {
    public void updateSizes(LayoutContext context, LayoutState state) {
        DataProvider factors = state.getGraph().getDataProvider(CoolDownCalculator.COOL_DOWN_KEY);
        if (factors == null) {
            return;
        }
        for (NodeCursor nc = state.getGraph().nodes(); nc.ok(); nc.next()) {
            Object factor = factors.get(nc.node());
            if (factor instanceof Number) {
                LayoutNode node = state.getLayoutNode(nc.node());
                // Example: damping 0.2 and factor 0.5 give 1 - 0.8 * 0.5 = 0.6, so the node keeps
                // 0.4 of its step instead of 0.8.
                node.setDamping(1 - (1 - node.getDamping()) * ((Number) factor).doubleValue());
            }
        }
    }
}
