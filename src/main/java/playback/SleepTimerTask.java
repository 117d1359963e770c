/*
 * Countdown that forwards each tick and its finish to a static listener picked by mode. On finish
 * it cancels and clears the stored timer, notifies the listener, then clears it. In the player
 * mode it also pauses playback and zeroes the remaining time.
 */
package playback;

import android.os.CountDownTimer;

import kr.co.quasanex.youngkangapp.player.playback.SleepTimer;

/**
 * Mode 0 serves the SleepTimerController listener; any other mode serves the player's SleepTimer.
 */
public final class SleepTimerTask extends CountDownTimer {

	public final int mode;
	public SleepTimerTask(long millisFuture, long countDownInterval, int i) {
		super(millisFuture, countDownInterval);
		this.mode = i;
	}

	@Override
	public void onTick(long remaining) {
		switch (this.mode) {
			case 0: {
				// The listener is read at every tick, so one set or cleared mid-countdown takes
				// effect on the next tick.
				CountdownListener listener = SleepTimerController.sleepListener;
				if (listener != null) {
					listener.onTick(remaining);
				}
				break;
			}
			default: {
				CountdownCancelListener cb = SleepTimer.tickCallback;
				if (cb != null) {
					cb.onTick(remaining);
				}
				break;
			}
		}
	}

	@Override
	public void onFinish() {
		switch (this.mode) {
			case 0: {
				CountDownTimer timer = SleepTimerController.sleepTimer;
				if (timer != null) {
					timer.cancel();
				}
				// Cleared even when it was already null, so after finish sleepTimer is always
				// null.
				SleepTimerController.sleepTimer = null;
				CountdownListener listener = SleepTimerController.sleepListener;
				if (listener != null) {
					listener.onFinish();
					// The listener is cleared only after its onFinish returns.
					SleepTimerController.sleepListener = null;
				}
				break;
			}
			default: {
				CountDownTimer timer = SleepTimer.timer;
				if (timer != null) {
					timer.cancel();
				}
				SleepTimer.timer = null;
				// The pause comes before the tick callback hears onFinish.
				PlaybackController.instance.pausePlayback(); // the time is up: playback stops, screen or not
				CountdownCancelListener cb = SleepTimer.tickCallback;
				if (cb != null) {
					cb.onFinish();
					SleepTimer.tickCallback = null;
				}
				// remainingMillis is reset last, after any callback has run.
				SleepTimer.remainingMillis = 0L;
				break;
			}
		}
	}
}
