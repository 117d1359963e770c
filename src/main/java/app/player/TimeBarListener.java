/*
 * Handles dragging on the player's time bar. When a drag starts, progress is reported if playback
 * is running. While dragging, only the current-time label changes. On release the player seeks
 * through the media controls, so the playback position stays put until the drag ends.
 */
package app.player;

import androidx.media3.ui.TimeBar.OnScrubListener;

import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.media3.ui.TimeBar;

import playback.PlayEvent;
import playback.PlaybackController;

public final class TimeBarListener implements OnScrubListener {
    public final PlayerListeners owner;

    public TimeBarListener(PlayerListeners owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrubStart(TimeBar timeBar, long position) {
        PlaybackController controller = PlaybackController.instance;
        if (controller.isPlaying()) {
            // Sends an ING progress event only while playing; a scrub started while paused sends
            // nothing.
            controller.sendProgress(PlayEvent.ING);
        }
    }

    @Override
    public final void onScrubMove(TimeBar timeBar, long position) {
        TextView textView = this.owner.activity.getCurrentTimeText();
        if (textView != null) {
            // The position is in milliseconds and formatElapsedTime expects seconds, so 754000 ms
            // shows as 12:34.
            textView.setText(DateUtils.formatElapsedTime(position / 1000));
        }
    }

    @Override
    public final void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        android.support.v4.media.session.MediaControllerCompat.TransportControls controls = PlaybackController.instance.getMediaControls();
        // Seeks to the final position only when media controls exist and the scrub was not
        // cancelled; otherwise the release has no effect.
        if (controls != null && !canceled) {
            controls.seekTo(position);
        }
    }
}
