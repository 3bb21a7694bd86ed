package app.layout.force;

/**
 * Encapsulates a heuristic for determining the convergence of the spring based layouts.
 */
public class CoolingSchedule implements StepCondition {
    protected double lowerBound;
    protected double upperBound;
    /**
     * Integer.MAX_VALUE means no iteration limit. computeValue then skips the iteration-based
     * progress.
     */
    protected int maxIterations = Integer.MAX_VALUE;
    /**
     * Default time budget is 30000 ms. The two-argument constructor keeps it through this
     * initializer as well.
     */
    protected long maxMillis = 30000;

    private double smoothedValue;

    /**
     * Creates a new CoolingSchedule instance.
     */
    public CoolingSchedule() {
        // Defaults: movement bound 0.03, force bound 0.02.
        this(0.03, 0.02);
        maxMillis = 30000;
    }

    /**
     * Creates a new CoolingSchedule instance.
     *
     * @param lower the lower bound for the impulse cancellation test
     * @param upper the upper bound for the impulse cancellation test
     */
    public CoolingSchedule(double lower, double upper) {
        this.lowerBound = lower;
        this.upperBound = upper;
    }

    /**
     * Returns the lower bound for impulse cancellation
     *
     * @return the lower bound for impulse cancellation
     */
    public double getLowerBound() {
        return lowerBound;
    }

    /**
     * Sets the lower bound for impulse cancellation
     *
     * @param lowerBound the lower bound for impulse cancellation
     */
    public void setLowerBound(double lowerBound) {
        this.lowerBound = lowerBound;
    }

    /**
     * Returns the upper bound for impulse cancellation
     *
     * @return the upper bound for impulse cancellation
     */
    public double getUpperBound() {
        return upperBound;
    }

    /**
     * Sets the upper bound for impulse cancellation
     *
     * @param upperBound the upper bound for impulse cancellation
     */
    public void setUpperBound(double upperBound) {
        this.upperBound = upperBound;
    }

    /**
     * Returns the maximum allowed number of iterations
     *
     * @return the maximum allowed number of iterations
     */
    public int getMaxIterations() {
        return maxIterations;
    }

    /**
     * Sets the maximum allowed number of iterations
     *
     * @param maxIterations the maximum allowed number of iterations, 0 for no limit
     */
    public void setMaxIterations(int maxIterations) {
        // 0 maps to no limit. A negative value is stored as given, which makes isDone true from
        // iteration 0.
        if (maxIterations == 0) {
            this.maxIterations = Integer.MAX_VALUE;
        } else {
            this.maxIterations = maxIterations;
        }
    }

    /**
     * Returns the max allotted time in milliseconds
     *
     * @return the max allotted time in milliseconds
     */
    public long getMaxMillis() {
        return maxMillis;
    }

    /**
     * Set the max allotted time in milliseconds
     *
     * @param maxMillis the max allotted time in milliseconds, 0 for no limit
     */
    public void setMaxMillis(long maxMillis) {
        // 0 maps to no limit. Any other value, including a negative one, is stored as given.
        if (maxMillis == 0) {
            this.maxMillis = Long.MAX_VALUE;
        } else {
            this.maxMillis = maxMillis;
        }
    }

    /**
     * Computes the progress of the layout, as a value from 0 to 1. <code>1</code> indicates completion.
     *
     * @return the progress; 1 if isDone() returns true
     * @param ctx the layout context
     */
    public double computeValue(LayoutContext ctx) {
        // When done, this returns 1 without touching the smoothed value.
        if (this.isDone(ctx)) return 1;
        // Reset the smoothing at the start of a run, so a previous run's reading does not carry
        // over.
        if (ctx.getIteration() < 1) {
            this.smoothedValue = 0.0;
        }

        // compute the scale of the energy in relation to the bounds.
        double tmp = 1 - this.lowerBound;
        GraphView view = ctx.getGraphView();

        // Equals 1 when movement equals the lower bound. Example: movement 0.03 with lower 0.03
        // gives 0.97 / 0.97 = 1.
        double ns = (1 - view.getMeanChange()) / tmp;
        double ids = 1 - (this.lowerBound + this.upperBound);
        double scaleRange = (1 - (view.getMeanChange() + view.getMaxChange()));

        // With the default bounds the divisor is 1 - 0.05 = 0.95.
        double scaleEnergy = scaleRange / (ids);

        // scale the maximum force value
        tmp = 1 - this.upperBound;

        double scaleForceRange = (1 - view.getMaxChange()) / tmp;

        // add up all three scaled values, weighted (0 == unstable, 1 == stable)
        double value = ns * 0.4 + scaleEnergy * 0.5 + scaleForceRange * 0.1;

        // use x^2 on the value to be more aggressive when closer to a successful layout
        value = value * value;

        // Progress is the largest of the energy, iteration and time estimates, so whichever limit
        // is nearest drives it.
        double iterationValue = 0.0;

        // if the max number of iterations is valid, compute the current value relative to the maximum
        if (this.maxIterations > 0 && this.maxIterations < Integer.MAX_VALUE) {
            iterationValue = ctx.getIteration() / (double) this.maxIterations;
        }

        // take the maximum of the two values
        value = Math.max(value, iterationValue);

        // compute the percent complete relative to the time budget, in place
        iterationValue = 0.0;

        // if the max time is valid, compute the percent done relative to the maximum elapsed
        if (this.maxMillis > 0 && this.maxMillis < Long.MAX_VALUE) {
            iterationValue = ctx.getElapsed() / (double) this.maxMillis;
        }

        // take the biggest one
        value = Math.max(value, iterationValue);

        // smooth out the value by taking a weighted average with the last reading
        this.smoothedValue = this.smoothedValue * 0.6 + value * 0.4;

        value = this.smoothedValue;
        if (value < 0) value = 0;
        // Capped below 1, so only isDone yields exactly 1.
        if (value > 1) value = 0.9999999;

        return value;
    }

    /**
     * Returns true if the algorithm is done, and the layout should be considered complete.
     *
     * @param ctx the layout context
     * @return true if the layout is complete. False otherwise.
     */
    public boolean isDone(LayoutContext ctx) {
        // The time test is strict (>), while the iteration test uses >=. Stability needs both
        // movement and max force under their bounds.
        return ctx.getGraphView().getGraph().nodeCount() < 2 ||   // fewer than two nodes
                ctx.getElapsed() > this.maxMillis ||          // the max allotted time has elapsed
                ctx.getIteration() >= this.maxIterations ||   // number of iterations has expired
                (ctx.getGraphView().getMeanChange() < this.lowerBound &&     // layout is stable && relatively unchanged
                        ctx.getGraphView().getMaxChange() < this.upperBound);
    }

    public double computeProgress(LayoutContext ctx) {
        return computeValue(ctx);
    }

    public boolean isFinished(LayoutContext ctx) {
        return isDone(ctx);
    }
}
