package epub.viewer

internal class LatestHistoryLoader(private val viewModel: ViewerPresenter) {
    suspend fun load() {
        val id = viewModel.holder.bookId
        // Passes null on to the consumer when the book has no history.
        viewModel.historyConsumer.accept(viewModel.historyUseCases.get(id))
    }
}
