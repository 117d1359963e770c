/*
 * Wraps two playback actions as a Function1, chosen by which constructor was used. The (boolean,
 * controller) form sets kind 0 and forwards the Boolean argument to
 * CommonLogic.showPlaybackActionCard, returning its result. The (controller, boolean) form sets
 * kind 1, ignores the argument and seeks to the start. It then either pauses and fully resets the
 * sleep timer or resumes playback.
 */
package kr.co.quasanex.youngkangapp.common.utils;

import playback.CountdownCancelListener;

import kotlin.Unit;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.media.session.MediaControllerCompat.TransportControls;

import kr.co.quasanex.youngkangapp.player.playback.SleepTimer;

import kr.co.quasanex.youngkangapp.common.ActivityManager;
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

import playback.PlaybackController;

public final class PlaybackStopAction implements kotlin.jvm.functions.Function1 {
	public final int kind;
	public final PlaybackController controller;
	public final boolean stopPlayback;

	/**
	 * Only the argument order selects the kind, so swapping the arguments changes the behavior.
	 */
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
				return CommonLogic.showPlaybackActionCard(stopPlayback, controller, ((Boolean) value).booleanValue());
			default:
				// Each step fetches the controls again and null-checks them, so a missing media
				// session skips that step without failing.
				final TransportControls controls = controller.getMediaControls();
				if (controls != null) {
					// Seeks to the start first. This happens whether playback then stops or
					// resumes.
					controls.seekTo(0L);
				}

				if (stopPlayback) {
					final TransportControls stopControls = controller.getMediaControls();
					if (stopControls != null) {
						stopControls.pause();
					}

					// The timer, its tick callback and the remaining time are all cleared in the
					// static SleepTimer, leaving no countdown running.
					final CountDownTimer timer = SleepTimer.timer;
					if (timer != null) {
						timer.cancel();
						SleepTimer.timer = null;
					}

					final CountdownCancelListener tick = SleepTimer.tickCallback;
					if (tick != null) {
						tick.onCancel();
						SleepTimer.tickCallback = null;
					}

					SleepTimer.remainingMillis = 0L;
					// The controller flag and, if the player screen is current, its sleep-timer
					// display are set to off to match the reset.
					controller.setSleepTimerOn(false);

					final Activity currentActivity = ActivityManager.Companion.getShared().getCurrentActivity();
					final PlayerActivity activity = currentActivity instanceof PlayerActivity ? (PlayerActivity) currentActivity : null;
					if (activity != null) {
						activity.bindSleepTimeOff();
					}
				} else {
					final TransportControls resumeControls = controller.getMediaControls();
					if (resumeControls != null) {
						resumeControls.play();
					}
				}
				return kotlin.Unit.INSTANCE;
		}
	}
}
