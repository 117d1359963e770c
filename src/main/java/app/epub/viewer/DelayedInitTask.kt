package app.epub.viewer

import kotlinx.coroutines.delay
import app.playback.AnalyticsHolder

class DelayedInitTask(private val owner: EpubViewerFragment) {

    suspend fun invoke() {
        owner.saveCurrentPage()
        owner.onPageChanged()

        // Analytics are refreshed only after this pause, once the page save has been issued.
        delay(100L)

        AnalyticsHolder.refresh()
    }
}
