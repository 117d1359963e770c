/*
 * Hands each emitted bookmarks list to PageListCollector; a newer list cancels any unfinished
 * handling of the previous one.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class PageLoadCollector(private val fragment: EpubViewerFragment2) {
    suspend fun load() {
        fragment.viewerViewModel.bookmarksFlow.collectLatest(PageListCollector(fragment))
    }
}
