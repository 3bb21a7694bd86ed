/*
 * A named function of one double that can also tell whether a value lies outside the range it
 * handles.
 */
package app.layout.force;

interface DecayFunction {
    double apply(double value);

    boolean isOutOfRange(double value);

    String getName();
}
