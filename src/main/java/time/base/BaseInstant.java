/*
 * Both constructors call AbstractInstant(int), and toString is fixed to the ISO formatter output.
 */
package time.base;

import time.format.ToStringFormats;

public abstract class BaseInstant extends AbstractInstant {

    public BaseInstant() {
        super(0);
    }

    public final String toString() {
        return ToStringFormats.ISO_FORMAT.format((Object) this);
    }

    public BaseInstant(int i) {
        super(0);
    }
}
