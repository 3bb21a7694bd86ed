package app.layout.force;

import app.graph.NodeCursor;
import app.graph.NodeMap;

/**
 * Registers a node map with the calculator's factor for every node under COOL_DOWN_KEY; GroupRemover disposes it.
 */
class CoolDownInitializer implements SetupHandler {
    private final CoolDownCalculator owner;

    CoolDownInitializer(CoolDownCalculator owner) {
        this.owner = owner;
    }

    public void setUp(LayoutContext context, LayoutData data) {
        NodeMap factors = app.util.Maps.createNodeMap();
        for (NodeCursor nc = data.getGraph().nodes(); nc.ok(); nc.next()) {
            factors.setDouble(nc.node(), CoolDownCalculator.coolDownFactorOf(this.owner));
        }
        data.getGraph().addDataProvider(CoolDownCalculator.COOL_DOWN_KEY, factors);
    }
}
