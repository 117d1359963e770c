/*
 * Base for timer events, each identified by a long id.
 */
package app.playback;

public abstract class TimerEvent {
    public abstract long getId();
}
