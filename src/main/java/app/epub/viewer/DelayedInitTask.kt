package app.epub.viewer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewer.TtsManager

class DelayedInitTask(private val owner: EpubViewerFragment) {

    suspend fun invoke() {
        owner.saveCurrentPage()
        owner.onListen()

        // Read-aloud is stopped only after this pause, once the page save has been issued.
        delay(100L)

        TtsManager.stop()
    }
}

/**
 * With a screen reader on, the viewer starts in listening mode: DelayedInitTask runs on the main
 * thread after the current work (the coach-mark check, the dismissed dialog) is done.
 */
internal fun EpubViewerFragment.launchViewerJob() {
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { DelayedInitTask(this@launchViewerJob).invoke() }
}
