/*
 * Immutable pair of a count and an enabled flag, passed to the constructor in that order.
 */
package app.model3;

public final class IntBoolPair {
    public final boolean enabled ;
    public final int     count   ;
    public IntBoolPair(int sortCount, boolean pickupEnabled) {
        count   = sortCount    ;
        enabled = pickupEnabled;
    }
}
