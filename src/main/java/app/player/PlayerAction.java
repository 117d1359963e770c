/*
 * Runs one of two player actions, chosen by mode, and returns Unit so it can serve as a Kotlin
 * Function0 callback. Mode 0 turns on the smart rate and raises normal-speed playback to 1.5. It
 * then clicks the AI-speed coachmark frame, shows a notice, resumes playback, checks play
 * permission and logs an event. Any other mode only refreshes the controls.
 */
package app.player;

import kotlin.Unit;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.common.Pref;
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic;
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar;
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

import kotlin.jvm.functions.Function0;

import playback.PlaybackController;

public final class PlayerAction implements Function0 {
    public final int mode;
    public final PlayerActivity activity;

    public PlayerAction(PlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Pref pref = Pref.INSTANCE;
                pref.setSmartRate(true);
                PlaybackController controller = PlaybackController.instance;
                // Only an exact saved speed of 1.0 is raised: 1.0 becomes 1.5, while 1.2 or 0.8 is
                // kept.
                if (pref.getWelaaaPlaySpeedrate() == 1.0f) {
                    this.activity.setPlaySpeed(1.5f);
                }
                // The refresh follows the possible speed change, so the controls show it.
                this.activity.refreshControls();
                // Triggers the frame's own click handling from code.
                this.activity.findViewById(R.id.frame_coachmark_ai_speed).performClick();
                WelaaaSnackBar.Companion.make(R.string.coachmark_aiplay_notice1).show(Common.Mode.LightMode);
                android.support.v4.media.session.MediaControllerCompat.TransportControls mediaSessionCompat = controller.getMediaControls();
                // Playback resumes only when media controls exist; the permission check and
                // logging run either way.
                if (mediaSessionCompat != null) {
                    mediaSessionCompat.play();
                }
                PlayerUtils.checkPlayPermission(this.activity);
                TrackingLogic trackingLogic = TrackingLogic.INSTANCE;
                trackingLogic.logAnalyticsLogEvent("Player_coachmark_aispeed_click",
                        trackingLogic.getContentsProperties(controller.getContentsInfo()), false);
                break;
            default:
                this.activity.refreshControls();
                break;
        }
        return Unit.INSTANCE;
    }
}
