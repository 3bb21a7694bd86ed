package app.layout.force;

public interface StepCondition {
    // 0..1; exactly 1 only when finished.
    double computeProgress(LayoutContext context);

    boolean isFinished(LayoutContext context);
}
