/*
 * Mutable position, duration, repeat mode and buffered-until values; only the no-argument
 * constructor sets bufferedUntil to -1.
 */
package app.model3;

import app.dispatch2.ViewerCoroutineStarter;

public final class PlaybackState extends ViewerCoroutineStarter {
    public long position;
    public long duration;
    public int repeatMode;
    public long bufferedUntil;

    public PlaybackState() {
        bufferedUntil = -1L;
    }

    // Leaves bufferedUntil at 0
    public PlaybackState(int ignored) {}
}
