/*
 * Turns a scroll position into the number of bytes read so far. That is the size of all files
 * before the position plus the visible fraction of the current file. The result is then published
 * to the fragment on the main thread.
 */
package app.epub.viewer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.epub.data.source.EpubDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll

class ScrollPositionContinuation(private val epub: EpubViewerFragment) {
    suspend operator fun invoke(scrollPosition: EpubScroll) {
        val viewModel = epub.viewModel
        val position = scrollPosition.position
        val range = scrollPosition.range
        val offset = scrollPosition.offset
        val extent = scrollPosition.extent
        val manager = viewModel.epubManager
        val link = manager.getLink(position)
        // 현재 위치까지 읽은 누적 파일 크기
        val totalSize = if (link == null) {
            0
        } else {
            // The ratio is how far the visible window reaches. For example, an offset of 500, an
            // extent of 500 and a range of 2000 give 0.5, so a 10000-byte file adds 5000.
            val ratio = (offset + extent).toDouble() / range
            manager.getAccumulateFileSizeUnderPosition(position) +
                (EpubDataSource.getFileSize(link.href?.let { it.removePrefix("/") } ?: "") * ratio).toInt()
        }
        // The size update runs on the main dispatcher because it touches the fragment's UI state.
        withContext(Dispatchers.Main) {
            ScrollSizeUpdate(epub, totalSize).invoke()
        }
    }
}
