/*
 * Dialog and confirm callbacks that do nothing in every mode. The static fields hold the one sleep
 * countdown and its listener, which SleepTimerTask mode 0 reads and clears when it finishes.
 */
package playback;

import android.os.CountDownTimer;

import app.dialog.DialogCallback;
import listeners.ConfirmListener;

public final class SleepTimerController implements DialogCallback, ConfirmListener {

	/**
	 * At most one countdown at a time is reachable here; replacing it without cancelling would
	 * leave the old one running.
	 */
	public static SleepTimerTask sleepTimer;
	public static CountdownListener sleepListener;

	public final int mode;

	public SleepTimerController(int i) {
		this.mode = i;
	}

	private void onFirstCancel() {
	}

	private void onFirstOk() {
	}

	private void onSecondCancel() {
	}

	private void onSecondOk() {
	}

	private void onThirdCancel() {
	}

	private void onThirdOk() {
	}

	private void onThirdText(String text) {
	}

	private void onFourthCancel() {
	}

	private void onFourthText(String text) {
	}

	private void onFifthCancel() {
	}

	private void onFifthText(String text) {
	}

	private void onSixthCancel() {
	}

	private void onSixthText(String text) {
	}

	private void onSeventhCancel() {
	}

	private void onSeventhText(String text) {
	}

	@Override
	public void cancelClick() {
	}

	@Override
	public void okClick() {
	}

	@Override
	public void okClick(String input) {
	}

	/**
	 * Stops and forgets the current countdown; with nothing scheduled, the call does nothing.
	 */
	public static void cancelSleepTimer() {
		CountDownTimer timer = sleepTimer;
		if (timer != null) {
			timer.cancel();
			sleepTimer = null;
		}
		CountdownListener listener = sleepListener;
		if (listener != null) {
			// The listener is dropped without any callback, whereas SleepTimerTask's finish path
			// calls onFinish before clearing it.
			sleepListener = null;
		}
	}
}
