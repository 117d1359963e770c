/*
 * Collects the memo view model's bookmarks flow and applies each emitted value through a new
 * BookmarkMemoApplier. The lazy value must be an EpubMemoViewModel or the cast throws.
 */
package app.epub.viewer

import app.epub.viewer.EpubRepositoryHolder
import app.epub.annotation.EpubMemoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BookmarkCollector(
    private val memoFragment: EpubRepositoryHolder
) {
    suspend fun collect(coroutineScope: CoroutineScope) {
        (memoFragment.memoViewModelLazy.value as EpubMemoViewModel).bookmarks.collectLatest { BookmarkMemoApplier(it, memoFragment).applyMemo() }
    }
}
