/*
 * Runs the theme and brightness collectors while the owner fragment is at least started, and
 * restarts them after each stop.
 */
package app.viewer2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class StartedLifecycleCollector(val lifecycleOwnerFragm: ViewerFragment, val targetFragment: ViewerFragment) {
    suspend fun collect() {
        // Each collector suspends for as long as it runs, so each needs its own launch to run side
        // by side.
        lifecycleOwnerFragm.repeatOnLifecycle(Lifecycle.State.STARTED)  {
            // 배경화면의 선정
            launch { ThemeFlowCollector(targetFragment).collect() }

            // 화면밝기의 설정
            launch { BrightnessFlowCollector(targetFragment).collect() }
        }
    }
}
