package app.layout.force;

class MathUtil {
    // An exponent of 0 gives 1.
    static double power(double base, int exp) {
        return Math.pow(base, exp);
    }
}
