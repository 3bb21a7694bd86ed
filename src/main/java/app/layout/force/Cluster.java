package app.layout.force;

/**
 * A cluster keeps track of nodes in a layout, along with the aggregate bounds of the nodes.
 */
class Cluster {
    private final app.graph.NodeList nodes;
    private final SizePair key;
    private final app.layout.LayoutGraph graph;

    /**
     * Min starts at MAX_VALUE and max at -MAX_VALUE so the first added node sets all four bounds.
     * On an empty cluster, maxX - minX overflows to negative infinity, and so do getWidth and
     * getHeight.
     */
    private double minX = Double.MAX_VALUE;
    private double maxX = -Double.MAX_VALUE;
    private double minY = Double.MAX_VALUE;
    private double maxY = -Double.MAX_VALUE;

    /**
     * Creates a new Cluster instance.
     * @param key the dimensions of the nodes in the cluster
     * @param graph the graph
     */
    Cluster(SizePair key, app.layout.LayoutGraph graph) {
        this.key = key;
        this.nodes = new app.graph.NodeList();
        this.graph = graph;
    }

    /**
     * Returns the size of these nodes
     *
     * @return the size of these nodes
     */
    public SizePair getKey() {
        return key;
    }

    /**
     * Returns a list of all the nodes in this cluster
     *
     * @return a list of all the nodes in this cluster
     */
    public app.graph.NodeList getNodes() {
        return nodes;
    }

    /**
     * Adds a node to this cluster
     *
     * @param node the node to add
     */
    public void addNode(app.graph.Node node) {
        nodes.add(node);

        // The bounds are read once, when the node is added. Moving the node later does not change
        // the cluster's extent.
        app.geom.Rect ib = this.graph.getBounds(node);

        minX = Math.min(minX, ib.getX());
        maxX = Math.max(maxX, ib.getX() + ib.getWidth());
        minY = Math.min(minY, ib.getY());
        maxY = Math.max(maxY, ib.getY() + ib.getHeight());
    }

    /**
     * Returns the width of the node size, in ints.
     *
     * @return the width of the node size, in ints.
     */
    public int getIntWidth() {
        // The width comes from the node size and the height from the label size. This matches the
        // margins that getWidth and getHeight add.
        return key.getNodeSize().getIntWidth();
    }

    /**
     * Returns the height of the label size, in ints
     *
     * @return the height of the label size, in ints
     */
    public int getIntHeight() {
        return key.getLabelSize().getIntHeight();
    }

    /**
     * Returns the width of the node bounds, including the node size margins, in doubles.
     *
     * @return the width of the node bounds, including the node size margins, in doubles.
     */
    public double getWidth() {
        app.layout.model.NodeSize size = key.getNodeSize();
        // Example: nodes spanning x 10..110, with left 5 and right 5, give 100 + 5 + 5 = 110.
        return maxX - minX + size.getLeft() + size.getRight();
    }

    /**
     * Returns the height of the node bounds, including the label size margins, in doubles
     *
     * @return the height of the node bounds, including the label size margins, in doubles
     */
    public double getHeight() {
        app.layout.model.LabelSize size = key.getLabelSize();
        return maxY - minY + size.getTop() + size.getBottom();
    }

    /**
     * Returns the center X position
     *
     * @return the center X position
     */
    public double getX() {
        app.layout.model.NodeSize size = key.getNodeSize();
        // Left edge of the padded box plus half its width. Example: minX 10, left 5, width 110
        // gives 5 + 55 = 60.
        return minX - size.getLeft() + this.getWidth() / 2;
    }

    /**
     * Returns the center Y position
     *
     * @return the center Y position
     */
    public double getY() {
        app.layout.model.LabelSize size = key.getLabelSize();
        return minY - size.getTop() + this.getHeight() / 2;
    }
}
