package app.layout.force;

/**
 * Adds its parts to a layouter; subclasses register theirs after calling super.apply.
 */
public class LayoutExtension {
    public void apply(ForceLayouter layouter) {
    }
}
