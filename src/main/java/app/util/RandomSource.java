package app.util;

import java.util.Random;

public class RandomSource extends Random {
    public RandomSource() {
    }

    // A fixed seed repeats the same sequence.
    public RandomSource(long seed) {
        super(seed);
    }
}
