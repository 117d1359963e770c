/*
 * Pushes each status list from the detail view model to the layout controller, then after one
 * second sets pinning and refreshes item 0.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun DetailLoadCoroutine(fragment: DetailFragment) {
    // collectLatest cancels a pending delay when a newer list arrives.
    fragment.getDetailViewModel().statusFlowWrapper.collectLatest { list ->
        fragment.detailLayoutController?.setData(list)
        delay(1000)
        with(Dispatchers.Main.immediate) {
            fragment.detailLayoutController?.let {
                // Pinned only when the list holds exactly four entries.
                val statusChanged = list.size == 4
                it.updateStatusPinned(statusChanged)
            }
        }
        fragment.detailLayoutController?.notifyItemChanged(0)
    }
}
