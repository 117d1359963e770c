package kr.co.quasanex.youngkangapp.common.utils;

import callback.TickCallback;

import kotlin.Unit;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.media.session.MediaControllerCompat.TransportControls;

import timer.SleepTimerState;

import kr.co.quasanex.youngkangapp.common.ActivityManager;
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

import playback.PlaybackController;

/**
 * One callback type with two behaviours, chosen by kind. The two constructors differ only in
 * argument order: controller first gives kind 1, flag first gives kind 0.
 */
public final class PlaybackStopAction implements kotlin.jvm.functions.Function1 {
	public final int kind;
	public final PlaybackController controller;
	public final boolean stopPlayback;

	public PlaybackStopAction(PlaybackController controller, boolean stopPlayback) {
		this.kind = 1;
		this.controller = controller;
		this.stopPlayback = stopPlayback;
	}

	public PlaybackStopAction(boolean stopPlayback, PlaybackController controller) {
		this.kind = 0;
		this.stopPlayback = stopPlayback;
		this.controller = controller;
	}

	@Override
	public final Object invoke(Object value) {
		switch(this.kind){
			case 0:
				// The kind 0 value is expected to be a Boolean, and any other type throws
				// ClassCastException.
				return CommonLogic.showPlaybackActionCard(stopPlayback, controller, ((Boolean) value).booleanValue());
			default:
				final TransportControls controls = controller.getControls();
				if (controls != null) {
					// Calls d(0L) on the controls first. This happens whether playback then stops
					// or resumes.
					controls.d(0L);
				}

				if (stopPlayback) {
					final TransportControls stopControls = controller.getControls();
					if (stopControls != null) {
						stopControls.a();
					}

					// Stopping also clears all sleep-timer state: the timer, the tick callback and
					// the remaining time. This keeps a later timer from firing after the stop.
					final CountDownTimer timer = SleepTimerState.timer;
					if (timer != null) {
						timer.cancel();
						SleepTimerState.timer = null;
					}

					final TickCallback tick = SleepTimerState.tickCallback;
					if (tick != null) {
						tick.onCancel();
						SleepTimerState.tickCallback = null;
					}

					SleepTimerState.remainingMillis = 0L;
					controller.isAutoplayPending = false;

					final Activity currentActivity = ActivityManager.Companion.getShared().getCurrentActivity();
					// The timer UI is refreshed only when the player screen is the current
					// activity.
					final PlayerActivity activity = currentActivity instanceof PlayerActivity ? (PlayerActivity) currentActivity : null;
					if (activity != null) {
						activity.updateTimerState(false);
					}
				} else {
					final TransportControls resumeControls = controller.getControls();
					if (resumeControls != null) {
						resumeControls.b();
					}
				}
				return kotlin.Unit.INSTANCE;
		}
	}
}
