/*
 * Reacts to dynamic file states: Completed clears the stored TTS module exception and starts a
 * session on the AI TTS module if one exists, while Downloading and Prepare do nothing.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kr.co.quasanex.youngkangapp.download.manager.DynamicFileManager

internal fun EpubViewerViewModel.handleDynamicFileState(state: DynamicFileManager.DynamicFileState) {
    when (state) {
        is DynamicFileManager.DynamicFileState.Completed -> {
            ttsModuleException = null
            _aiTTSModule?.startSession()
        }

        is DynamicFileManager.DynamicFileState.Downloading -> Unit
        is DynamicFileManager.DynamicFileState.Prepare -> Unit
    }
}
