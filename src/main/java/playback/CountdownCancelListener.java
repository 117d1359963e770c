/*
 * Callbacks for a countdown: each tick with the remaining milliseconds, the finish, and a
 * cancellation.
 */
package playback;

public interface CountdownCancelListener {
    void onTick(long ms);
    void onFinish();
    void onCancel();
}
