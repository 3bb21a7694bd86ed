/*
 * Tests ForceLayouter on graphs whose nodes TableBase assigns to row and column cells. Two tests
 * make full runs and check what the caller sees: computed row and column sizes and positions,
 * nodes inside their cells, and how far a second run moves them. The middle test drives the table
 * steps by hand: ShapeBoundsUpdater.prepare adds boundary nodes to an EditableGraph copy, setUp
 * gives them layout state, PowerLawForceModel and TableSupport.updateSizes act on them, and
 * restore takes them out again.
 */
package app.layout.force;

import app.geom.Rect;
import app.graph.Node;
import app.layout.EditableGraph;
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
        // The arguments are minimum size, leading inset and trailing inset, as the 3 + 60 + 5 gap
        // in the next test shows.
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

        // The run leaves no extra nodes in the caller's graph.
        assertEquals(4, graph.nodeCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(rows[i].getComputedSize() >= rows[i].getMinimumSize());
            assertTrue(columns[i].getComputedSize() >= columns[i].getMinimumSize());
        }
        // Row 1 starts exactly where row 0 ends, and likewise for the columns.
        assertEquals(rows[0].getComputedPosition() + rows[0].getComputedSize(), rows[1].getComputedPosition(), 1e-6);
        assertEquals(columns[0].getComputedPosition() + columns[0].getComputedSize(), columns[1].getComputedPosition(), 1e-6);
        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < 2; c++) {
                Rect box = graph.getBounds(nodes[r][c]);
                // The 1e-6 margins absorb floating-point rounding in the computed positions.
                assertTrue("row " + r, box.getMinX() >= rows[r].getComputedPosition() + rows[r].getLeadingInset() - 1e-6);
                assertTrue("row " + r, box.getMaxX() <= rows[r].getComputedPosition() + rows[r].getComputedSize() - rows[r].getTrailingInset() + 1e-6);
                assertTrue("column " + c, box.getMinY() >= columns[c].getComputedPosition() + columns[c].getLeadingInset() - 1e-6);
                assertTrue("column " + c, box.getMaxY() <= columns[c].getComputedPosition() + columns[c].getComputedSize() - columns[c].getTrailingInset() + 1e-6);
            }
        }
    }

    // Row 0 (minimum 60) spans boundaries 0..30: the order model pushes boundary 1 out with (60 / 30)^3,
    // less (30 / 170)^3 from boundary 2; a step parts boundaries 0 and 1 by 3 + 60 + 5 with the node of
    // row 1 after boundary 1, and the graph keeps its centre, so the node stays at 25.
    @Test
    public void orderModelAndStepKeepBoundariesApartAndNodesInCells() {
        LayoutGraph graph = new LayoutGraph();
        TableBase table = new TableBase(graph);
        Row first = table.addRow(60, 3, 5);
        Row second = table.addRow(30, 2, 0);
        Node node = graph.createNode(20, 0, 10, 10);
        table.setCell(node, second, table.addColumn(50, 0, 0));
        EditableGraph copy = new EditableGraph(graph);
        TableSupport support = new TableSupport(new ForceLayouter());
        ShapeBoundsUpdater updater = new ShapeBoundsUpdater(support);
        updater.prepare(copy);
        // One node plus five boundaries: three for the two rows and two for the one column.
        assertEquals(6, copy.nodeCount());
        LayoutState state = new LayoutState(copy, app.util.Maps.createNodeMap());
        LayoutContext context = new LayoutContext(state, new LayoutSettings(80, 80, 10));
        // Runs after prepare, on a state built over the copy that already holds the boundary
        // nodes.
        updater.setUp(context, state);
        RowBoundary[] bounds = TableSupport.getRowBoundaries(support);
        bounds[1].setCoordinate(30);
        bounds[2].setCoordinate(200);
        // 60 / 30 = 2 gives 8; 170 is the gap from boundary 1 to boundary 2 and 30 is row 1's
        // minimum.
        Vector push = new PowerLawForceModel(support).apply((ForceNode) bounds[1].getNode(), context, new Point3F());
        assertEquals(8 - Math.pow(30 / 170.0, 3), push.getX(), 1e-9);
        support.updateSizes(context, state);
        assertEquals(25, state.getLayoutNode(copy.mappedNode(node)).getX(), 1e-9);
        assertEquals(68, bounds[1].getCoordinate() - bounds[0].getCoordinate(), 1e-9);
        updater.restore(copy);
        // restore removes the five boundary nodes again.
        assertEquals(1, copy.nodeCount());
        // The node's centre 25, less row 1's leading inset 2 and sqrt(50), the half diagonal of
        // its 10 by 10 box, gives about 15.93.
        assertEquals(25 - 2 - Math.sqrt(50), second.getComputedPosition(), 1e-9);
    }

    // Three nodes a cell at random, a ring through them and a free node tied to the second: the table
    // settles, so that a second run moves no node by half an edge length.
    @Test
    public void secondRunMovesLittle() {
        // A fixed seed makes the start positions the same on every run of the test.
        java.util.Random random = new java.util.Random(15);
        LayoutGraph graph = new LayoutGraph();
        TableBase table = new TableBase(graph);
        Row[] rows = {table.addRow(20, 0, 0), table.addRow(20, 9, 9)};
        Column[] columns = {table.addColumn(20, 9, 9), table.addColumn(20, 0, 0)};
        Node[] nodes = new Node[13];
        for (int i = 0; i < 12; i++) {
            nodes[i] = graph.createNode(random.nextDouble() * 100 - 8, random.nextDouble() * 100 - 8, 16, 16);
            // i / 6 picks the row and i / 3 % 2 the column, so each cell gets three nodes; for
            // example i = 7 lands in row 1, column 0.
            table.setCell(nodes[i], rows[i / 6], columns[i / 3 % 2]);
        }
        for (int i = 0; i < 12; i++) {
            // (i + 1) % 12 closes the ring from node 11 back to node 0.
            graph.createEdge(nodes[i], nodes[(i + 1) % 12]);
        }
        // Node 12 gets no cell.
        nodes[12] = graph.createNode(random.nextDouble() * 100 - 10, random.nextDouble() * 100 - 10, 20, 20);
        graph.createEdge(nodes[12], nodes[1]);
        new ForceLayouter().doLayout(graph);
        double[][] first = new double[13][];
        for (int i = 0; i < 13; i++) {
            first[i] = new double[] {graph.getBounds(nodes[i]).getCenterX(), graph.getBounds(nodes[i]).getCenterY()};
        }
        // The second run starts from the positions the first run wrote into the graph.
        new ForceLayouter().doLayout(graph);
        for (int i = 0; i < 13; i++) {
            Rect box = graph.getBounds(nodes[i]);
            // Distances are measured between box centres.
            assertTrue("node " + i, Math.hypot(box.getCenterX() - first[i][0], box.getCenterY() - first[i][1]) < 40);
        }
    }
}
