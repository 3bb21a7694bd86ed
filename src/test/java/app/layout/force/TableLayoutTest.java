package app.layout.force;

import app.geom.Rect;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.table.Column;
import app.layout.table.Row;
import app.layout.table.TableBase;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TableLayoutTest {
    // Rows run along x, columns along y; every node ends inside its cell, within the insets.
    @Test
    public void runPlacesRowsAndColumnsAroundTheirNodes() {
        LayoutGraph graph = new LayoutGraph();
        TableBase table = new TableBase(graph);
        Row[] rows = {table.addRow(120, 10, 5), table.addRow(60, 7, 12)};
        Column[] columns = {table.addColumn(90, 4, 4), table.addColumn(40, 6, 9)};
        Node[][] nodes = new Node[2][2];
        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < 2; c++) {
                // all start stacked, the first row's nodes on the wrong side
                nodes[r][c] = graph.createNode(50 - 30 * r, 0, 20, 20);
                table.setCell(nodes[r][c], rows[r], columns[c]);
            }
        }
        graph.createEdge(nodes[0][0], nodes[1][1]);
        graph.createEdge(nodes[0][1], nodes[1][0]);
        new ForceLayouter().doLayout(graph);

        assertEquals(4, graph.nodeCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(rows[i].getComputedSize() >= rows[i].getMinimumSize());
            assertTrue(columns[i].getComputedSize() >= columns[i].getMinimumSize());
        }
        assertEquals(rows[0].getComputedPosition() + rows[0].getComputedSize(), rows[1].getComputedPosition(), 1e-6);
        assertEquals(columns[0].getComputedPosition() + columns[0].getComputedSize(), columns[1].getComputedPosition(), 1e-6);
        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < 2; c++) {
                Rect box = graph.getBounds(nodes[r][c]);
                assertTrue("row " + r, box.getMinX() >= rows[r].getComputedPosition() + rows[r].getLeadingInset() - 1e-6);
                assertTrue("row " + r, box.getMaxX() <= rows[r].getComputedPosition() + rows[r].getComputedSize() - rows[r].getTrailingInset() + 1e-6);
                assertTrue("column " + c, box.getMinY() >= columns[c].getComputedPosition() + columns[c].getLeadingInset() - 1e-6);
                assertTrue("column " + c, box.getMaxY() <= columns[c].getComputedPosition() + columns[c].getComputedSize() - columns[c].getTrailingInset() + 1e-6);
            }
        }
    }
}
