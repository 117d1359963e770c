/*
 * Unit-returning callback that stops playback when its flag is set. It reads the shared
 * PlaybackController instance, asks it for media transport controls, and calls stop on them if
 * they exist. Nothing happens when the flag is false.
 */
package app.playhistory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kr.co.quasanex.youngkangapp.scene.activity.MainActivity;
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

import android.support.v4.media.session.MediaControllerCompat.TransportControls;
import playback.PlaybackController;

public final class SessionReleaseCallback implements Function0 {

    public final int kind;

    public final boolean flag;

    public SessionReleaseCallback(boolean flag) {
        this.kind = 0;
        this.flag = flag;
    }

    /**
     * Sets kind 1; of the arguments, only the flag is kept.
     */
    public SessionReleaseCallback(PlayerActivity activity, boolean flag) {
        this.kind = 1;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        // Both branches run the same steps, so kind picks a path but never changes the result.
        switch (this.kind) {
            case 0:
                String n = MainActivity.launchState;
                if (flag) {
                    playback.PlaybackController playbackController = PlaybackController.instance;
                    TransportControls mediaControls = playbackController.getMediaControls();
                    // getMediaControls can return null. In that case nothing is stopped and invoke
                    // still returns Unit.
                    if (mediaControls != null) {
                        mediaControls.stop();
                    }
                }
                break;
            default:
                n = MainActivity.launchState;
                if (flag) {
                    playback.PlaybackController playbackController = PlaybackController.instance;
                    TransportControls mediaControls = playbackController.getMediaControls();
                    if (mediaControls != null) {
                        mediaControls.stop();
                    }
                }
                break;
        }
        return unit;
    }
}
