/*
 * Fetches the bookmark for one content location of the current book and user, and puts the result
 * into the view model's bookmark state.
 */
package app.epub.annotation

import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.Pref

class BookmarkLoadCoroutine(
    private val viewModel: EpubMemoViewModel,
    private val contentLocation: String
) {
    suspend fun run() {
        val s = viewModel.bookmarkState
        s.update {
            viewModel.bookmarkUseCase(
                viewModel.epubManager.bookId,
                contentLocation,
                Pref.welaaaUserId
            )
        }
    }
}
