/*
 * Mutable box for a single untyped value, shared and updated by reference.
 */
package app.navigation;

public final class ValueHolder {
    
    public Object value;
}
