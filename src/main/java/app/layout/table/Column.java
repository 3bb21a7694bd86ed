package app.layout.table;

/**
 * A table column. Columns run along y, as the force layout's table support places them.
 */
public class Column extends TableLine {
    Column(int index, double minimumSize, double leadingInset, double trailingInset) {
        super(index, minimumSize, leadingInset, trailingInset);
    }
}
