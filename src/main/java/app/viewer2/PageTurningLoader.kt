/*
 * Collects the page-turn setting flow and passes each latest value, along with the scope, to the
 * updater.
 */
package app.viewer2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope

internal suspend fun pageTurningLoader(viewModel: ViewerSettingsDialog, scope: CoroutineScope) {
    viewModel.viewModel.settingsState.pageTurnState.collectLatest {
        updatePageTurningMethod(viewModel, scope, it)
    }
}
