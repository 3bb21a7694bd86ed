/*
 * Boolean provider for the flag-off case, which answers without inspecting the entry or its type.
 */
package app.query.match;

import app.data.ValueProvider;

class DisabledFlagReader extends ValueProvider {

    private final FilterHost filterHost;

    DisabledFlagReader(FilterHost filterHost) {
        this.filterHost = filterHost;
    }

    // Every entry reads as false.
    @Override
    public boolean getBool(Object entry) {
        return false;
    }
}
