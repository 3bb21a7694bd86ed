package app.layout.force;

/**
 * Pairs two pieces of node information: the size of a node and the size of its label.
 */
class SizePair {
    private final app.layout.model.NodeSize nodeSize;
    private final app.layout.model.LabelSize labelSize;

    /**
     * Creates a new SizePair instance.
     *
     * @param model the model to extract parameters from
     */
    SizePair(app.layout.model.SizeModel model) {
        // Both sizes are read from the model once, at construction.
        this.nodeSize = model.getNodeSize();
        this.labelSize = model.getLabelSize();
    }

    /**
     * Creates a new SizePair instance.
     *
     * @param nodeSize the size of the node
     * @param labelSize the size of the label
     */
    SizePair(app.layout.model.NodeSize nodeSize, app.layout.model.LabelSize labelSize) {
        this.nodeSize = nodeSize;
        this.labelSize = labelSize;
    }

    /**
     * Returns the size of the node
     *
     * @return the size of the node
     */
    public app.layout.model.NodeSize getNodeSize() {
        return nodeSize;
    }

    /**
     * Returns the size of the label
     *
     * @return the size of the label
     */
    public app.layout.model.LabelSize getLabelSize() {
        return labelSize;
    }

    /**
     * Equal only when the classes match exactly and both sizes are equal, with null matching null.
     * This makes the pair usable as a grouping key, such as Cluster's key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SizePair pair = (SizePair) o;

        if (nodeSize != null ? !nodeSize.equals(pair.nodeSize) : pair.nodeSize != null) return false;
        //noinspection RedundantIfStatement
        if (labelSize != null ? !labelSize.equals(pair.labelSize) : pair.labelSize != null) return false;

        return true;
    }

    /**
     * Consistent with equals. A null size counts as 0.
     */
    @Override
    public int hashCode() {
        int result = nodeSize != null ? nodeSize.hashCode() : 0;
        result = 31 * result + (labelSize != null ? labelSize.hashCode() : 0);
        return result;
    }
}
