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
     * Each set bit of i swaps one argument for a default. Bits 1, 2 and 64 force true, bits 4, 8
     * and 16 force false, bit 32 nulls the parent, and bits 128 and 256 copy the parent into
     * primary and fallback. enabled is true only when bit 512 is clear.
     */
    public ConfigOptions(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, ConfigOptions configOptions, boolean z6, ConfigOptions configOptions2, ConfigOptions configOptions3, int i) {
        boolean z7 = (i & 1) != 0 ? true : z;
        boolean z8 = (i & 2) != 0 ? true : z2;
        boolean z9 = (i & 4) != 0 ? false : z3;
        boolean z10 = (i & 8) != 0 ? false : z4;
        boolean z11 = (i & 16) == 0 ? z5 : false;
        ConfigOptions configOptions4 = (i & 32) != 0 ? null : configOptions;
        boolean z12 = (i & 64) != 0 ? true : z6;
        configOptions2 = (i & 128) != 0 ? configOptions4 : configOptions2;
        configOptions3 = (i & 256) != 0 ? configOptions4 : configOptions3;
        boolean z13 = (i & 512) == 0;
        this.strict = z7;
        this.lenient = z8;
        this.cacheable = z9;
        this.shared = z10;
        this.nullable = z11;
        this.parent = configOptions4;
        this.inherited = z12;
        this.primary = configOptions2;
        this.fallback = configOptions3;
        this.enabled = z13;
    }
}
