package browser

import android.support.v4.media.MediaBrowserCompat
import playback.PlaybackController

/** Connects the controller to the media service's session once its browser has connected. */
class BrowserConnectionCallback(private val controller: PlaybackController) : MediaBrowserCompat.ConnectionCallback() {

    override fun onConnected() {
        controller.connectController(controller.mediaBrowser?.sessionToken)
        controller.onBrowserConnected?.also { controller.onBrowserConnected = null }?.invoke()
    }
}
