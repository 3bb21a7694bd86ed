/*
 * Holds a graph's rows, columns and node-to-cell assignments. It registers itself on the graph
 * under TABLE_KEY when constructed, so lookups through the graph find it. Rows and columns are
 * numbered from 0 in the order they are added, and get answers the cell last set for a node, or
 * null.
 */
package app.layout.table;

import app.graph.DataProvider;
import app.graph.ItemList;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.MappedGraph;

import java.util.HashMap;
import java.util.Map;

/**
 * Rows and columns attached to a graph; it is the graph's node to Cell provider under TABLE_KEY.
 */
public class TableBase implements DataProvider {
    public static final Object TABLE_KEY = "TableBase.TABLE_KEY";

    private final ItemList rows = new ItemList();
    private final ItemList columns = new ItemList();
    private final Map cells = new HashMap();

    public TableBase(LayoutGraph graph) {
        graph.addDataProvider(TABLE_KEY, this);
    }

    // The table attached to the graph, or to the original of a copy graph; null if none.
    public static TableBase getTable(LayoutGraph graph) {
        if (graph instanceof MappedGraph) {
            // A copy graph is resolved to its original recursively, so a copy of a copy also
            // reaches the table.
            return getTable(((MappedGraph) graph).getOriginal());
        }
        DataProvider table = graph.getDataProvider(TABLE_KEY);
        // Any provider under the key that is not a TableBase gives null.
        return table instanceof TableBase ? (TableBase) table : null;
    }

    public Row addRow(double minimumSize, double leadingInset, double trailingInset) {
        Row row = new Row(this.rows.size(), minimumSize, leadingInset, trailingInset);
        this.rows.add(row);
        return row;
    }

    public Column addColumn(double minimumSize, double leadingInset, double trailingInset) {
        Column column = new Column(this.columns.size(), minimumSize, leadingInset, trailingInset);
        this.columns.add(column);
        return column;
    }

    public Cell setCell(Node node, Row row, Column column) {
        Cell cell = new Cell(row, column);
        // Setting the cell of a node again replaces its earlier cell.
        this.cells.put(node, cell);
        return cell;
    }

    public Object get(Object node) {
        return this.cells.get(node);
    }

    public ItemList getRows() {
        return this.rows;
    }

    public ItemList getColumns() {
        return this.columns;
    }
}
