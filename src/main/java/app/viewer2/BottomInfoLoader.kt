/*
 * Collects the bottom-info setting flow and relabels the dialog for the latest value each time.
 */
package app.viewer2

import kotlinx.coroutines.flow.collectLatest

internal suspend fun bottomInfoLoader(viewModel: ViewerSettingsDialog) {
    viewModel.viewModel.settingsState.bottomInfoState.collectLatest {
        updateBottomInfoText(viewModel, it)
    }
}
