/*
 * Loads one bookmark into the memo screen. It enables the save button when the memo is non-empty,
 * puts the memo into the editor, and then runs an ActionCallback on the binding.
 */
package app.epub.viewer

import app.epub.viewer.EpubRepositoryHolder
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import app.dispatch3.ActionCallback

class BookmarkMemoApplier (
    private val bookmark: EpubBookmark?,
    private val memoFragment: EpubRepositoryHolder
) {
    fun applyMemo() {
        // A null bookmark leaves the screen untouched.
        val bookmarkModel = bookmark ?: return
        memoFragment.binding.buttonSave.isEnabled =
            bookmarkModel.memo.isNotEmpty() || bookmarkModel.memo == "\n" || bookmarkModel.memo == "\t"
        memoFragment.setEditorText(bookmarkModel.memo)
        ActionCallback(9, bookmarkModel, memoFragment).invoke(memoFragment.binding)
    }
}
