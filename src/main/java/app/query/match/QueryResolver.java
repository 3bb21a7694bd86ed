/*
 * Maps an Item to an int; FilterHost holds one.
 */
package app.query.match;

import app.model.Item;

public interface QueryResolver {
    int getIntValue(Item item);
}
