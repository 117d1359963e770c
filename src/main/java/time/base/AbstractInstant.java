/*
 * Base for instants defined by a millisecond count and a chronology. Ordering uses the millis
 * alone, while equals also needs equal chronologies and hashCode mixes both, so two instants can
 * compare as 0 yet be unequal.
 */
package time.base;

import app.bitstream.StreamParser;
import app.lambdas.ColorBlender;
import kotlin.time.Duration;
import time.chrono.Interval;
import time.format.ToStringFormats;

public abstract class AbstractInstant implements Comparable {

    public AbstractInstant() {
    }

    public Interval toInterval() {
        // Works only on BaseDateTime instances, since this is cast to that subclass.
        BaseDateTime base = (BaseDateTime) this;
        return new Interval(base.millis, base.getChronology().getOption());
    }

    public final int compareTo(Object obj) {
        AbstractInstant abstractInstant = (AbstractInstant) obj;
        if (this == abstractInstant) {
            return 0;
        }
        long millis = abstractInstant.getMillis();
        long millis2 = getMillis();
        if (millis2 == millis) {
            return 0;
        }
        return millis2 < millis ? -1 : 1;
    }

    public abstract long getMillis();

    public Duration toDuration() {
        return new Duration(getMillis());
    }

    public abstract StreamParser getChronology();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AbstractInstant) {
            AbstractInstant abstractInstant = (AbstractInstant) obj;
            return getMillis() == abstractInstant.getMillis() && ColorBlender.equalValues(getChronology(), abstractInstant.getChronology());
        }
        return false;
    }

    public final int hashCode() {
        // The 64-bit millis are folded by XOR of their high and low halves, e.g. 2^32 + 1 gives 0,
        // before the chronology hash is added.
        return ((int) (getMillis() ^ (getMillis() >>> 32))) + getChronology().hashCode();
    }

    public String toString() {
        return ToStringFormats.ISO_FORMAT.format((Object) this);
    }

    public AbstractInstant(int i) {
    }
}
