package app.layout.model;

/**
 * Supplies the size of a node and of its label.
 */
public interface SizeModel {
    NodeSize getNodeSize();

    LabelSize getLabelSize();
}
