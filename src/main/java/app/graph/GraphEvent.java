package app.graph;

import java.util.EventObject;

/**
 * A change of a graph. Types: 0 node created, 1 edge created, 3 node removed, 5 edge removed;
 * 6 and 7 (node or edge changed) are read by listeners and sent by no change of this core.
 */
public class GraphEvent extends EventObject {
    private final int type;
    private final Object data;

    public GraphEvent(Object source, int type, Object data) {
        super(source);
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return this.type;
    }

    public Object getData() {
        return this.data;
    }
}
