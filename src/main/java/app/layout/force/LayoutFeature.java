package app.layout.force;

import app.layout.force.partition.PartitionListener;
import app.layout.force.partition.Partitioner;

/**
 * Partitions the nodes of a run into square cells of the given spacing and keeps the partition
 * current. During the run, the graph offers each node's partition (the nodes of its cell) under
 * HINT_KEY.
 */
public class LayoutFeature extends LayoutExtension {
    public static final Object HINT_KEY = "LayoutFeature.HINT_KEY";

    private final double spacing;
    private Partitioner partitioner;
    private PartitionListener partitionListener;

    public LayoutFeature(double spacing) {
        this.spacing = spacing;
    }

    public void apply(ForceLayouter layouter) {
        super.apply(layouter);
        layouter.addInitializer(new SetupListener(this));
    }

    static double getSpacing(LayoutFeature feature) {
        return feature.spacing;
    }

    static Partitioner getPartitioner(LayoutFeature feature) {
        return feature.partitioner;
    }

    static void setPartitioner(LayoutFeature feature, Partitioner partitioner) {
        feature.partitioner = partitioner;
    }

    static PartitionListener getPartitionListener(LayoutFeature feature) {
        return feature.partitionListener;
    }

    static void setPartitionListener(LayoutFeature feature, PartitionListener listener) {
        feature.partitionListener = listener;
    }
}
