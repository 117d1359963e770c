/*
 * Timer event stating that timer id has finished. Equality and hash depend only on id, so two
 * finish events for the same id compare equal.
 */
package app.playback;

public final class TimerFinished extends TimerEvent {
    public final long id;

    public TimerFinished(long id) {
        this.id = id;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimerFinished)) return false;
        TimerFinished that = (TimerFinished) o;
        return id == that.id;
    }

    @Override
    public final int hashCode() {
        // The hash is consistent with equals, since both use only id.
        return Long.hashCode(id);
    }

    @Override
    public final String toString() {
        return "Finish(id=" + id + ")";
    }
}
