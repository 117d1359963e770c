package app.epub.viewer

import app.epub.viewer.EpubRepositoryHolder as BookmarkFragment
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark

class BookmarkMemoApplier (
    private val bookmark: EpubBookmark?,
    private val bookmarkFragment: BookmarkFragment
) {
    fun applyMemo() {
        // With a null bookmark nothing is updated, and the button keeps its previous state.
        val bookmarkModel = bookmark ?: return
        // The newline and tab checks add nothing, since both strings are already non-empty.
        bookmarkFragment.binding.buttonSave.isEnabled =
            bookmarkModel.memo.isNotEmpty() || bookmarkModel.memo == "\n" || bookmarkModel.memo == "\t"
        bookmarkFragment.setEditorText(bookmarkModel.memo)
        ViewerUtils.updateMemo(bookmarkModel, bookmarkFragment.binding)
    }
}
