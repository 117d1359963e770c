/*
 * Follows the TTS manager's capture mode and runs PageScrollUpdater on the main thread for each
 * value; collectLatest cancels unfinished handling when a newer value arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class SettingsCollector(private val fragment: EpubViewerFragment) {
    suspend fun collect() {
        fragment.viewModel.ttsManager.captureModeFlow.collectLatest { value ->
            withContext(Dispatchers.Main) {
                (PageScrollUpdater(fragment, value, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        }
    }

}
