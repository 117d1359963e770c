package playback

internal class ListenerNotifier(private val controller: PlaybackController, private val eventType: Int, private val isPlay: Boolean) : Runnable {
   override fun run() {
      // Iterates over a copy so listeners can add or remove themselves during the callbacks.
      for (listener in ArrayList(controller.listeners)) {
         // Other event codes notify no one.
         if (eventType == 3) {
            listener.onPlay()
         } else if (eventType == 2) {
            listener.onPause()
         } else if (eventType == 1) {
            listener.onStop()
         } else if (eventType == 8) {
            listener.onPlayingChanged(isPlay)
         }
      }

   }
}
