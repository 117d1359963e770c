package app.viewer2

import Ha.W_2
import kotlinx.coroutines.CoroutineScope

internal suspend fun pageTurningLoader(viewModel: ViewerSettingsDialog, scope: CoroutineScope) {
    // Every emitted page turn state reruns the update with the same scope.
    W_2.h(viewModel.viewModel.settings.pageTurnState) {
        updatePageTurningMethod(viewModel, scope, it)
    }
}
