/*
 * Orders NodeInfo objects by Y when built for rows and by X otherwise, so nodes can be sorted
 * along one axis.
 */
package app.layout.force;

import app.util.Comparisons;

import java.util.Comparator;

class CoordinateComparator implements Comparator {
    private final boolean assignRows;
    private final LaneAssigner owner;

    CoordinateComparator(LaneAssigner owner, boolean assignRows) {
        this.owner = owner;
        this.assignRows = assignRows;
    }

    public int compare(Object a, Object b) {
        // Both arguments must be NodeInfo, or the casts throw ClassCastException.
        NodeInfo first = (NodeInfo)a;
        NodeInfo second = (NodeInfo)b;
        return this.assignRows ? Comparisons.compare(first.getY(), second.getY()) : Comparisons.compare(first.getX(), second.getX());
    }
}
