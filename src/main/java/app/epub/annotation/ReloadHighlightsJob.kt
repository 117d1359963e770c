package app.epub.annotation

import app.playback.EpubSession
import app.util.AppUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetViewerHighlights
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlight

/**
 * Reloads highlights: fetches them, deletes the user's local highlights and inserts the fetched ones.
 */
class ReloadHighlightsJob(private val viewModel: EpubViewerViewModel) {

    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // reloading highlights
        if (AppUtil.isOfflineMode()) {
            // offline not need to load
        } else {
            // The fetch starts before the local delete, so the network call overlaps the delete
            // and the insert waits only on the fetch.
            val job = scope.async { fetchHighlights(viewModel) }
            val code = EpubSession.getSessionCode()
            val userId = Pref.welaaaUserId
            // force delete all user highlight before refresh
            viewModel.deleteHighlightsUseCase(code, userId)
            val result = job.await()
            // Re-insert new highlights
            val list = result.map { it.toEpubHighlight() }
            viewModel.insertHighlightsUseCase(list)
        }
    }
}

/**
 * The viewer's highlights of this book and clip, as the server holds them; empty on failure. The book is the session's: the
 * manager's id is set only once the book's licence is loaded, which a fresh install fetches while this request goes out.
 */
private suspend fun fetchHighlights(viewModel: EpubViewerViewModel) = suspendCancellableCoroutine<List<EpubHighlightDto>> { continuation ->
    APIGetViewerHighlights.Request().send(viewModel, EpubSession.contents?.code ?: "", EpubSession.getPermissionCode(), ContinuationListCallback(continuation))
}
