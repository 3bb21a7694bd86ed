/*
 * Tests whether a number lies within inclusive BigDecimal bounds. The default bounds span every
 * finite double.
 */
package app.binding;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Closed range of numbers accepted by a format editor.
 */
class DecimalRange {
    static final BigDecimal DEFAULT_MIN = new BigDecimal(-Double.MAX_VALUE);
    static final BigDecimal DEFAULT_MAX = new BigDecimal(Double.MAX_VALUE);
    private final BigDecimal min;
    private final BigDecimal max;

    DecimalRange(Locale locale, BigDecimal min, BigDecimal max) {
        this.min = min;
        this.max = max;
    }

    boolean contains(Number value) {
        // Going through toString compares the decimal text, so Double 0.1 becomes exactly 0.1 and
        // Integer 5 becomes 5. A NaN or infinite Double makes BigDecimal throw
        // NumberFormatException.
        BigDecimal v = new BigDecimal(value.toString());
        return v.compareTo(this.min) >= 0 && v.compareTo(this.max) <= 0;
    }
}
