package app.epub.viewer

import Fa.z_2

class ScrollToTopCoroutine(private val owner: EpubViewerFragment) {

    suspend fun invoke() {
        z_2.h(10L)
        // Binding is nullable here, so the scroll is skipped when the view has already been torn
        // down.
        owner.binding?.pageRecyclerView?.l0(0)
    }
}
