package playback

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Passes the media session's state and metadata changes on to the controller's listeners: playing,
 * paused, stopped and connecting as ListenerNotifier tells them, buffering as
 * onBuffering.
 */
class ControllerCallback(private val controller: PlaybackController) : MediaControllerCompat.Callback() {

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        val code = state?.state ?: return
        if (code == PlaybackStateCompat.STATE_BUFFERING) {
            for (listener in ArrayList(controller.listeners)) {
                listener.onBuffering()
            }
            return
        }
        ListenerNotifier(controller, code, controller.isPlaying()).run()
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        metadata ?: return
        for (listener in ArrayList(controller.listeners)) {
            listener.onMetadataChanged(metadata)
        }
    }
}
