/*
 * Stop criteria whose tolerance and minimum progress both come from one damping value, with no
 * time limit by default.
 */
package app.layout.force;

public class AdaptiveParams extends StopCriteria {
    private double damping;

    public AdaptiveParams() {
        this.setMaxTime(Long.MAX_VALUE);
        this.setDamping(1.0);
    }

    public double getDamping() {
        return this.damping;
    }

    public void setDamping(double damping) {
        this.damping = damping;
        this.applyDamping(damping);
    }

    private void applyDamping(double damping) {
        double minTolerance = 0.02;
        double maxTolerance = 0.5;
        // Damping 1 gives tolerance 0.02 and damping 0 gives 0.5. Damping 0.5 gives tolerance
        // 0.26, and minimum progress 0.2 - 0.18 * 0.5 = 0.11.
        this.setTolerance(maxTolerance - (maxTolerance - minTolerance) * damping);
        double lowestProgress = 0.02;
        double highestProgress = 0.2;
        this.setMinProgress(highestProgress - (highestProgress - lowestProgress) * damping);
    }
}
