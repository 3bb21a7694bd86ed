/*
 * Supplies each entry's int by asking the host's resolver, which it looks up anew on every call.
 */
package app.query.match;

import app.data.ValueProvider;
import app.model.Item;

class DelegatingIntReader extends ValueProvider {

    private final FilterHost filterHost;

    DelegatingIntReader(FilterHost host) {
        this.filterHost = host;
    }

    @Override
    public int getInt(Object entry) {
        // Entries that are not Item throw ClassCastException.
        return FilterHost.getResolver(filterHost).getIntValue((Item) entry);
    }
}
