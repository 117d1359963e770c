/*
 * Accepts play-progress responses without using them. Its onFailure returns true, while the other
 * callbacks here return false.
 */
package playback

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIPlayProgress

class PlayProgressCallback : APIClient.Result<Any?> {

   override fun onFailure(statusCode  : Int, message: String): Boolean {
      return true
   }

   override fun onSuccess(code: Int, result: Any?) {
      result as APIPlayProgress.Response?
   }
}
