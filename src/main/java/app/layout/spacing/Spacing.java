package app.layout.spacing;

/**
 * The clearance kept before and after an element.
 */
public interface Spacing {
    double getLeading();

    double getTrailing();
}
