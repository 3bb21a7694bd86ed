/*
 * Runnable that holds a listener and a node. When run, it passes the node to updateNode on the
 * graph obtained from the listener at that moment, not at construction.
 */
package app.layout.force;

class NodeRefreshTask implements Runnable {
   private final app.graph.Node originalNode;
   private final LayouterGraphListener owner;

   NodeRefreshTask(LayouterGraphListener owner, app.graph.Node originalNode) {
      this.owner = owner;
      this.originalNode = originalNode;
   }

   public void run() {
      LayouterGraphListener.getGraph(this.owner).updateNode(this.originalNode);
   }
}
