/*
 * Passes a clip's play data to PlaybackController.applyClipData together with the clip code and
 * callback. On failure it logs, reports false and closes the player activity. A null result
 * returns without calling callback.
 */
package playback

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData
import logging.AppLogger

class PlayClipCallback(
   private val controller: PlaybackController,
   private val clipCode: String,
   private val callback: (Boolean) -> Unit
) : APIClient.Result<Any?> {

   override fun onFailure(code: Int, message: String): Boolean {
      AppLogger.log("onFailure...")
      callback.invoke(false)
      PlaybackController.finishPlayerActivity()
      return false
   }

   override fun onSuccess(code: Int, result: Any?) {
      result ?: return
      PlaybackController.applyClipData(controller, clipCode, callback, result as PlayClipData)
   }

}
