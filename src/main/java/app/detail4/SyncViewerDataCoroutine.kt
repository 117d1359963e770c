package app.detail4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.model.epub.ViewUserContentsBody
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineProgress
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostViewerBookmark
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostViewerHighlight

/**
 * Uploads offline viewer data in sequence: all local highlights, then all bookmarks, then the clip
 * play histories that have a positive last play time and cumulative duration. Each upload suspends
 * until its callback resumes it. bookState is false while this runs and ends as the clip progress
 * result. Only on success is each clip then handed to SyncPlayHistoryJob through a flow launched
 * in the given scope.
 */
internal suspend fun OfflineLibraryViewModel.syncViewerData(scope: CoroutineScope) {
    bookState.value = false
    // A null history list becomes empty, and a missing time or duration counts as 0 and is
    // filtered out.
    val clips = totalLocalUseCase
        .getLocalClipPlayHistoryListUseCase()
        ?.filter { (it.last_play_time ?: 0L) > 0 }
        ?.filter { (it.cumulative_duration ?: 0L) > 0 }
        .orEmpty()

    val highlights = getTotalHighlightsUseCase()
    val bookmarks = getTotalBookmarksUseCase()

    // Highlight and bookmark upload results do not affect the sync outcome
    suspendCancellableCoroutine<Boolean> { continuation ->
        APIPostViewerHighlight.Request().send(
            this@syncViewerData,
            ViewUserContentsBody(null, null, null, highlights.map { it.toEpubHighlightDto() }),
            HighlightSendCallback(continuation),
        )
    }

    suspendCancellableCoroutine<Boolean> { continuation ->
        APIPostViewerBookmark.Request().send(
            this@syncViewerData,
            ViewUserContentsBody(null, null, null, bookmarks.map { it.toEpubBookmarkDto() }),
            BookmarkSendCallback(continuation),
        )
    }

    // With no clips to send there is nothing to fail, so the sync counts as successful without a
    // request.
    val clipProgressSuccess = if (clips.isEmpty()) {
        true
    } else {
        suspendCancellableCoroutine<Boolean> { continuation ->
            APIOffLineProgress.Request().send(
                this@syncViewerData,
                APIOffLineProgress.OffLineClipListProgressBody(clips),
                OfflineProgressCallback(continuation),
            )
        }
    }

    OfflineLibraryViewModel.syncEpubHistory(this)
    val syncSuccess = clipProgressSuccess
    bookState.value = syncSuccess

    if (!syncSuccess) return

    // The flow is launched in scope, so this function returns without waiting for the per-clip
    // jobs.
    clips.asFlow()
        .catch(PrintErrorCoroutine(3, 4, null) as suspend kotlinx.coroutines.flow.FlowCollector<kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory>.(Throwable) -> Unit)
        .onEach(SyncPlayHistoryJob(this@syncViewerData)::invoke)
        .launchIn(scope)
}
