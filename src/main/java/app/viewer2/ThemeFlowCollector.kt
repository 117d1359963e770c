/*
 * Refreshes the checked color circle for each color set from the settings state; collectLatest
 * drops an update that a newer one overtakes.
 */
package app.viewer2

import kotlinx.coroutines.flow.collectLatest

class ThemeFlowCollector(private val fragment: ViewerFragment) {
    suspend fun collect() {
        fragment.viewModel.apply {
            settingsState.colorSetState.collectLatest { colorSet ->
                ColorSetCircleUpdater(fragment, colorSet).update()
            }
        }
    }
}
