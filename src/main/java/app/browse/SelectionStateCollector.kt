/*
 * Passes each count to ProgressCountUpdater; a newer count cancels an update still in progress.
 */
package app.browse

import kotlinx.coroutines.flow.collectLatest

internal class SelectionStateCollector(
    private val fragment: ContentListFragment,
) {
    suspend fun collect() {
        val vm = fragment.offlineViewModel
        vm.count.collectLatest { ProgressCountUpdater(fragment).update(it) }
    }
}
