/*
 * When a graph is added, registers the shared source as its graph listener and, for an
 * EditableGraph, also as a change listener, which requires the source to implement
 * ObjectChangeListener.
 */
package app.table;

import app.graph.Graph;

class GraphChangeForwarder implements GraphChangeListener
{
    private final ListenerSource source;

    GraphChangeForwarder( ListenerSource source )
    {
        this.source = source;
    }

    public void graphAdded( Graph graph )
    {
        graph.addGraphListener( this.source );
        if( graph instanceof EditableGraph )
            ((EditableGraph)graph).addChangeListener( (ObjectChangeListener)this.source);
    }
}
