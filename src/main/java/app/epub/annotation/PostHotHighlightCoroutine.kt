package app.epub.annotation

import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubHotHighlightListFragmentViewModel

/**
 * Saves a popular highlight of the hot-highlight list as the reader's own; the view model calls
 * exactly one of onPosted or onFailed once the upload answers.
 */
class PostHighlightCoroutine(
    private val viewModel: EpubHotHighlightListFragmentViewModel,
    private val state: EpubHotHighlightChildRecordUiState,
    private val bookId: String,
    private val onPosted: () -> Unit,
    private val onFailed: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.insertHighlight(bookId, state, onPosted, onFailed)
    }
}
