package app.table;

import app.graph.Graph;

interface GraphChangeListener {
    void graphAdded(Graph graph);
}
