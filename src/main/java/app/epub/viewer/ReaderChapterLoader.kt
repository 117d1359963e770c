/*
 * Passes each current link to ChapterTitleUpdater; a newer link cancels any title update still
 * running.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class ReaderChapterLoader(private val fragment: EpubViewerFragment){
    suspend fun load() {
        fragment.viewModel.currentLinkView.collectLatest(ChapterTitleUpdater(fragment))
    }
}
