/*
 * Setup step that disposes of the cool-down node map on the layout graph when one is registered
 * under its key.
 */
package app.layout.force;

import app.graph.DataProvider;
import app.graph.NodeMap;
import app.layout.LayoutGraph;

class GroupRemover implements SetupHandler {
    private final CoolDownCalculator owner;

    GroupRemover(CoolDownCalculator calculator) {
        this.owner = calculator;
    }

    public void setUp(LayoutContext context, LayoutData data) {
        LayoutGraph graph = data.getGraph();
        DataProvider provider = graph.getDataProvider(CoolDownCalculator.COOL_DOWN_KEY);
        if (provider == null) {
            return;
        }
        // The provider under this key must be a NodeMap, or the cast throws ClassCastException.
        graph.disposeNodeMap((NodeMap)provider);
    }
}
