package app.table;

import app.graph.GraphListener;

/**
 * A listener that a GraphChangeForwarder registers on every graph added.
 */
interface ListenerSource extends GraphListener {
}
