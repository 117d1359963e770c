/*
 * Suspends the caller while a random-highlight request runs and resumes with whatever
 * HighlightCallback passes back: the response or null.
 */
package app.widget

import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightRandomResponse
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetHighlightRandom
import kr.co.quasanex.youngkangapp.player.widget.HighlightWidgetProvider

class HighlightFetcher(private val provider: HighlightWidgetProvider) {
  suspend fun fetch(): EpubHighlightRandomResponse? = suspendCancellableCoroutine { cont ->
    val request = APIGetHighlightRandom.Request()
    // The provider is passed as the request's sender; the coroutine resumes only through the
    // callback.
    request.send(provider, HighlightCallback(cont))
  }
}
