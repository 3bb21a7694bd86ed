package app.layout.force;

// Called once per iteration, before the forces.
interface SizeUpdater {
    void updateSizes(LayoutContext context, LayoutState state);
}
