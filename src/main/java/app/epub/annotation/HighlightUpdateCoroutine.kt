/*
 * Saves the current highlight again with its memo replaced, and does nothing when no highlight is
 * loaded.
 */
package app.epub.annotation

class HighlightUpdateCoroutine(
    private val viewModel: EpubMemoViewModel,
    private val newText: String
) {
    suspend fun run() {
        viewModel.highlightState.value?.let {
            val params = it.copy(memo = newText)
            viewModel.insertHighlightUseCase(params)
        }
    }
}
