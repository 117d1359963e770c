package app.epub.viewer

import kotlinx.coroutines.delay
import viewer.TtsManager as AnalyticsHolder

class DelayedInitTask(private val owner: EpubViewerFragment) {

    suspend fun invoke() {
        owner.saveCurrentPage()
        owner.onListen()

        // Analytics are refreshed only after this pause, once the page save has been issued.
        delay(100L)

        AnalyticsHolder.stop()
    }
}
