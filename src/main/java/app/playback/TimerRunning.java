/*
 * Timer tick carrying a timer id and a time. Two ticks are equal only when both fields match.
 */
package app.playback;

public final class TimerRunning extends TimerEvent {
    public final long id;
    public final long time;

    public TimerRunning(long id, long time) {
        this.id = id;
        this.time = time;
    }
    @Override
    public final long getId() { return id; }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimerRunning)) return false;
        TimerRunning t = (TimerRunning) o;
        return id == t.id && time == t.time;
    }

    @Override
    public final int hashCode() {
        // For example, id 1 and time 2 give Long.hashCode(1) = 1, then 31 × 1 + 2 = 33.
        int result = Long.hashCode(id); result = 31*result + Long.hashCode(time); return result;
    }

    @Override
    public final String toString() {
        return "Tick(id=" + id + ", time=" + time + ")";
    }
}
