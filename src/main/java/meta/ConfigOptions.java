package meta;

public final class ConfigOptions {
    /**
     * DEFAULT is built with mask 988 and its parent with 1023; bit 512 is set in both, so enabled
     * is false in both.
     */
    public static final ConfigOptions DEFAULT = new ConfigOptions(false, false, false, false, false, new ConfigOptions(false, false, false, false, false, null, false, null, null, 1023), false, null, null, 988);
    public final boolean enabled;
    public final ConfigOptions fallback;
    public final boolean inherited;
    public final boolean lenient;
    public final boolean nullable;
    public final ConfigOptions parent;
    public final ConfigOptions primary;
    public final boolean shared;
    public final boolean strict;
    public final boolean cacheable;

    /**
     * Each set bit of defaultMask swaps one argument for a default. Bits 1, 2 and 64 force true, bits 4, 8
     * and 16 force false, bit 32 nulls the parent, and bits 128 and 256 copy the parent into
     * primary and fallback. enabled is true only when bit 512 is clear.
     */
    public ConfigOptions(boolean strict, boolean lenient, boolean cacheable, boolean shared, boolean nullable, ConfigOptions parent, boolean inherited, ConfigOptions primary, ConfigOptions fallback, int defaultMask) {
        boolean resolvedStrict = (defaultMask & 1) != 0 ? true : strict;
        boolean resolvedLenient = (defaultMask & 2) != 0 ? true : lenient;
        boolean resolvedCacheable = (defaultMask & 4) != 0 ? false : cacheable;
        boolean resolvedShared = (defaultMask & 8) != 0 ? false : shared;
        boolean resolvedNullable = (defaultMask & 16) == 0 ? nullable : false;
        ConfigOptions resolvedParent = (defaultMask & 32) != 0 ? null : parent;
        boolean resolvedInherited = (defaultMask & 64) != 0 ? true : inherited;
        primary = (defaultMask & 128) != 0 ? resolvedParent : primary;
        fallback = (defaultMask & 256) != 0 ? resolvedParent : fallback;
        boolean enabled = (defaultMask & 512) == 0;
        this.strict = resolvedStrict;
        this.lenient = resolvedLenient;
        this.cacheable = resolvedCacheable;
        this.shared = resolvedShared;
        this.nullable = resolvedNullable;
        this.parent = resolvedParent;
        this.inherited = resolvedInherited;
        this.primary = primary;
        this.fallback = fallback;
        this.enabled = enabled;
    }
}
