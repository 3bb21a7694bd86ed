/*
 * Marks a layout node as the start or end of an interval, using the byte codes START and END.
 */
package app.layout.force;

class Endpoint {
    public static final byte START = 0;
    public static final byte END = 1;
    private final LayoutNode node;
    private final byte kind;
    private final LaneAssigner owner;

    Endpoint(LaneAssigner owner, LayoutNode node, byte kind) {
        this.owner = owner;
        this.node = node;
        this.kind = kind;
    }

    public LayoutNode getNode() {
        return this.node;
    }

    public boolean isStart() {
        // Any kind other than START, END included, reads as not a start.
        return this.kind == START;
    }
}
