/*
 * Applies a sort value: bind its callback, then request the list.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SortByLoadAction(
    private val f: EpubHotHighlightListFragment
) {
    suspend operator fun invoke(v: String) {
        // The bind step runs on Main and completes before the list request starts.
        withContext(Dispatchers.Main) { SortByBindAction(f, v).run() }
        f.viewModel.getHotHighlightList(v, f.bookId, "", f.isShowShare)
    }
}
