/*
 * Sets the reader's chapter title view from each link that ReaderChapterLoader collects; during
 * preview content the view shows a fixed preview title instead of the chapter's own.
 */
package app.epub.viewer

import org.readium.r2.shared.Link
import kr.co.quasanex.youngkangapp.R

class ChapterTitleUpdater(
    private val fragment: EpubViewerFragment,
) : suspend (Link) -> Unit {
    override suspend fun invoke(link: Link) {
        val binding = fragment.binding
        if (binding != null) {
            val chapterTitle = binding.textTitle
            // Writes only when the shown text differs from the link's title, and a link with a
            // null title leaves the view unchanged.
            if (chapterTitle != null && chapterTitle.text != link.title) {
                link.title?.let {
                    if (fragment.viewModel.isPreviewContent()) {
                        chapterTitle.text = fragment.getString(R.string.preview_epub_title)
                    } else {
                        chapterTitle.text = it
                    }
                }
            }
        }
    }
}
