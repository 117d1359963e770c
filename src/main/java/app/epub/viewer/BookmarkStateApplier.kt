package app.epub.viewer

import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding

/** Binding block that shows the page's bookmark state on the bookmark button. */
class BookmarkStateApplier(
    private val isBookmarked: Boolean,
    private val animated: Boolean,
    private val fragment: EpubViewerFragment
) : (ViewerLayoutBinding) -> Any? {
    override fun invoke(binding: ViewerLayoutBinding): Any? {
        binding.bookmarkButton.isSelected = isBookmarked
        return Unit
    }
}
