/*
 * Makes node maps that tell keys apart by reference rather than equals, because they are backed by
 * an IdentityHashMap.
 */
package app.util;

import app.graph.NodeMap;

import java.util.IdentityHashMap;

public class Maps {
    // A node map keyed by node identity, registered with no graph.
    public static NodeMap createNodeMap() {
        return new IdentityNodeMap();
    }

    private static class IdentityNodeMap extends IdentityHashMap implements NodeMap {
        public Object get(Object node) {
            return super.get(node);
        }

        public void set(Object node, Object value) {
            put(node, value);
        }

        /**
         * Booleans and doubles are stored boxed, so get returns a Boolean or a Double.
         */
        public void setBool(Object node, boolean value) {
            put(node, Boolean.valueOf(value));
        }

        public void setDouble(Object node, double value) {
            // A new Double box is made on every call.
            put(node, new Double(value));
        }
    }
}
