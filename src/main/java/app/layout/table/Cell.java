package app.layout.table;

/**
 * The place of a node in a table: one row and one column.
 */
public class Cell {
    private final Row row;
    private final Column column;

    Cell(Row row, Column column) {
        this.row = row;
        this.column = column;
    }

    public Row getRow() {
        return this.row;
    }

    public Column getColumn() {
        return this.column;
    }
}
