/*
 * Mutable snapshot bundling a chunk buffer, time range, long value, file, playback state and
 * closed and dirty flags, with a public clone.
 */
package app.model3;

import work.constraints.ChunkBuffer;

import java.io.File;
import java.util.ArrayList;

public final class CacheSnapshot implements Cloneable {
    public ChunkBuffer buffer;
    public TimeRangeInfo range;
    public LongValueHolder   meta;
    public      File          file;
    public      PlaybackState state;
    public      boolean       closed;
    public      boolean       dirty ;
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public CacheSnapshot() {
        // Two lists are created but not kept
        new ArrayList<>();
        new ArrayList<>();
        // The constructor gives each holder a fresh instance, leaving file null and closed false.
        buffer    = new ChunkBuffer(4);
        range     = new TimeRangeInfo();
        meta      = new LongValueHolder();
        // The no-argument PlaybackState constructor starts bufferedUntil at -1.
        state     = new  PlaybackState();
        dirty     = false;
    }
}
