/*
 * Abstract base for list items carrying timing, priority, status, flags and binary data, whose
 * identity is its key alone.
 */
package app.model3;

import app.dispatch2.ViewerCoroutineStarter;

import java.util.List;

public abstract class BaseItem extends ViewerCoroutineStarter {
    public int type;
    public String      key;
    public PlaybackState info;
    public List children;
    public long        startTime = 0, endTime = 0, lastUpdated             = 0;
    public int         priority = 1, status           = 0;
    public ImageSizeInfo details;
    public byte[]      data;
    public boolean     selected, hidden, locked, pinned;
    public long        timestamp;
    /**
     * Only key is compared, so items with equal keys are equal whatever their other fields; the
     * receiver's key must be non-null.
     */
    @Override
    public boolean equals(Object other) {
        return other != null // other is null이면 false!
                && other instanceof BaseItem
                && this.key.equals(((BaseItem)other).key);
    }

    /**
     * A null key hashes to 0, matching the key-only equality.
     */
    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

}
