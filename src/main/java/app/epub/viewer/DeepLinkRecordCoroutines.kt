package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/*
 * The viewer's deep links into the notes ("epub_highlight", "epub_popular_highlight",
 * "epub_bookmark"), launched from EpubViewerFragment.onViewCreated in its view lifecycle scope.
 * Each waits 800 ms so the viewer is laid out, opens the notes at its tab, and only then removes
 * the extra, so a recreated view handles a pending deep link again but never a finished one.
 */

class HighlightDeepLinkCoroutine(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(800)
        fragment.onRecord(anchorTab = "highlight")
        fragment.activity?.intent?.removeExtra("key_deep_link")
    }
}

class PopularHighlightDeepLinkCoroutine(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(800)
        fragment.onRecord(anchorTab = "hot_highlight")
        fragment.activity?.intent?.removeExtra("key_deep_link")
    }
}

class BookmarkDeepLinkCoroutine(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(800)
        fragment.onRecord(anchorTab = "bookmark")
        fragment.activity?.intent?.removeExtra("key_deep_link")
    }
}
