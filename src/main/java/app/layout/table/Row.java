package app.layout.table;

/**
 * A table row. Rows run along x, as the force layout's table support places them.
 */
public class Row extends TableLine {
    Row(int index, double minimumSize, double leadingInset, double trailingInset) {
        super(index, minimumSize, leadingInset, trailingInset);
    }
}
