package app.epub.viewer

import Fa.z_2
import app.playback.AnalyticsHolder

class DelayedInitTask(private val owner: EpubViewerFragment) {

    suspend fun invoke() {
        owner.saveCurrentPage()
        owner.onPageChanged()

        // Analytics are refreshed only after this pause, once the page save has been issued.
        z_2.h(100L)

        AnalyticsHolder.refresh()
    }
}
