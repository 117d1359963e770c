/*
 * Shows the popup for each PopupType the dispatcher emits; a newer type cancels handling still in
 * progress.
 */
package app.browse

import kotlinx.coroutines.flow.collectLatest

internal class ListStateCollector(
    private val fragment: ContentListFragment,
) {
    suspend fun collect() {
        val vm = fragment.offlineViewModel
        vm.dispatcher.collectLatest { PopupTypeCollector(fragment, it).collect() }
    }
}
