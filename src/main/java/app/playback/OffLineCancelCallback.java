/*
 * Dialog callback whose Cancel button tears down playback. cancelClick asks the bridge's playback
 * controller to check widgets and release, then releases the player and posts a CONNECTING state.
 * It finishes the activity unless that activity is an OffLineActivity. Both okClick overloads do
 * nothing.
 */
package app.playback;

import android.app.Activity;
import android.support.v4.media.session.PlaybackStateCompat;

import app.dialog.DialogCallback;
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity;
import playback.PlaybackController;

public final class OffLineCancelCallback implements DialogCallback {
    public final PlaybackBridge viewModel;
    public final Activity activity;

    @Override
    public final void okClick(String str) {
    }

    @Override
    public final void okClick() {
    }

    @Override
    public final void cancelClick() {
        // The manager is fetched again for each step, so a null from getPlaybackManager skips only
        // that step.
        PlaybackController mediaController = this.viewModel.getPlaybackManager();
        if (mediaController != null) {
            mediaController.checkWidgetsAndRelease();
        }
        PlaybackController mediaController2 = this.viewModel.getPlaybackManager();
        if (mediaController2 != null) {
            mediaController2.releasePlayer();
        }
        PlaybackController mediaController3 = this.viewModel.getPlaybackManager();
        if (mediaController3 != null) {
            PlaybackController.postStateUpdate(mediaController3, PlaybackStateCompat.STATE_CONNECTING);
        }
        Activity activity = this.activity;
        // An OffLineActivity stays open, and a null activity is skipped.
        if (!(activity instanceof OffLineActivity) && activity != null) {
            activity.finish();
        }
    }

    public OffLineCancelCallback(PlaybackBridge playbackViewModel, Activity activity) {
        this.viewModel = playbackViewModel;
        this.activity = activity;
    }
}
