package app.layout.force;

/**
 * The sizes of one run, taken from the layouter; the run's clock starts with them.
 */
class LayoutSettings implements Stopwatch {
    private final double width;
    private final double height;
    private final double minimumDistance;
    private final long startTime = System.currentTimeMillis();

    LayoutSettings(double width, double height, double minimumDistance) {
        this.width = width;
        this.height = height;
        this.minimumDistance = minimumDistance;
    }

    double getWidth() {
        return this.width;
    }

    double getHeight() {
        return this.height;
    }

    double getMinimumDistance() {
        return this.minimumDistance;
    }

    public long getElapsedTime() {
        return System.currentTimeMillis() - this.startTime;
    }
}
