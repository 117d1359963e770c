/*
 * Looks up the book info for the view model's book id, then applies the viewer colours on the main
 * thread; a null result changes nothing.
 */
package app.viewer

import app.playback.EpubSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpubInfoLoader2(
    private val fragment: PdfViewerFragment
) {
    suspend operator fun invoke() {
        val epubInfo = EpubSession.getEpubInfoUseCase()(fragment.viewModel.bookId)
        epubInfo?.let {
            withContext(Dispatchers.Main) {
                ViewerColorApplier(fragment, it).invoke()
            }
        }
    }
}
