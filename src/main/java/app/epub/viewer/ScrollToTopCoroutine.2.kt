package app.epub.viewer

import kotlinx.coroutines.delay

class ScrollToTopCoroutine(private val owner: EpubViewerFragment) {

    suspend fun invoke() {
        delay(10L)
        // Binding is nullable here, so the scroll is skipped when the view has already been torn
        // down.
        owner.binding?.pageRecyclerView?.l0(0)
    }
}
