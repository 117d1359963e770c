/*
 * Pushes each brightness value from the view model's settings state to the fragment's controls;
 * collectLatest cancels an unfinished update once a newer value arrives.
 */
package app.viewer2

import kotlinx.coroutines.flow.collectLatest

class BrightnessFlowCollector(private val fragment: ViewerFragment) {
    suspend fun collect() {
        fragment.viewModel.apply {
            settingsState.brightnessState.collectLatest {  brightness ->
                BrightnessStateCollector(brightness, fragment).collect()
            }
        }
    }
}
