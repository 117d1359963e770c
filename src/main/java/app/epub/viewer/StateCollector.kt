package app.epub.viewer

class StateCollector(private val owner: EpubViewerFragment) {
    suspend operator fun invoke() {
        // Suspends for as long as the flow keeps emitting; each state goes to a new
        // ViewerUpdateAction.
        owner.viewModel.scrollStateView.collect(ViewerUpdateAction(owner))
    }
}
