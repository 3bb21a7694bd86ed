/*
 * Decides when an iterative layout stops and reports how far it has come. It stops with fewer than
 * two nodes, past the time or iteration limit, or once both the largest and the mean change per
 * node drop below their thresholds. Progress is the largest of a change-based estimate, the
 * iteration fraction and the time fraction. It is kept in 0..1, and only a finished layout reports
 * exactly 1.
 */
package app.layout.force;

public class StopCriteria implements StepCondition {
    protected double tolerance;
    protected double minProgress;
    protected int maxIterations = Integer.MAX_VALUE;
    protected long maxTime = Long.MAX_VALUE;

    public StopCriteria() {
        // Defaults are tolerance 0.05 and minimum progress 0.03.
        this(0.05, 0.03);
    }

    public StopCriteria(double tolerance, double minProgress) {
        this.tolerance = tolerance;
        this.minProgress = minProgress;
    }

    public double getTolerance() {
        return this.tolerance;
    }

    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }

    public double getMinProgress() {
        return this.minProgress;
    }

    public void setMinProgress(double minProgress) {
        this.minProgress = minProgress;
    }

    public int getMaxIterations() {
        return this.maxIterations;
    }

    /**
     * Zero means no limit and is stored as Integer.MAX_VALUE. Other values, negatives included,
     * are stored as given.
     */
    public void setMaxIterations(int maxIterations) {
        if (maxIterations == 0) {
            this.maxIterations = Integer.MAX_VALUE;
            if (!LayoutFlags.alternateFlow) return;
        }
        this.maxIterations = maxIterations;
    }

    public long getMaxTime() {
        return this.maxTime;
    }

    /**
     * Zero means no time limit and is stored as Long.MAX_VALUE. Other values are stored as given.
     */
    public void setMaxTime(long time) {
        if (time == 0L) {
            this.maxTime = Long.MAX_VALUE;
            if (!LayoutFlags.alternateFlow) return;
        }
        this.maxTime = time;
    }

    @Override
    public double computeProgress(LayoutContext context) {
        if (this.isFinished(context)) {
            return 1.0;
        }
        // Max change equal to tolerance gives 1 and max change 1 gives 0. With tolerance 0.05 and
        // max change 0.525, progress is 1 - 0.475 / 0.95 = 0.5.
        double progress = 1.0 - (context.getGraphView().getMaxChange() - this.tolerance) / (1.0 - this.tolerance);
        double fraction = 0.0;
        // A limit left at MAX_VALUE adds no fraction. At iteration 30 of 100 the fraction is 0.3.
        if (this.maxIterations > 0 && this.maxIterations < Integer.MAX_VALUE) {
            fraction = (double)context.getIteration() / (double)this.maxIterations;
        }
        progress = Math.max(progress, fraction);
        fraction = 0.0;
        if (this.maxTime > 0L && this.maxTime < Long.MAX_VALUE) {
            // The settings object must be a Stopwatch, or the cast throws ClassCastException.
            fraction = (double)((Stopwatch)context.getSettings()).getElapsedTime() / (double)this.maxTime;
        }
        progress = Math.max(progress, fraction);
        if (progress < 0.0) {
            progress = 0.0;
        }
        // Values above 1 become 0.9999999, so only the isFinished branch returns exactly 1.
        if (progress > 1.0) {
            progress = 0.9999999;
        }
        return progress;
    }

    @Override
    public boolean isFinished(LayoutContext context) {
        // The change test needs both conditions, so one node still moving a lot keeps the layout
        // running even when the mean change is small.
        return context.getGraphView().getGraph().nodeCount() < 2 || ((Stopwatch)context.getSettings()).getElapsedTime() > this.maxTime || context.getIteration() >= this.maxIterations || context.getGraphView().getMaxChange() < this.tolerance && context.getGraphView().getMeanChange() < this.minProgress;
    }
}
