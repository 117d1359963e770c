/*
 * Tick and finish callbacks of a countdown; SleepTimerTask mode 0 forwards to the one stored in
 * SleepTimerController.
 */
package playback;

public interface CountdownListener {
    void onTick(long ms);
    void onFinish();
}
