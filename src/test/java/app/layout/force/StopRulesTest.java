/*
 * Tests three stop rules, StopCriteria, AdaptiveParams and CoolingSchedule, against one
 * LayoutState and the LayoutContext built over it in setUp. Each test writes the two changes
 * straight into the state with setChange and moves the iteration on the context, then checks
 * isFinished and computeProgress.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.layout.LayoutGraph;
import org.junit.Before;
import org.junit.Test;

// job 2: the stop and progress rules read the run's max and mean change, iterations and time
public class StopRulesTest {
    /**
     * Values given to setChange here are what the rules see through the context.
     */
    private LayoutState state;
    private LayoutContext context;

    @Before
    public void setUp() {
        LayoutGraph graph = new LayoutGraph();
        graph.createNode(0, 0, 10, 10);
        graph.createNode(50, 0, 10, 10);
        this.state = new LayoutState(graph, app.util.Maps.createNodeMap());
        this.context = new LayoutContext(this.state, new LayoutSettings(100, 100, 10));
    }

    @Test
    public void stopCriteria() throws InterruptedException {
        StopCriteria stop = new StopCriteria();
        this.state.setChange(0.525, 0.2);
        assertFalse(stop.isFinished(this.context));
        assertEquals(0.5, stop.computeProgress(this.context), 1e-9);
        // both changes must fall below their thresholds
        this.state.setChange(0.04, 0.2);
        assertFalse(stop.isFinished(this.context));
        this.state.setChange(0.04, 0.02);
        assertTrue(stop.isFinished(this.context));
        assertEquals(1.0, stop.computeProgress(this.context), 0);

        this.state.setChange(0.525, 0.2);
        stop.setMaxIterations(10);
        this.context.setIteration(8);
        // With a limit of 10, iteration 8 gives progress 8 / 10 = 0.8.
        assertEquals(0.8, stop.computeProgress(this.context), 1e-9);
        this.context.setIteration(10);
        // Reaching the limit ends the run although both changes are still above their thresholds.
        assertTrue(stop.isFinished(this.context));
        stop.setMaxIterations(0);
        // A limit of 0 switches the iteration cap off.
        assertFalse(stop.isFinished(this.context));

        stop.setMaxTime(1);
        // The sleep lets the time limit of 1 run out; with the changes high and no iteration cap,
        // only time can end the run here.
        Thread.sleep(5);
        assertTrue(stop.isFinished(this.context));
    }

    @Test
    public void adaptiveParams() {
        AdaptiveParams params = new AdaptiveParams();
        this.state.setChange(0.25, 0.1);
        assertFalse(params.isFinished(this.context));
        // damping 0.5 loosens the thresholds to 0.26 and 0.11
        params.setDamping(0.5);
        assertTrue(params.isFinished(this.context));
    }

    @Test
    public void coolingSchedule() {
        CoolingSchedule schedule = new CoolingSchedule();
        this.state.setChange(0.5, 0.5);
        // ((0.5/0.97)*0.4 + (0.5/0.98)*0.1)^2, smoothed from 0 by 0.4
        double value = Math.pow(0.5 / 0.97 * 0.4 + 0.5 / 0.98 * 0.1, 2);
        assertEquals(0.4 * value, schedule.computeProgress(this.context), 1e-9);
        this.context.setIteration(1);
        // The schedule keeps its smoothed value between calls: 0.4v + 0.4 * (v - 0.4v) = 0.64v.
        assertEquals(0.64 * value, schedule.computeProgress(this.context), 1e-9);
        // movement under 0.03 alone is not enough; the max change must be under 0.02 too
        this.state.setChange(0.03, 0.01);
        assertFalse(schedule.isFinished(this.context));
        this.state.setChange(0.01, 0.01);
        assertTrue(schedule.isFinished(this.context));
        assertEquals(1.0, schedule.computeProgress(this.context), 0);
        this.state.setChange(0.5, 0.5);
        schedule.setMaxIterations(1);
        // The iteration is still 1 from above, so a cap of 1 ends the run despite changes of 0.5.
        assertTrue(schedule.isFinished(this.context));
    }
}
