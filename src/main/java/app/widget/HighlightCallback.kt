/*
 * Turns the highlight request's reply into a single resume of a waiting coroutine. A failure, a
 * null response or a response whose content has no code resumes with null; any other response
 * resumes with itself. Each instance may fire only once, because a continuation can be resumed
 * only once.
 */
package app.widget

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightRandomResponse

class HighlightCallback(
  private val continuation: CancellableContinuation<EpubHighlightRandomResponse?>
) : APIClient.Result<Any?> {
  override fun onFailure(statusCode: Int, message: String): Boolean {
    continuation.resume(null)
    return true
  }

  override fun onSuccess(statusCode: Int, data: Any?) {
    val response = data as EpubHighlightRandomResponse?
    if (response != null) {
      continuation.resume(if (response.content?.code != null) response else null)
    } else {
      continuation.resume(null)
    }
  }
}
