/*
 * Wraps a seek on a PlaybackController's media session as a no-argument function returning Unit,
 * carrying the target position and the play flag.
 */
package app.detail4;

import android.support.v4.media.session.MediaControllerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import playback.PlaybackController;

public final class MediaSessionSeekAction implements Function0 {
    public final int kind;

    /**
     * Passed straight to TransportControls.seekTo, which takes a position in milliseconds.
     */
    public final long position;
    public final boolean flag;
    public final PlaybackController session;

    public MediaSessionSeekAction(PlaybackController session, long position, boolean flag, int kind) {
        this.kind = kind;

        this.session = session;
        this.position = position;
        this.flag = flag;

    }

    @Override
    public final Object invoke() {

        // Both variants seek, then start playback when the flag is set.
        switch(kind){
            case 0: {
                // getMediaControls can give null, so each use checks first; with no controls the
                // seek is skipped without error.
                MediaControllerCompat.TransportControls controls = this.session.getMediaControls();
                if (controls != null) {
                    controls.seekTo(this.position);
                }

                if (this.flag) {
                    // Fetched again instead of reusing the earlier value, so play runs if controls
                    // are present now even when the seek step found none.
                    controls = this.session.getMediaControls();
                    if (controls != null) {
                        controls.play();
                    }
                }

                return Unit.INSTANCE;
            }
            default: {
                MediaControllerCompat.TransportControls controls = this.session.getMediaControls();
                if (controls != null) {
                    controls.seekTo(this.position);
                }

                if (this.flag) {
                    controls = this.session.getMediaControls();
                    if (controls != null) {
                        controls.play();
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
