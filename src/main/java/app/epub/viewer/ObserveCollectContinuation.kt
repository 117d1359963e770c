/*
 * Collects the progress view model's selected ratio and forwards the newest value to
 * SelectedRatioCollector, cancelling any handling of an older value.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class ObserveCollectContinuation(private val fragment: EpubProgressFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.selectedRatio.collectLatest { ratio ->
            SelectedRatioCollector(fragment).invoke(ratio)
        }
    }
}
