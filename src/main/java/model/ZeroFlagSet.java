/*
 * Flag set with no bits set: getBits always returns 0, and the single instance is shared.
 */
package model;

public final class ZeroFlagSet extends FlagSet {
    public static final ZeroFlagSet instance = new ZeroFlagSet();
    @Override
    final public int getBits() {
        return 0;
    }
}
