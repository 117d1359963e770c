package app.epub.viewer

import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.SaveSnackBarFirst
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState

/**
 * Saves a popular highlight as the reader's own at once (stored, then the page's list uploaded)
 * and tells the reader with the save snackbar.
 */
class PopularHighlightSaveJob(
    private val fragment: EpubHotHighlightListFragment,
    private val state: EpubHotHighlightChildRecordUiState,
    private val isDarkMode: Boolean
) {
    suspend operator fun invoke() {
        fragment.viewModel.insertHighlight(fragment.bookId, state)
        SaveSnackBarFirst(fragment, isDarkMode).run()
    }
}
