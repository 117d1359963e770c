package app.epub.viewer

import androidx.lifecycle.lifecycleScope
import app.playback.EpubSession
import epubcheck.EpubCheckManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import java.text.SimpleDateFormat
import java.util.Locale
import app.epub.viewer.EpubViewerFragment2
import app.epub.viewer.BitmapScaleDialogLauncher

class ViewerStateCollector(
    val viewer: EpubViewerFragment2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With collectLatest, a new progress value cancels any handler still running for the
        // previous one.
        viewer.viewerViewModel.progressFlow.collectLatest(BitmapScaleDialogLauncher(viewer))
    }
}

/**
 * collectLatest cancels an unfinished handler whenever a new value arrives.
 */
internal suspend fun EpubViewerFragment.collectViewerState() {
    viewModel.bookmarkEvents.collectLatest { uiSettings ->
        onViewerState(uiSettings)
    }
}

/**
 * A bookmark-button tap, carrying the position of the page on screen: a bookmark in view there is
 * removed, otherwise the top of the view is bookmarked; the page then reads its bookmarks again and posts them
 * to the server, from which the next opening syncs them back.
 */
private fun EpubViewerFragment.onViewerState(position: Int) {
    val page = findPageFragment(position) ?: return
    val webView = page.webView ?: return
    val store = page.viewerViewModel
    page.viewLifecycleOwner.lifecycleScope.launch {
        val offset = page.getScrollOffset()
        val extent = webView.scrollExtent
        val bookmark = store.findBookmark(offset, offset + extent)
        if (bookmark != null) {
            store.deleteBookmarkUseCase(bookmark.bookmarkId, Pref.welaaaUserId)
        } else {
            val startTagIndex = webView.findFirstElementIndexInViewport()
            val innerTagIndex = webView.findElementInnerIndexInViewport(startTagIndex)
            // The text comes back as a JavaScript string: its quotes and escaped tabs and newlines
            // are dropped.
            val content = webView.getElementInnerText(startTagIndex, innerTagIndex).removePrefix("\"").removeSuffix("\"").trim()
                .replace("\\t", "").replace("\\n", "")
            store.insertBookmarkUseCase(
                EpubBookmark(
                    EpubCheckManager.createBookmarkKey(), Pref.welaaaUserId, store.epubManager.bookId,
                    EpubSession.getPermissionCode(), "", startTagIndex, innerTagIndex,
                    webView.findLastElementIndexInViewport(), page.calculateProgress(offset, extent),
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis()),
                    position, position, store.epub.value.href, viewModel.currentLinkView.value.title ?: "", content
                )
            )
        }
        store.loadBookmarksPage(position)
        app.epub.annotation.EpubViewModel.postBookmarks(store, position, store.epubManager.bookId, EpubSession.getPermissionCode(), store.bookmarks.value)
    }
}
