/*
 * Hands each downloads value to ItemLoadLauncher; collectLatest cancels an unfinished load when a
 * newer value arrives.
 */
package app.browse

import kotlinx.coroutines.flow.collectLatest

internal class DownloadStateCollector(
    private val fragment: ContentListFragment,
) {
    suspend fun collect() {
        val vm = fragment.offlineViewModel
        vm.downloads.collectLatest { ItemLoadLauncher(fragment).load(it) }
    }
}
