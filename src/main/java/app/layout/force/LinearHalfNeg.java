/*
 * Decay function falling linearly from 1 at input 0 to 0 at input 0.5, and 0 from 0.5 upward.
 */
package app.layout.force;

import app.table.KeyedTable;

class LinearHalfNeg implements DecayFunction {
    private static final long nameKey = KeyedTable.create(7443943264912389186L, -463533903454712075L, null).update(184181127245889L);

    LinearHalfNeg() {
    }

    @Override
    public double apply(double d) {
        if (this.isOutOfRange(d)) {
            return 0.0;
        }
        // d = 0.25 gives 0.5. Only the upper end is cut, so d = -1 gives 3.
        return -2.0 * d + 1.0;
    }

    @Override
    public boolean isOutOfRange(double d) {
        return d >= 0.5;
    }

    @Override
    public String getName() {
        long key = nameKey ^ 0x3889E734FA13L;
        return "Linear 0.5 NEG";
    }
}
