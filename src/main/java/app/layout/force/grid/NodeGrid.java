package app.layout.force.grid;

import app.graph.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Square cells over an area; points outside it fall into the nearest border cell.
 */
public class NodeGrid {
    private final double x;
    private final double y;
    private final double cellSize;
    private final GridCell[][] cells;

    // Cells whose nodes spread more than a quarter of the cell size act node by node.
    public NodeGrid(double x, double y, double cellSize, int rows, int columns) {
        this.x = x;
        this.y = y;
        this.cellSize = cellSize;
        this.cells = new GridCell[rows][columns];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                this.cells[r][c] = new GridEntry(r, c, cellSize / 4.0);
            }
        }
    }

    public void add(Node node, double x, double y, double z) {
        ((GridEntry) getCell(x, y)).add(node, x, y, z);
    }

    public GridCell getCell(double x, double y) {
        int r = index(y - this.y, this.cells.length);
        int c = index(x - this.x, this.cells[0].length);
        return this.cells[r][c];
    }

    private int index(double offset, int count) {
        return Math.max(0, Math.min(count - 1, (int) Math.floor(offset / this.cellSize)));
    }

    public GridCell[][] getCells() {
        return this.cells;
    }

    // The up to eight cells around the given one.
    public List getNeighborCells(GridCell cell) {
        return collect((GridEntry) cell, true);
    }

    // All cells that are neither the given one nor its neighbours.
    public List getRemoteCells(GridCell cell) {
        return collect((GridEntry) cell, false);
    }

    private List collect(GridEntry cell, boolean near) {
        List result = new ArrayList();
        for (int r = 0; r < this.cells.length; r++) {
            for (int c = 0; c < this.cells[r].length; c++) {
                boolean close = Math.abs(r - cell.row) <= 1 && Math.abs(c - cell.column) <= 1;
                if (close == near && this.cells[r][c] != cell) {
                    result.add(this.cells[r][c]);
                }
            }
        }
        return result;
    }
}
