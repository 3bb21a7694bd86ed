package b.k;

import app.table.NodeRealizer;

// The group part of a node configuration; applied to a realizer when its configuration changes.
public interface cN {
    void apply(NodeRealizer realizer);
}
