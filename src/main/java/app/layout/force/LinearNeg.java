/*
 * Decay function falling linearly from 1 at input 0 to 0 at input 1, and 0 from 1 upward.
 */
package app.layout.force;

import app.table.KeyedTable;

class LinearNeg implements DecayFunction {
    private static final long nameKey = KeyedTable.create(9040887857475699258L, 7787165684973675708L, null).update(113186539451138L);

    LinearNeg() {
    }

    @Override
    public double apply(double d) {
        if (this.isOutOfRange(d)) {
            return 0.0;
        }
        // d = 0.3 gives 0.7. Negative inputs are not clamped, so d = -1 gives 2.
        return 1.0 - d;
    }

    @Override
    public boolean isOutOfRange(double d) {
        return d >= 1.0;
    }

    @Override
    public String getName() {
        long key = nameKey ^ 0x712066CBA3D5L;
        return "Linear Neg";
    }
}
