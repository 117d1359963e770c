/*
 * Stores the clip codes from a downloadable-clip-code response in the controller's
 * pendingRequests. Failures and null responses leave that value unchanged.
 */
package playback

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIDownloadAbleClipCodeList

class ClipCodeListCallback(
   private val controller: PlaybackController
) : APIClient.Result<Any?> {

   override fun onFailure(errCode: Int, message: String): Boolean {
      return false
   }

   override fun onSuccess(code: Int, result: Any?) {
      val response = result as APIDownloadAbleClipCodeList.Response? ?: return
      response.clips?.let {
         controller.pendingRequests = it
      }
   }

}
