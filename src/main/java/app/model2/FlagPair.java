/*
 * Immutable pair of enabled and visible flags.
 */
package app.model2;

public final class FlagPair {

    public final boolean enabled;

    public final boolean visible;

    public FlagPair(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

}
