package app.viewer2

import Ha.W_2

internal suspend fun bottomInfoLoader(viewModel: ViewerSettingsDialog) {
    // Each bottom info state emitted is pushed to the title label.
    W_2.h(viewModel.viewModel.settings.bottomInfoState) {
        updateBottomInfoText(viewModel, it)
    }
}
