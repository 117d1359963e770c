package app.epub.viewer

import app.epub.viewer.ScrollPositionContinuation as ViewerUpdateAction

class StateCollector(private val owner: EpubViewerFragment) {
    suspend operator fun invoke() {
        // Suspends for as long as the flow keeps emitting; each state goes to a new
        // ViewerUpdateAction.
        owner.viewModel.scrollStateView.collect(ViewerUpdateAction(owner))
    }
}
