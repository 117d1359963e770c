/*
 * Collects the book view model's reload events and passes each one to ReloadCollector. Handling of
 * an older event is cancelled when a newer one arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class ReloadContinuation(private val fragment: EpubViewerFragment2) {
    suspend operator fun invoke() {
        fragment.bookViewModel.reloadEvent.collectLatest { value ->
            ReloadCollector(fragment).invoke(value)
        }
    }
}
