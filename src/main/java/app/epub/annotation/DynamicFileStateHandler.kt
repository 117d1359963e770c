package app.epub.annotation

import kr.co.quasanex.youngkangapp.download.manager.DynamicFileManager

class DynamicFileStateHandler(private val viewModel: EpubViewerViewModel) {
    suspend operator fun invoke(state: DynamicFileManager.DynamicFileState) {
        when (state) {
            is DynamicFileManager.DynamicFileState.Prepare,
            is DynamicFileManager.DynamicFileState.Downloading -> {
                // Nothing to do while the file is still being prepared or downloaded
            }
            is DynamicFileManager.DynamicFileState.Completed -> {
                // The last error is cleared before the session starts, so only errors from the new
                // session remain.
                viewModel.lastError = null
                // Start the AI TTS session once the file is available; where the voice's files are still missing
                // (not shipped here, README) the session stays unstarted, as at the reader's open, instead of ending the app
                runCatching { viewModel.aiTtsModule?.startSession() }
            }
        }
    }
}
