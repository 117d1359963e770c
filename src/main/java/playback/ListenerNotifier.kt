/*
 * A Runnable that tells every registered listener about one playback state: playing, paused or
 * stopped, or, for connecting, whether playback is on.
 */
package playback

import android.support.v4.media.session.PlaybackStateCompat

internal class ListenerNotifier(private val controller: PlaybackController, private val eventType: Int, private val isPlay: Boolean) : Runnable {
   override fun run() {
      // It iterates over a copy, so listeners can register or unregister during the callbacks
      // without a concurrent modification error.
      for (listener in ArrayList(controller.listeners)) {
         // Other states notify no one.
         if (eventType == PlaybackStateCompat.STATE_PLAYING) {
            listener.onPlay()
         } else if (eventType == PlaybackStateCompat.STATE_PAUSED) {
            listener.onPause()
         } else if (eventType == PlaybackStateCompat.STATE_STOPPED) {
            listener.onStop()
         } else if (eventType == PlaybackStateCompat.STATE_CONNECTING) {
            listener.onPlayingChanged(isPlay)
         }
      }

   }
}
