/*
 * Binds the previously selected TTS type on the view model, then hands the given module to the TTS
 * manager.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kr.co.quasanex.youngkangapp.tts.model.TTSType
import kr.co.quasanex.youngkangapp.tts.module.BaseTTSModule

internal fun EpubViewerViewModel.initializeTtsModule(
    previousTTSType: TTSType,
    module: BaseTTSModule,
) {
    bindSelectedTTS(previousTTSType)
    ttsManager.setModule(
        module,
    )
}
