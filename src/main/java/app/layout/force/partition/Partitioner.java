package app.layout.force.partition;

import app.graph.DataProvider;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.layout.LayoutGraph;
import app.layout.force.NodeInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits the plane into cells of a given width and height and groups the nodes by the cell their
 * centre lies in. The lookup gives each node's NodeInfo.
 */
public class Partitioner {
    private final double width;
    private final double height;
    private final DataProvider lookup;
    private final Map partitions = new HashMap();

    public Partitioner(double width, double height, DataProvider lookup) {
        this.width = width;
        this.height = height;
        this.lookup = lookup;
    }

    public void init(LayoutGraph graph) {
        this.partitions.clear();
        Map cells = new HashMap();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            NodeInfo info = (NodeInfo) this.lookup.get(nc.node());
            // a node the layout does not know yet has no place
            if (info == null) {
                continue;
            }
            Object key = Math.floor(info.getX() / this.width) + "," + Math.floor(info.getY() / this.height);
            NodeList cell = (NodeList) cells.get(key);
            if (cell == null) {
                cell = new NodeList();
                cells.put(key, cell);
            }
            cell.add(nc.node());
            this.partitions.put(nc.node(), cell);
        }
    }

    // The nodes in the same cell as the given one (itself included), or null.
    public NodeList getPartition(Node node) {
        return (NodeList) this.partitions.get(node);
    }
}
