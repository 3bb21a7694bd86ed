package app.layout.force;

/**
 * Provides general context information to algorithms being applied during a layout iteration. Holds onto things like
 * the elapsed time, the iteration count, the energy, a random number generator and data tables.
 */
public class LayoutContext {
    private app.util.RandomSource random;
    private long startTime;
    private LayoutState state;
    private LayoutSettings settings;
    private int iteration;
    private double energy;
    private app.util.DataTable nodeData;
    private app.util.DataTable edgeData;

    /**
     * Creates a new Context instance. Used by derived classes only.
     */
    protected LayoutContext() {
    }

    /**
     * Creates a new Context instance.
     *
     * @param state the layout state
     * @param settings the layout settings
     */
    LayoutContext(LayoutState state, LayoutSettings settings) {
        // Defaults to a fixed seed and a separate edge table.
        this(state, settings, true, true);
    }

    /**
     * Creates a new Context instance.
     *
     * @param state the layout state
     * @param settings the layout settings
     * @param seed true to use a fixed seed for the random number generator, for repeatable results.
     * @param useOwnEdgeData the flag indicating whether this context should create its own edge data table instead
     * of sharing the node data table.
     */
    LayoutContext(LayoutState state, LayoutSettings settings, boolean seed, boolean useOwnEdgeData) {
        this.state = state;
        this.settings = settings;
        // Elapsed time counts from construction, so it includes any setup done before the first
        // iteration.
        this.startTime = System.currentTimeMillis();

        if (seed) {
            // A fixed seed gives the same random sequence on every run, so layouts repeat.
            this.random = new app.util.RandomSource(1337L);
        } else {
            this.random = new app.util.RandomSource();
        }

        nodeData = app.util.DataTables.NODE_TABLES.create();
        // When false, the edge data is the node table itself, and releaseData then disposes that
        // shared table.
        edgeData = useOwnEdgeData ? app.util.DataTables.edgeTables().create() : nodeData;
    }

    /**
     * Obtains the settings associated with this context.
     *
     * @return the settings associated with this context
     */
    LayoutSettings getSettings() {
        return settings;
    }

    /**
     * Returns the timestamp of the beginning of the layout application
     *
     * @return the timestamp of the beginning of the layout application.
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns the current energy of the layout.
     *
     * @return the current energy of the layout.
     */
    public double getEnergy() {
        return energy;
    }

    /**
     * Updates the current energy value.
     *
     * @param value the new energy value
     */
    void setEnergy(double value) {
        this.energy = value;
    }

    /**
     * Returns the current graph view.
     *
     * @return the graph view
     */
    public GraphView getGraphView() {
        // The layout state is handed out as its GraphView.
        return state;
    }

    /**
     * Sets the state of the layout.
     *
     * @param value the new state
     */
    void setState(LayoutState value) {
        this.state = value;
    }

    /**
     * Returns the current iteration count
     *
     * @return the current iteration count
     */
    public int getIteration() {
        return iteration;
    }

    /**
     * Sets the current iteration count
     * @param value the current iteration count
     */
    void setIteration(int value) {
        this.iteration = value;
    }

    /**
     * Returns a random number generator used to drive nondeterministic algorithms.
     *
     * @return a random number generator used to drive nondeterministic algorithms
     */
    public app.util.RandomSource getTimer() {
        return random;
    }

    /**
     * Returns the elapsed layout application time.
     *
     * @return the elapsed layout application time.
     */
    public long getElapsed() {
        // Based on the wall clock via System.currentTimeMillis, so a clock change shifts it.
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Returns the current graph layout state
     *
     * @return the current graph layout state
     */
    LayoutState getState() {
        return state;
    }

    /**
     * Returns the layout width from the settings.
     *
     * @return the layout width
     */
    public double getLayoutWidth() {
        return this.settings.getWidth();
    }

    /**
     * Returns the layout height from the settings.
     *
     * @return the layout height
     */
    public double getLayoutHeight() {
        return this.settings.getHeight();
    }

    public double getMinimumDistance() {
        return this.settings.getMinimumDistance();
    }

    /**
     * Returns the aggregate node storage
     *
     * @return the aggregate node storage
     */
    app.util.DataTable getNodeData() {
        return nodeData;
    }

    /**
     * Returns the aggregate edge storage
     *
     * @return the aggregate edge storage
     */
    app.util.DataTable getEdgeData() {
        return edgeData;
    }

    /**
     * Releases the data tables.
     */
    void releaseData() {
        // Both tables are disposed. A second call fails on the nulled tables, so call this at most
        // once.
        this.nodeData.dispose();
        this.nodeData = null;

        this.edgeData.dispose();
        this.edgeData = null;
    }
}
