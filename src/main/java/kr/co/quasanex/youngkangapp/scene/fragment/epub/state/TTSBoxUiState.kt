/*
 * Models one selectable voice row in the EPUB TTS picker. It is the only variant of a sealed
 * interface, so callers can switch on it exhaustively.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.tts.model.TTSType

sealed interface TTSBoxUiState {

    /**
     * Only backgroundRes has no default and must always be passed. When no type is given, it falls
     * back to the first entry of Common.ttsModels().
     */
    data class EpubTTSBoxUiState(
        val index: Int = 0,
        val selected: Boolean = false,
        val isComingSoon: Boolean = false,
        val voiceName: String = "",
        val backgroundRes: Int,
        val type: TTSType = TTSType.WelaaaAITTS(Common.ttsModels()[0])
    ) : TTSBoxUiState
}

/** A voice row in the form the app-layer voice list (TtsVoiceListLoader) builds it. */
fun TTSBoxUiState(index: Int, isSelected: Boolean, comingSoon: Boolean, voiceName: String, voiceResId: Int, ttsType: TTSType): TTSBoxUiState =
    TTSBoxUiState.EpubTTSBoxUiState(index, isSelected, comingSoon, voiceName, voiceResId, ttsType)
