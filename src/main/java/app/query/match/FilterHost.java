package app.query.match;

/**
 * Holds the resolver that the readers of this package ask for values.
 */
public class FilterHost {
    private QueryResolver resolver;

    public FilterHost(QueryResolver resolver) {
        this.resolver = resolver;
    }

    static QueryResolver getResolver(FilterHost host) {
        return host.resolver;
    }
}
