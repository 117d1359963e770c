/*
 * Decides whether the current reading progress differs from the stored latest history and emits
 * that decision on the bitmap channel. When there is no current progress, nothing is emitted.
 */
package epub.viewer

import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel

internal class ProgressHistoryUpdate(private val viewModel: PdfViewerViewModel) {
    suspend fun update() {
        val progress = viewModel.progressSource.currentProgress() ?: return
        val isPageCreated = progress.page > 0 && progress.tag_index > 0
        val id = viewModel.holder.bookId
        // The cases are checked in order. Page 3 and tag 2 with no history gives true. Page 0 and
        // tag 0 gives false. A page and tag equal to the stored ones give false. Anything else
        // gives true, including page 0 and tag 5 with no history.
        val insertNeeded = viewModel.historyUseCases.get(id).let { history ->
            when {
                history == null && isPageCreated -> {
                    true
                }

                progress.page == 0 && progress.tag_index == 0 -> {
                    false
                }

                history != null &&
                    progress.page == history.pageIndex &&
                    progress.tag_index == history.pageTagIndex ->
                    false

                else -> true
            }
        }
        viewModel.bitmapChannel.tryEmit(insertNeeded)
    }
}
