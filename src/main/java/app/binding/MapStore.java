/*
 * Stores and retrieves Map objects under string keys.
 */
package app.binding;

import java.util.Map;

public interface MapStore {

    public void putMap(String key, Map map);

    public Map getMap(String key);


}
