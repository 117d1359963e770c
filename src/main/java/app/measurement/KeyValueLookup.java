/*
 * Declares a single lookup that returns a string for a namespace and key.
 */
package app.measurement;

public interface KeyValueLookup {
    public String lookup(String namespace, String key);
}
