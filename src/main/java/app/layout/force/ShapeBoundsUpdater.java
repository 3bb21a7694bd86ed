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

/**
 * Maps a table onto the force layout: one helper node per row and column boundary. After the run,
 * the boundary coordinates are written back as row and column positions and sizes.
 */
final class ShapeBoundsUpdater implements SetupHandler, GraphPreparer {
    private Node[] rowHandles;
    private Node[] columnHandles;
    private final TableSupport owner;
    private boolean changed;
    private NodeMap layoutCache;

    ShapeBoundsUpdater(TableSupport support) {
        this.owner = support;
    }

    /**
     * Must follow prepare and setUp on the same graph. It writes boundaries back to rows and
     * columns, removes the helper nodes, and widens the outer rows and columns to enclose the
     * layout. It then clears all per-run state, so a second call returns at the table check.
     */
    public void restore(LayoutGraph graph) {
        boolean bl = LayoutFlags.alternateFlow;
        if (TableSupport.getTable(this.owner) == null) {
            return;
        }
        int n = 0;
        int n2;
        while (true) {
            if (n < TableSupport.getRows(this.owner).length) {
                Row row2 = TableSupport.getRows(this.owner)[n];
                // Row n spans boundary n to boundary n+1, so the boundary array holds one more
                // entry than there are rows.
                row2.setComputedPosition(TableSupport.getRowBoundaries(this.owner)[n].getCoordinate());
                double d2 = TableSupport.getRowBoundaries(this.owner)[n + 1].getCoordinate() - TableSupport.getRowBoundaries(this.owner)[n].getCoordinate();
                row2.setComputedSize(Math.max(0.0, d2));
                double d3 = row2.getMinimumSize();
                // n2 is -1 when the row came out smaller than its minimum size.
                n2 = d2 < d3 ? -1 : (d2 == d3 ? 0 : 1);
                if (bl) break;
                // Pushes the next boundary out to meet the minimum, but only while it stays below
                // that boundary's bound. Otherwise the row keeps its smaller size. Boundary 10,
                // minimum 30, next bound 100: the next boundary moves to 40 and the size becomes
                // 30. Rows run first to last, so the moved boundary becomes the next row's start.
                if (n2 < 0) {
                    double d4 = TableSupport.getRowBoundaries(this.owner)[n].getCoordinate() + row2.getMinimumSize();
                    if (d4 < TableSupport.getRowBoundaries(this.owner)[n + 1].maximum) {
                        TableSupport.getRowBoundaries(this.owner)[n + 1].setCoordinate(d4);
                        row2.setComputedSize(Math.max(0.0, row2.getMinimumSize()));
                    }
                }
                ++n;
                continue;
            }
            n2 = 0;
            break;
        }
        int n3 = n2;
        int n4;
        while (true) {
            if (n3 < TableSupport.getColumns(this.owner).length) {
                Column column2 = TableSupport.getColumns(this.owner)[n3];
                // Columns follow the same rule as rows, along their own boundary array.
                column2.setComputedPosition(TableSupport.getColumnBoundaries(this.owner)[n3].getCoordinate());
                double d5 = TableSupport.getColumnBoundaries(this.owner)[n3 + 1].getCoordinate() - TableSupport.getColumnBoundaries(this.owner)[n3].getCoordinate();
                column2.setComputedSize(Math.max(0.0, d5));
                double d6 = column2.getMinimumSize();
                n4 = d5 < d6 ? -1 : (d5 == d6 ? 0 : 1);
                if (bl) break;
                if (n4 < 0) {
                    double d7 = TableSupport.getColumnBoundaries(this.owner)[n3].getCoordinate() + column2.getMinimumSize();
                    if (d7 < TableSupport.getColumnBoundaries(this.owner)[n3 + 1].maximum) {
                        TableSupport.getColumnBoundaries(this.owner)[n3 + 1].setCoordinate(d7);
                        column2.setComputedSize(Math.max(0.0, column2.getMinimumSize()));
                    }
                }
                ++n3;
                continue;
            }
            n4 = 0;
            break;
        }
        int i = n4;
        while (true) {
            if (i < this.rowHandles.length) {
                // Helper nodes are removed before measuring, so they never count toward the
                // content bounds.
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
        Rectangle2D rectangle2D = BoundsCalculator.calculate(target, graph.nodes(), graph.edges(), true);
        // The first row grows backward to start at or before the content's min X less its leading
        // inset, and its end d8 stays put. Row 0..50, minX 20, inset 30, minimum 10: position
        // min(-10, 40) = -10, size 60.
        Row row = TableSupport.getRows(this.owner)[0];
        double d8 = row.getComputedPosition() + row.getComputedSize();
        double d9 = Math.min(rectangle2D.getMinX() - row.getLeadingInset(), d8 - row.getMinimumSize());
        row.setComputedPosition(d9);
        row.setComputedSize(Math.max(0.0, d8 - d9));
        Row lastRow = TableSupport.getRows(this.owner)[TableSupport.getRows(this.owner).length - 1];
        // The last row reaches the content's max X plus its trailing inset, and is never smaller
        // than its minimum.
        lastRow.setComputedSize(Math.max(lastRow.getMinimumSize(), rectangle2D.getMaxX() + lastRow.getTrailingInset() - lastRow.getComputedPosition()));
        // Columns get the same treatment as rows, using Y instead of X.
        Column column = TableSupport.getColumns(this.owner)[0];
        double d10 = column.getComputedPosition() + column.getComputedSize();
        double d11 = Math.min(rectangle2D.getMinY() - column.getLeadingInset(), d10 - column.getMinimumSize());
        column.setComputedPosition(d11);
        column.setComputedSize(Math.max(0.0, d10 - d11));
        Column lastColumn = TableSupport.getColumns(this.owner)[TableSupport.getColumns(this.owner).length - 1];
        lastColumn.setComputedSize(Math.max(lastColumn.getMinimumSize(), rectangle2D.getMaxY() + lastColumn.getTrailingInset() - lastColumn.getComputedPosition()));
        // changed is true when any node was found pinned during setUp.
        ResultWriter.write(graph, this.changed, null, null);
        this.rowHandles = null;
        this.columnHandles = null;
        TableSupport.setRows(this.owner, null);
        TableSupport.setColumns(this.owner, null);
        TableSupport.setRowBoundaries(this.owner, null);
        TableSupport.setColumnBoundaries(this.owner, null);
        TableSupport.setTable(this.owner, null);
        this.layoutCache = null;
        this.changed = false;
    }

    // Collects the table's rows and columns and creates one helper node per boundary.
    public void prepare(LayoutGraph graph) {
        boolean bl = LayoutFlags.alternateFlow;
        // Without a table, prepare, setUp and restore all return early.
        TableSupport.setTable(this.owner, TableBase.getTable(graph));
        if (TableSupport.getTable(this.owner) == null) {
            return;
        }
        int n = TableSupport.getTable(this.owner).getRows().size();
        TableSupport.setRows(this.owner, new Row[n]);
        Cursor cursor = TableSupport.getTable(this.owner).getRows().cursor();
        while (cursor.ok()) {
            Row row = (Row) cursor.current();
            if (bl) break;
            // Rows are stored by their own index. An index outside 0..n-1 throws
            // ArrayIndexOutOfBoundsException, and a repeated index leaves another slot null.
            TableSupport.getRows(this.owner)[row.getIndex()] = row;
            cursor.next();
        }
        int n2 = TableSupport.getTable(this.owner).getColumns().size();
        TableSupport.setColumns(this.owner, new Column[n2]);
        Cursor cursor2 = TableSupport.getTable(this.owner).getColumns().cursor();
        while (true) {
            if (cursor2.ok()) {
                Column column = (Column) cursor2.current();
                TableSupport.getColumns(this.owner)[column.getIndex()] = column;
                cursor2.next();
                if (bl) break;
                continue;
            }
            // n rows have n+1 boundaries, each backed by one helper node.
            this.rowHandles = new Node[n + 1];
            break;
        }
        int i = 0;
        while (true) {
            if (i < this.rowHandles.length) {
                this.rowHandles[i] = graph.createNode();
                ++i;
                if (bl) break;
                continue;
            }
            this.columnHandles = new Node[n2 + 1];
            break;
        }
        int j = 0;
        while (j < this.columnHandles.length) {
            this.columnHandles[j] = graph.createNode();
            ++j;
            if (bl) break;
        }
    }

    /**
     * Builds one boundary object and constraint per helper node, then one cell constraint per
     * non-excluded node.
     */
    public void setUp(LayoutContext context, LayoutData data) {
        boolean bl = LayoutFlags.alternateFlow;
        if (TableSupport.getTable(this.owner) == null) {
            return;
        }
        // The constraint map is replaced on every setUp.
        TableSupport.setConstraints(this.owner, new HashMap());
        TableSupport.setRowBoundaries(this.owner, new RowBoundary[this.rowHandles.length]);
        int n = 0;
        while (true) {
            if (n < this.rowHandles.length) {
                LayoutNode node = data.getLayoutNode(this.rowHandles[n]);
                // Row helpers get lockVertical and column helpers lockHorizontal, matching
                // restore's use of X for rows and Y for columns.
                node.lockVertical();
                // Boundary n sits between row n-1 and row n. At the ends these indexes are -1 and
                // the row count.
                RowBoundary row = new RowBoundary(node, n, TableSupport.rowAt(this.owner, n - 1), TableSupport.rowAt(this.owner, n), null);
                TableSupport.getRowBoundaries(this.owner)[n] = row;
                TableSupport.getConstraints(this.owner).put(node, new NodeConstraint(this.owner, node, row, row));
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
                ColumnBoundary column = new ColumnBoundary(node, k, TableSupport.columnAt(this.owner, k - 1), TableSupport.columnAt(this.owner, k), null);
                TableSupport.getColumnBoundaries(this.owner)[k] = column;
                TableSupport.getConstraints(this.owner).put(node, new NodeConstraint(this.owner, node, column, column));
                ++k;
                if (bl) break;
                continue;
            }
            TableSupport.setDistance(this.owner, 0.0);
            break;
        }
        LayoutGraph graph = data.getGraph();
        DataProvider cells = graph.getDataProvider(TableBase.TABLE_KEY);
        this.layoutCache = Maps.createNodeMap();
        NodeCursor nodes = graph.nodes();
        while (nodes.ok()) {
            Node node = nodes.node();
            LayoutNode layoutNode = data.getLayoutNode(node);
            boolean pinned = NodeTests.isPinned(layoutNode);
            // The pinned flag is cached per node for this run.
            this.layoutCache.setBool(node, pinned);
            // Once any node is pinned, changed stays true.
            this.changed = this.changed || pinned;
            // Excluded nodes get no cell constraint.
            if (!NodeTests.isExcluded(layoutNode)) {
                Cell rect = (Cell) cells.get(node);
                TableSupport.getConstraints(this.owner).put(layoutNode, new NodeConstraint(this.owner, layoutNode, rect));
            }
            nodes.next();
            if (bl) break;
        }
    }
}
