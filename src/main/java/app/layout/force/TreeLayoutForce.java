/*
 * Repulsion from the nodes within maxDepth hops of a given node, reached by breadth-first search
 * over neighbours. Each reached node pushes the start node away from itself. The strength is width
 * over surface gap raised to mode, times decayFactor to the power depth - 1. Visited and depth
 * arrays are allocated on each call and indexed by Node.index(), so indices must be below the
 * view's node count.
 */
package app.layout.force;

import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;

class TreeLayoutForce implements ForceTerm {
    /**
     * The default 0.5 halves the push per extra hop: depth 1 counts fully, depth 2 counts half,
     * depth 3 a quarter.
     */
    private double decayFactor = 0.5;
    private int mode = 2;
    /**
     * The default of 1 limits the push to direct neighbours.
     */
    private int maxDepth = 1;

    public int getMaxDepth() {
        return this.maxDepth;
    }

    public void setMaxDepth(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public double getDecayFactor() {
        return this.decayFactor;
    }

    public void setDecayFactor(double decayFactor) {
        this.decayFactor = decayFactor;
    }

    public TreeLayoutForce() {
    }

    @Override
    public Vector evaluate(NodeInfo info, LayoutContext context, MutableVector result) {
        boolean bl = LayoutFlags.alternateFlow;
        GraphView view = context.getGraphView();
        boolean[] visited = new boolean[view.nodeCount()];
        int[] depths = new int[view.nodeCount()];
        Vector position = info.getPosition();
        Node start = info.getNode();
        NodeList queue = new NodeList();
        // Result is cleared, so any value the caller put there is discarded.
        result.clear();
        // The start node is visited at depth 0 and skipped at the depth check, so it never acts
        // on itself.
        visited[start.index()] = true;
        depths[start.index()] = 0;
        Node current = start;
        MutableVector delta = new SimpleVector();
        while (current != null) {
            int depth = depths[current.index()];
            if (depth != 0) {
                Vector other = view.getNodeInfo(current).getPosition();
                position.subtract(other, delta);
                // Touching or overlapping nodes get a gap of 0.001 to keep the division finite.
                double gap = Math.max(position.distanceTo(other) - (info.getRadius() + view.getNodeInfo(current).getRadius()), 0.001);
                double width = context.getLayoutWidth();
                // Scaling by 1 / gap rather than 1 / distance leaves delta with length distance /
                // gap. That length is 1 only when both radii are zero.
                delta.scale(1.0 / gap);
                double strength;
                switch (this.mode) {
                    case 1: {
                        strength = width / gap;
                        if (!bl) break;
                    }
                    case 2: {
                        // Width 100 and gap 50 give strength 4. At depth 2 with decay 0.5 it
                        // becomes 2, still multiplied by delta's length.
                        strength = width * width / (gap * gap);
                        if (!bl) break;
                    }
                    default: {
                        strength = MathUtil.power(width / gap, this.mode);
                    }
                }
                delta.scale(strength * MathUtil.power(this.decayFactor, depth - 1));
                result.addVector(delta);
            }
            boolean bl2;
            search: {
                // Neighbours of a node already at maxDepth are not queued, which bounds the
                // search. Nodes are marked visited when queued, so each is queued at most once.
                if (depth < this.maxDepth) {
                    NodeCursor neighbors = current.neighbors();
                    do {
                        if (!neighbors.ok()) break;
                        Node neighbor = neighbors.node();
                        bl2 = visited[neighbor.index()];
                        if (bl) break search;
                        if (!bl2) {
                            visited[neighbor.index()] = true;
                            depths[neighbor.index()] = depth + 1;
                            queue.append(neighbor);
                        }
                        neighbors.next();
                    } while (!bl);
                }
                // The search ends when no queued node remains.
                bl2 = queue.isEmpty();
            }
            if (bl2) break;
            current = queue.pop();
            if (bl) break;
        }
        return result;
    }
}
