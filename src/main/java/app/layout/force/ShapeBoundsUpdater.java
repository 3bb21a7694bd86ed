/*
 * Links a table layout into the force layout through three phases that must run in order: prepare,
 * setUp, restore. prepare finds the graph's table, indexes its rows and columns by their own
 * index, and adds one helper node per row boundary and per column boundary. setUp locks each
 * helper to one axis, wraps it in a boundary between its neighbouring rows or columns, and records
 * constraints and pinned flags. restore turns boundary coordinates back into row and column
 * positions and sizes, removes the helpers, stretches the outer rows and columns around the
 * content, and clears the shared state.
 */
package app.layout.force;

import app.graph.Cursor;
import app.graph.DataProvider;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.layout.BoundsCalculator;
import app.layout.LayoutGraph;
import app.layout.table.Cell;
import app.layout.table.Column;
import app.layout.table.Row;
import app.layout.table.TableBase;
import app.util.Maps;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;

final class ShapeBoundsUpdater implements SetupHandler, GraphPreparer {
    /**
     * Helper nodes at row boundaries, one more than the row count. They are created in prepare and
     * removed and nulled in restore.
     */
    private Node[] rowHandles;
    /**
     * Helper nodes at column boundaries, one more than the column count, with the same lifetime as
     * rowHandles.
     */
    private Node[] columnHandles;
    private final TableSupport owner;
    private boolean anyPinned;
    /**
     * Per-node pinned flags written in setUp. restore only drops the reference.
     */
    private NodeMap pinnedFlags;

    ShapeBoundsUpdater(TableSupport support) {
        this.owner = support;
    }

    public void restore(LayoutGraph graph) {
        boolean bl = LayoutFlags.alternateFlow;
        // Without a table, prepare created no arrays or helpers, so there is nothing to undo.
        if (TableSupport.getTable(this.owner) == null) {
            return;
        }
        int n = 0;
        int rowComparison;
        while (true) {
            if (n < TableSupport.getRows(this.owner).length) {
                Row row = TableSupport.getRows(this.owner)[n];
                // Row n spans from boundary n to boundary n + 1. A negative span is stored as size
                // 0.
                row.setComputedPosition(TableSupport.getRowBoundaries(this.owner)[n].getCoordinate());
                double size = TableSupport.getRowBoundaries(this.owner)[n + 1].getCoordinate() - TableSupport.getRowBoundaries(this.owner)[n].getCoordinate();
                row.setComputedSize(Math.max(0.0, size));
                double minimum = row.getMinimumSize();
                // rowComparison is -1 when the row came out smaller than its minimum size.
                rowComparison = size < minimum ? -1 : (size == minimum ? 0 : 1);
                if (bl) break;
                // Boundaries at 0 and 30 with minimum 40 and maximum 100 move boundary n + 1 to 40
                // and set the size to 40. The next row then reads its start from that moved
                // boundary.
                if (rowComparison < 0) {
                    double end = TableSupport.getRowBoundaries(this.owner)[n].getCoordinate() + row.getMinimumSize();
                    // If the minimum would reach the next boundary's maximum, nothing moves and
                    // the row keeps its short size.
                    if (end < TableSupport.getRowBoundaries(this.owner)[n + 1].maximum) {
                        TableSupport.getRowBoundaries(this.owner)[n + 1].setCoordinate(end);
                        row.setComputedSize(Math.max(0.0, row.getMinimumSize()));
                    }
                }
                ++n;
                continue;
            }
            rowComparison = 0;
            break;
        }
        // On normal exit rowComparison was set to 0, so the column pass starts at index 0.
        int k = rowComparison;
        int columnComparison;
        while (true) {
            if (k < TableSupport.getColumns(this.owner).length) {
                Column column = TableSupport.getColumns(this.owner)[k];
                column.setComputedPosition(TableSupport.getColumnBoundaries(this.owner)[k].getCoordinate());
                double size = TableSupport.getColumnBoundaries(this.owner)[k + 1].getCoordinate() - TableSupport.getColumnBoundaries(this.owner)[k].getCoordinate();
                column.setComputedSize(Math.max(0.0, size));
                double minimum = column.getMinimumSize();
                columnComparison = size < minimum ? -1 : (size == minimum ? 0 : 1);
                if (bl) break;
                // This is the same minimum-size correction as for rows, applied along the column
                // boundaries.
                if (columnComparison < 0) {
                    double end = TableSupport.getColumnBoundaries(this.owner)[k].getCoordinate() + column.getMinimumSize();
                    if (end < TableSupport.getColumnBoundaries(this.owner)[k + 1].maximum) {
                        TableSupport.getColumnBoundaries(this.owner)[k + 1].setCoordinate(end);
                        column.setComputedSize(Math.max(0.0, column.getMinimumSize()));
                    }
                }
                ++k;
                continue;
            }
            columnComparison = 0;
            break;
        }
        int i = columnComparison;
        while (true) {
            // Helpers are removed before the bounds are computed, so the bounds below cover only
            // the remaining nodes.
            if (i < this.rowHandles.length) {
                graph.removeNode(this.rowHandles[i]);
                ++i;
                if (bl) break;
                continue;
            }
            i = 0;
            break;
        }
        LayoutGraph target;
        while (true) {
            if (i < this.columnHandles.length) {
                target = graph;
                if (bl) break;
                target.removeNode(this.columnHandles[i]);
                ++i;
                continue;
            }
            target = graph;
            break;
        }
        Rectangle2D bounds = BoundsCalculator.calculate(target, graph.nodes(), graph.edges(), true);
        // The first row grows backward to start at or before the content's min X less its leading
        // inset, and its end stays put. Row 0..50, minX 20, inset 30, minimum 10: position
        // min(-10, 40) = -10, size 60.
        Row row = TableSupport.getRows(this.owner)[0];
        double rowEnd = row.getComputedPosition() + row.getComputedSize();
        double rowStart = Math.min(bounds.getMinX() - row.getLeadingInset(), rowEnd - row.getMinimumSize());
        row.setComputedPosition(rowStart);
        row.setComputedSize(Math.max(0.0, rowEnd - rowStart));
        // Rows are fitted to the X extent and columns to the Y extent. With a single row this is
        // the same row, and its size is recomputed from the start set just above. Position 100,
        // minimum 20, max X 150, trailing inset 10: size max(20, 60) = 60.
        Row lastRow = TableSupport.getRows(this.owner)[TableSupport.getRows(this.owner).length - 1];
        lastRow.setComputedSize(Math.max(lastRow.getMinimumSize(), bounds.getMaxX() + lastRow.getTrailingInset() - lastRow.getComputedPosition()));
        // The first column is moved back the same way along Y, keeping its end fixed.
        Column column = TableSupport.getColumns(this.owner)[0];
        double columnEnd = column.getComputedPosition() + column.getComputedSize();
        double columnStart = Math.min(bounds.getMinY() - column.getLeadingInset(), columnEnd - column.getMinimumSize());
        column.setComputedPosition(columnStart);
        column.setComputedSize(Math.max(0.0, columnEnd - columnStart));
        Column lastColumn = TableSupport.getColumns(this.owner)[TableSupport.getColumns(this.owner).length - 1];
        lastColumn.setComputedSize(Math.max(lastColumn.getMinimumSize(), bounds.getMaxY() + lastColumn.getTrailingInset() - lastColumn.getComputedPosition()));
        // anyPinned is true when any node was found pinned during setUp.
        ResultWriter.write(graph, this.anyPinned, null, null);
        // With the table nulled, a further restore returns at the first check until prepare runs
        // again.
        this.rowHandles = null;
        this.columnHandles = null;
        TableSupport.setRows(this.owner, null);
        TableSupport.setColumns(this.owner, null);
        TableSupport.setRowBoundaries(this.owner, null);
        TableSupport.setColumnBoundaries(this.owner, null);
        TableSupport.setTable(this.owner, null);
        this.pinnedFlags = null;
        this.anyPinned = false;
    }

    // Collects the table's rows and columns and creates one helper node per boundary.
    public void prepare(LayoutGraph graph) {
        boolean bl = LayoutFlags.alternateFlow;
        // The table is looked up again on each prepare. Without one, no arrays or helpers are
        // created.
        TableSupport.setTable(this.owner, TableBase.getTable(graph));
        if (TableSupport.getTable(this.owner) == null) {
            return;
        }
        int rowCount = TableSupport.getTable(this.owner).getRows().size();
        TableSupport.setRows(this.owner, new Row[rowCount]);
        Cursor cursor = TableSupport.getTable(this.owner).getRows().cursor();
        while (cursor.ok()) {
            Row row = (Row) cursor.current();
            if (bl) break;
            // Rows are stored by their own index. An index outside 0..rowCount-1 throws
            // ArrayIndexOutOfBoundsException, and a repeated index leaves another slot null.
            TableSupport.getRows(this.owner)[row.getIndex()] = row;
            cursor.next();
        }
        int columnCount = TableSupport.getTable(this.owner).getColumns().size();
        TableSupport.setColumns(this.owner, new Column[columnCount]);
        Cursor columnCursor = TableSupport.getTable(this.owner).getColumns().cursor();
        while (true) {
            if (columnCursor.ok()) {
                Column column = (Column) columnCursor.current();
                TableSupport.getColumns(this.owner)[column.getIndex()] = column;
                columnCursor.next();
                if (bl) break;
                continue;
            }
            // Three rows give four handles: one before the first row, one between each pair, and
            // one after the last.
            this.rowHandles = new Node[rowCount + 1];
            break;
        }
        int i = 0;
        while (true) {
            if (i < this.rowHandles.length) {
                // Helpers are added to the graph itself, so they must be removed in restore.
                this.rowHandles[i] = graph.createNode();
                ++i;
                if (bl) break;
                continue;
            }
            this.columnHandles = new Node[columnCount + 1];
            break;
        }
        int j = 0;
        while (j < this.columnHandles.length) {
            this.columnHandles[j] = graph.createNode();
            ++j;
            if (bl) break;
        }
    }

    public void setUp(LayoutContext context, LayoutData data) {
        boolean bl = LayoutFlags.alternateFlow;
        // This is skipped when prepare found no table. Otherwise it needs the handle arrays that
        // prepare filled.
        if (TableSupport.getTable(this.owner) == null) {
            return;
        }
        // Each setup starts a new constraint map, keyed by layout node.
        TableSupport.setConstraints(this.owner, new HashMap());
        TableSupport.setRowBoundaries(this.owner, new RowBoundary[this.rowHandles.length]);
        int n = 0;
        while (true) {
            if (n < this.rowHandles.length) {
                LayoutNode node = data.getLayoutNode(this.rowHandles[n]);
                node.lockVertical();
                // Boundary n lies between row n - 1 and row n. The first boundary passes index -1
                // and the last passes the row count.
                RowBoundary boundary = new RowBoundary(node, n, TableSupport.rowAt(this.owner, n - 1), TableSupport.rowAt(this.owner, n), null);
                TableSupport.getRowBoundaries(this.owner)[n] = boundary;
                // The helper's constraint uses its boundary in both slots.
                TableSupport.getConstraints(this.owner).put(node, new NodeConstraint(this.owner, node, boundary, boundary));
                ++n;
                if (bl) break;
                continue;
            }
            TableSupport.setColumnBoundaries(this.owner, new ColumnBoundary[this.columnHandles.length]);
            break;
        }
        int k = 0;
        while (true) {
            if (k < this.columnHandles.length) {
                LayoutNode node = data.getLayoutNode(this.columnHandles[k]);
                node.lockHorizontal();
                // Column boundary k lies between column k - 1 and column k, built in the same way
                // as the row boundaries.
                ColumnBoundary boundary = new ColumnBoundary(node, k, TableSupport.columnAt(this.owner, k - 1), TableSupport.columnAt(this.owner, k), null);
                TableSupport.getColumnBoundaries(this.owner)[k] = boundary;
                TableSupport.getConstraints(this.owner).put(node, new NodeConstraint(this.owner, node, boundary, boundary));
                ++k;
                if (bl) break;
                continue;
            }
            TableSupport.setDistance(this.owner, 0.0);
            break;
        }
        LayoutGraph graph = data.getGraph();
        // Cells are read from this provider without a null check, so it must be present whenever
        // the graph has a table.
        DataProvider cells = graph.getDataProvider(TableBase.TABLE_KEY);
        this.pinnedFlags = Maps.createNodeMap();
        NodeCursor nodes = graph.nodes();
        while (nodes.ok()) {
            Node node = nodes.node();
            LayoutNode layoutNode = data.getLayoutNode(node);
            boolean pinned = NodeTests.isPinned(layoutNode);
            this.pinnedFlags.setBool(node, pinned);
            // Once any node is pinned, anyPinned stays true.
            this.anyPinned = this.anyPinned || pinned;
            // Excluded nodes still get a pinned flag but no cell constraint.
            if (!NodeTests.isExcluded(layoutNode)) {
                Cell cell = (Cell) cells.get(node);
                TableSupport.getConstraints(this.owner).put(layoutNode, new NodeConstraint(this.owner, layoutNode, cell));
            }
            nodes.next();
            if (bl) break;
        }
    }
}
