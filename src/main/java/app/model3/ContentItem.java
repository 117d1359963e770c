/*
 * Item whose equality pairs the key with a position: info.bufferedUntil when info exists,
 * otherwise sequence.
 */
package app.model3;

import java.util.Objects;

public final class ContentItem extends BaseItem {
    public long           sequence;
    public int sampleRate;
    public byte[] payload;
    @Override
    public boolean equals(Object other) {
        // Requires the exact same class, then BaseItem's key match, then equal positions; e.g.
        // both with null info and sequence 5 and matching keys are equal.
        return this == other || (other != null && getClass() == other.getClass() &&
                super.equals(other) && (info != null ? info.bufferedUntil : sequence) == (((ContentItem)other).info != null ? ((ContentItem)other).info.bufferedUntil : ((ContentItem)other).sequence));
    }
    @Override
    public int hashCode() {
        return Objects.hash(key, info != null ? info.bufferedUntil : sequence);
    }
    @Override
    public String toString() {
        return key;
    }
}
