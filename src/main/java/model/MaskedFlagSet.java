/*
 * Flag set whose bits are QueryOptions.allFlags with flagOne and flagTwo cleared, computed once
 * when the class loads and shared through instance.
 */
package model;

public final class MaskedFlagSet extends FlagSet {
	public static final MaskedFlagSet instance = new MaskedFlagSet();
    public static final int mask = QueryOptions.allFlags & ~(QueryOptions.flagOne | QueryOptions.flagTwo);
	@Override
	final public int getBits() {
		return mask;
	}
}
