/*
 * Checks three ValueProvider adapters that read values from an Item through a QueryResolver,
 * either directly or by way of a FilterHost. The stub resolver multiplies the entry's value by 10,
 * so each result shows the value passed through the resolver. Two further tests pin down the
 * rejection of non-Item input and of an unsupported accessor.
 */
package app.query.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.data.ValueProvider;
import app.model.Item;

import org.junit.Test;

public class ReadersTest {
    private static class Entry implements Item {
        final int value;

        Entry(int value) {
            this.value = value;
        }
    }

    /**
     * Scaling by 10 distinguishes resolver output from the raw field: Entry(3) reads 30 and
     * Entry(4) reads 40.
     */
    private final QueryResolver resolver = new QueryResolver() {
        public int getIntValue(Item item) {
            return ((Entry) item).value * 10;
        }
    };

    @Test
    public void readersResolveThroughValueProvider() {
        ValueProvider direct = new IntKeyResolver(this.resolver);
        ValueProvider hosted = new DelegatingIntReader(new FilterHost(this.resolver));
        ValueProvider disabled = new DisabledFlagReader(new FilterHost(this.resolver));
        assertEquals(30, direct.getInt(new Entry(3)));
        assertEquals(40, hosted.getInt(new Entry(4)));
        // The disabled-flag reader answers false even for a null entry.
        assertFalse(disabled.getBool(null));
    }

    @Test(expected = ClassCastException.class)
    public void nonItemEntryIsRejected() {
        // A String instead of an Item is rejected with ClassCastException rather than producing a
        // value.
        new IntKeyResolver(this.resolver).getInt("not an item");
    }

    @Test(expected = UnsupportedOperationException.class)
    public void unsupportedAccessorThrows() {
        // This reader supports int reads only; asking it for a boolean throws.
        new IntKeyResolver(this.resolver).getBool(new Entry(1));
    }
}
