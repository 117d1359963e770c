/*
 * Shows the capture image only while the capture-mode setting is on. It collects that flow each
 * time the given lifecycle reaches the given state, and stops when the lifecycle drops below it.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal suspend fun EpubMainFragment.observeCaptureMode(viewLifecycleFragment: Fragment, state: Lifecycle.State) {
    viewLifecycleFragment.repeatOnLifecycle(state) {
        launch {
            this@observeCaptureMode.epubViewerViewModel.settingManager.captureMode.collect { isOn ->
                bind {
                    // Preview sessions keep the capture icon hidden even when capture mode is on.
                    imageViewCapture.isVisible = isOn && !this@observeCaptureMode.epubViewerViewModel.isPreview
                }
            }
        }
    }
}
