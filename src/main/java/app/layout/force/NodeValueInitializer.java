/*
 * Preparation step that gives edges their target length before layout. With the flag unset, each
 * edge whose length is 0 or 50 gets the layouter's preferred edge length, or a positive integer
 * from the graph's EDGE_LENGTH_KEY data provider when one is registered. All other lengths are
 * left as they are.
 */
package app.layout.force;

class NodeValueInitializer implements GraphPreparer {
   private ForceLayouter layouter;

   NodeValueInitializer(ForceLayouter layouter) {
      this.layouter = layouter;
   }

   public void apply(LayoutContext context, MutableGraphView view) {
      boolean flag = LayoutFlags.alternateFlow;
      app.graph.DataProvider lengths = view.getGraph().getDataProvider(ForceLayouter.EDGE_LENGTH_KEY);
      app.graph.EdgeCursor cursor = view.getGraph().edges();

      do {
         if (!cursor.isValid()) {
            break;
         }

         app.graph.Edge edge = cursor.edge();
         // The cast expects the view's edge layouts to be EdgeState objects.
         EdgeState state = (EdgeState)view.edgeLayout(edge);
         // unset or default lengths are replaced by the configured length
         if (state.getLength() == 0.0D || state.getLength() == 50.0D) {
            double length = this.layouter.getPreferredEdgeLength();
            if (lengths != null) {
               // A provider value of zero or below falls back to the preferred length. For
               // example, 80 sets the length to 80, while 0 keeps the preferred length.
               int value = lengths.getInt(edge);
               if (value > 0) {
                  length = (double)value;
               }
            }

            state.setLength(length);
         }

         cursor.next();
      } while(!flag);

   }
}
