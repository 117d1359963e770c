/*
 * Holds the millis and chronology of an instant in volatile fields; the constructors replace a
 * null provider with the default and then run fixChronology.
 */
package time.base;

import app.bitstream.StreamParser;

import time.chrono.ChronologyCache;
import time.chrono.ChronologyProvider;
import time.chrono.TrackOption;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseDateTime extends BaseInstant implements Serializable {

    public volatile StreamParser chronology;
    public volatile long millis;

    public final StreamParser getChronology() {
        return this.chronology;
    }

    public final long getMillis() {
        return this.millis;
    }

    public final void fixChronology() {
        long j = this.millis;
        // Only the two extreme long values swap the chronology for its copyWithDefaults version,
        // and any other millis keep it.
        if (j == Long.MIN_VALUE || j == Long.MAX_VALUE) {
            this.chronology = this.chronology.copyWithDefaults();
        }
    }

    public BaseDateTime() {
        this(System.currentTimeMillis(), ChronologyProvider.getDefault());
    }

    public BaseDateTime(long j, ChronologyProvider provider) {
        super(0);
        AtomicReference atomicReference = ChronologyCache.cache;
        this.chronology = provider == null ? ChronologyProvider.getDefault() : provider;
        this.millis = j;
        fixChronology();
    }

    public BaseDateTime(long j, TrackOption option) {
        this(j, ChronologyProvider.forOption(option));
    }

    /**
     * Sets neither field, so getChronology returns null and getMillis returns 0 until they are
     * assigned.
     */
    public BaseDateTime(int i) {
        super(0);
    }
}
