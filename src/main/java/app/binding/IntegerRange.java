/*
 * Integer-bounded range whose default bounds are the int limits. Values still compare through
 * DecimalRange's BigDecimal check.
 */
package app.binding;

import java.math.BigDecimal;
import java.math.BigInteger;

class IntegerRange extends DecimalRange {
    static final BigInteger DEFAULT_MIN = BigInteger.valueOf(Integer.MIN_VALUE);
    static final BigInteger DEFAULT_MAX = BigInteger.valueOf(Integer.MAX_VALUE);

    IntegerRange(BigInteger min, BigInteger max) {
        super(null, new BigDecimal(min), new BigDecimal(max));
    }
}
