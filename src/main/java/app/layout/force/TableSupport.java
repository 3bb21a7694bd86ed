package app.layout.force;

import app.layout.table.Column;
import app.layout.table.Row;
import app.layout.table.TableBase;

import java.util.Iterator;
import java.util.Map;

/**
 * Lays out a graph's table: its row boundaries are the horizontal order, its column boundaries the
 * vertical one, and row or column i is the gap between boundary i and i+1. Each step, the
 * boundaries make room for the nodes of the rows and columns before them and for their minimum
 * sizes, and every node is kept inside its cell; once more after the last step.
 */
final class TableSupport extends CoordinateOrder implements SizeUpdater, SetupHandler {
    private TableBase table;
    private Row[] rows;
    private Column[] columns;
    private double distance;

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
        AbstractCoordinateBounds[][] orders = {this.horizontal, this.vertical};
        for (int o = 0; o < 2; o++) {
            for (int i = 0; i < orders[o].length; i++) {
                AbstractCoordinateBounds b = orders[o][i];
                b.minimum = -Double.MAX_VALUE;
                b.maximum = Double.MAX_VALUE;
                b.getLowerContributors().clear();
                b.getUpperContributors().clear();
            }
        }
        for (Iterator it = this.constraints.values().iterator(); it.hasNext();) {
            ((NodeConstraint) it.next()).addContributors();
        }
        for (int o = 0; o < 2; o++) {
            for (int i = 0; i < orders[o].length; i++) {
                if (i > 0) {
                    // At least its line's minimum size and insets past the boundary before it.
                    AbstractCoordinateBounds before = orders[o][i - 1];
                    orders[o][i].minimum = Math.max(orders[o][i].minimum, before.currentValue() + before.getUpperBound() + gap(o == 0, i - 1) + orders[o][i].getLowerBound());
                }
                // Only pushed forward; the nodes after a boundary then give way in turn.
                orders[o][i].setValue(Math.max(orders[o][i].currentValue(), orders[o][i].minimum));
            }
        }
        for (Iterator it = this.constraints.values().iterator(); it.hasNext();) {
            ((NodeConstraint) it.next()).keepInside();
        }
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
