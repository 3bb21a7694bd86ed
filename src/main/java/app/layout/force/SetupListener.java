/*
 * Setup step that builds a partitioner for a layout feature, using the feature's spacing in both
 * directions, and wires it into the layout. The partitioner is created and initialised on the
 * graph before a partition listener over it is made and registered on the graph. A hint provider
 * and a step handler are then attached.
 */
package app.layout.force;

import app.layout.force.partition.PartitionListener;
import app.layout.force.partition.Partitioner;

class SetupListener implements SetupHandler {
    private final LayoutFeature feature;

    SetupListener(LayoutFeature feature) {
        this.feature = feature;
    }

    public void setUp(LayoutContext context, LayoutData data) {
        LayoutFeature.setPartitioner(this.feature, new Partitioner(LayoutFeature.getSpacing(this.feature), LayoutFeature.getSpacing(this.feature), new NodeInfoLookup(this, data)));
        LayoutFeature.getPartitioner(this.feature).init(data.getGraph());
        LayoutFeature.setPartitionListener(this.feature, new PartitionListener(LayoutFeature.getPartitioner(this.feature)));
        data.getGraph().addGraphListener(LayoutFeature.getPartitionListener(this.feature));
        data.getGraph().addDataProvider(LayoutFeature.HINT_KEY, new HintProvider(this));
        data.addStepListener(new StepHandler(this));
    }

    /**
     * Static accessor that lets helper objects built with this listener reach its feature.
     */
    static LayoutFeature getFeature(SetupListener listener) {
        return listener.feature;
    }
}
