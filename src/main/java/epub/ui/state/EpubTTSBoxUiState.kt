package epub.ui.state

import kr.co.quasanex.youngkangapp.tts.model.TTSType

/**
 * TTS 음성 선택 목록의 레코드 UI 상태.
 */
data class EpubTTSBoxUiState(
    val index: Int,
    val selected: Boolean,
    val isComingSoon: Boolean,
    val voiceName: String,
    val backgroundRes: Int,
    val type: TTSType,
)
