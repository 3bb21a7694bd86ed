package app.layout.force;

/**
 * Rebuilds the feature's partition each step, as the nodes have moved.
 */
class StepHandler implements SizeUpdater {
    private final SetupListener listener;

    StepHandler(SetupListener listener) {
        this.listener = listener;
    }

    public void updateSizes(LayoutContext context, LayoutState state) {
        LayoutFeature.getPartitioner(SetupListener.getFeature(this.listener)).init(state.getGraph());
    }
}
