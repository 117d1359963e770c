/*
 * Runs LiveDataObserver on the second dialog whenever the first is at least STARTED, and cancels
 * it below that.
 */
package app.viewer2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun viewerStartedCollector(viewModel: ViewerSettingsDialog, otherViewModel: ViewerSettingsDialog) {
    viewModel.repeatOnLifecycle(Lifecycle.State.STARTED) { otherViewModel.LiveDataObserver() }
}
