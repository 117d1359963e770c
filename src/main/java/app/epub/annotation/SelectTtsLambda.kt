/*
 * Refreshes the TTS box entry for a chosen voice type, then passes that type's module to the TTS
 * manager. It reads the view model's current box list and builds a replacement entry from the
 * type's icon, actor name and availability. It then hands that entry to setTtsBoxItem.
 */
package app.epub.annotation

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState
import kr.co.quasanex.youngkangapp.tts.model.TTSType
import kr.co.quasanex.youngkangapp.tts.module.BaseTTSModule

/**
 * Rebuilds the TTS box entry for the given type, always unselected, and then hands the module to
 * the TTS manager even when no entry matched.
 */
class SelectTtsLambda(private val viewModel: EpubViewerViewModel, private val type: TTSType, private val module: BaseTTSModule?) {
    operator fun invoke() {
        val state = viewModel.ttsBoxState.value
        // The index counts only EpubTTSBoxUiState entries, so it is the entry's position among
        // those, not in the whole list.
        val index = state.filterIsInstance<TTSBoxUiState.EpubTTSBoxUiState>().indexOfFirst { it.type == type }
        if (index != -1) {
            val voiceResId = EpubViewerViewModel.getVoiceIconRes(type)
            val voiceNameRes = type.actorName
            val isComingSoon = when (type) {
                is TTSType.CommonTTS -> false
                is TTSType.WelaaaAITTS -> type.voiceType?.isComingSoon ?: true
            }
            val uiState = TTSBoxUiState.EpubTTSBoxUiState(
                index = index,
                selected = false,
                isComingSoon = isComingSoon,
                voiceName = voiceNameRes,
                backgroundRes = voiceResId,
                type = type
            )
            viewModel.setTtsBoxItem(uiState)
        }
        viewModel.ttsManager.updateTtsModule(module)
    }
}
