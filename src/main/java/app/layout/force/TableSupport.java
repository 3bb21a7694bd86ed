package app.layout.force;

import app.graph.NodeCursor;
import app.layout.table.Column;
import app.layout.table.Row;
import app.layout.table.TableBase;

import java.util.Iterator;
import java.util.Map;

/**
 * Lays out a graph's table: its row boundaries are the horizontal order, its column boundaries the
 * vertical one, and row or column i is the gap between boundary i and i+1. Each step, the
 * boundaries make room for the nodes of the rows and columns on both sides and for their minimum
 * sizes, and every node is kept inside its cell; once more after the last step.
 */
final class TableSupport extends CoordinateOrder implements SizeUpdater, SetupHandler {
    private TableBase table;
    private Row[] rows;
    private Column[] columns;
    private double distance;
    // the graph's centre at the first step
    private double[] centre;

    TableSupport(ForceLayouter layouter) {
        super(layouter);
        ShapeBoundsUpdater updater = new ShapeBoundsUpdater(this);
        layouter.addPreparer(updater);
        layouter.addInitializer(updater);
        layouter.addStage(this);
        layouter.addFinalizer(this);
    }

    double gap(boolean horizontal, int i) {
        return horizontal ? this.rows[i].getMinimumSize() : this.columns[i].getMinimumSize();
    }

    public void setUp(LayoutContext context, LayoutData data) {
        updateSizes(context, (LayoutState) data);
    }

    public void updateSizes(LayoutContext context, LayoutState state) {
        if (this.horizontal == null) {
            return;
        }
        if (context.getIteration() == 0) {
            this.centre = centre(state);
        }
        AbstractCoordinateBounds[][] orders = {this.horizontal, this.vertical};
        for (int axis = 0; axis < 2; axis++) {
            for (int i = 0; i < orders[axis].length; i++) {
                AbstractCoordinateBounds b = orders[axis][i];
                b.minimum = -Double.MAX_VALUE;
                b.maximum = Double.MAX_VALUE;
                b.getLowerContributors().clear();
                b.getUpperContributors().clear();
            }
        }
        for (Iterator it = this.constraints.values().iterator(); it.hasNext();) {
            ((NodeConstraint) it.next()).addContributors();
        }
        for (int axis = 0; axis < 2; axis++) {
            AbstractCoordinateBounds[] order = orders[axis];
            double[] forward = new double[order.length];
            double[] backward = new double[order.length];
            for (int i = 0; i < order.length; i++) {
                // Between the nodes around it where they leave room, else past the nodes before it,
                // and at least its line's minimum size and insets past the boundary before it.
                forward[i] = Math.max(order[i].clamp(), order[i].minimum);
                if (i > 0) {
                    forward[i] = Math.max(forward[i], forward[i - 1] + order[i - 1].getUpperBound() + gap(axis == 0, i - 1) + order[i].getLowerBound());
                }
            }
            for (int i = order.length - 1; i >= 0; i--) {
                // The same from the other end.
                backward[i] = Math.min(order[i].clamp(), order[i].maximum);
                if (i + 1 < order.length) {
                    backward[i] = Math.min(backward[i], backward[i + 1] - order[i + 1].getLowerBound() - gap(axis == 0, i) - order[i].getUpperBound());
                }
            }
            // Halfway between both, so that a push from one side is met by the push from the other
            // and the table is not carried along; the nodes then give way.
            for (int i = 0; i < order.length; i++) {
                order[i].setValue((forward[i] + backward[i]) / 2);
            }
        }
        for (Iterator it = this.constraints.values().iterator(); it.hasNext();) {
            ((NodeConstraint) it.next()).keepInside();
        }
        // Capped steps against the boundaries would still carry the graph along, so it keeps the
        // centre it started with, as the forces between its nodes keep it without a table.
        double[] centre = centre(state);
        for (NodeCursor nc = state.getGraph().nodes(); nc.ok(); nc.next()) {
            LayoutNode node = state.getLayoutNode(nc.node());
            node.setX(node.getX() + this.centre[0] - centre[0]);
            node.setY(node.getY() + this.centre[1] - centre[1]);
        }
    }

    // The mean position of the graph's nodes, the boundaries' helpers left out.
    private static double[] centre(LayoutState state) {
        double[] sum = new double[3];
        for (NodeCursor nc = state.getGraph().nodes(); nc.ok(); nc.next()) {
            LayoutNode node = state.getLayoutNode(nc.node());
            if (!NodeTests.isExcluded(node)) {
                sum[0] += node.getX();
                sum[1] += node.getY();
                sum[2]++;
            }
        }
        return new double[] {sum[0] / Math.max(1, sum[2]), sum[1] / Math.max(1, sum[2])};
    }

    static TableBase getTable(TableSupport ts) {
        return ts.table;
    }

    static void setTable(TableSupport ts, TableBase table) {
        ts.table = table;
    }

    static Row[] getRows(TableSupport ts) {
        return ts.rows;
    }

    static void setRows(TableSupport ts, Row[] rows) {
        ts.rows = rows;
    }

    static Column[] getColumns(TableSupport ts) {
        return ts.columns;
    }

    static void setColumns(TableSupport ts, Column[] columns) {
        ts.columns = columns;
    }

    static RowBoundary[] getRowBoundaries(TableSupport ts) {
        return (RowBoundary[]) ts.horizontal;
    }

    static void setRowBoundaries(TableSupport ts, RowBoundary[] boundaries) {
        ts.horizontal = boundaries;
    }

    static ColumnBoundary[] getColumnBoundaries(TableSupport ts) {
        return (ColumnBoundary[]) ts.vertical;
    }

    static void setColumnBoundaries(TableSupport ts, ColumnBoundary[] boundaries) {
        ts.vertical = boundaries;
    }

    static Map getConstraints(TableSupport ts) {
        return ts.constraints;
    }

    static void setConstraints(TableSupport ts, Map constraints) {
        ts.constraints = constraints;
    }

    static void setDistance(TableSupport ts, double distance) {
        ts.distance = distance;
    }

    // null before the first and after the last row
    static Row rowAt(TableSupport ts, int i) {
        return i < 0 || i >= ts.rows.length ? null : ts.rows[i];
    }

    static Column columnAt(TableSupport ts, int i) {
        return i < 0 || i >= ts.columns.length ? null : ts.columns[i];
    }
}
