/*
 * Adapts a query resolver, fixed at construction, into an int provider for entries.
 */
package app.query.match;

import app.data.ValueProvider;
import app.model.Item;

class IntKeyResolver extends ValueProvider {

    private final QueryResolver queryResolver;

    IntKeyResolver(QueryResolver queryResolver) {
        this.queryResolver = queryResolver;
    }

    @Override
    public int getInt(Object entry) {
        // Entries that are not Item throw ClassCastException.
        return queryResolver.getIntValue((Item) entry);
    }
}
