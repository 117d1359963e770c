/*
 * Builds the TTS voice choices for the open book and replaces the TTS box state with them, none
 * selected. AI voices come first, one per model, unless the session permission's age restriction
 * is restricted_19; four common voices always follow. An AI voice with no voice type is shown as
 * coming soon.
 */
package app.epub.annotation

import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.epub.domain.model.Voice
import kr.co.quasanex.youngkangapp.tts.model.TTSType
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState

/**
 * Loads the list of available TTS voices for the current book.
 */
class TtsVoiceListLoader(private val viewModel: EpubViewerViewModel) {

    suspend operator fun invoke() {
        val ttsList = buildList<TTSType> {
            // A null permission also lets the AI voices through, since null never equals the
            // restricted value.
            val permission = EpubSession.epubPermission

            // AI voices are not offered for 19+ restricted content
            if (permission?.content_age_restrict_type != "restricted_19") {
                addAll(Common.ttsModels().map { TTSType.WelaaaAITTS(it) })
            }

            // Common TTS voices
            add(TTSType.CommonTTS(Voice.MALE))
            add(TTSType.CommonTTS(Voice.FEMALE))
            add(TTSType.CommonTTS(Voice.MALE_ENG))
            add(TTSType.CommonTTS(Voice.FEMALE_ENG))
        }

        viewModel.ttsBoxState.update {
            val newList = mutableListOf<TTSBoxUiState>()
            // Each entry's index is its position in the built list: with two AI models, the common
            // male voice gets index 2.
            ttsList.forEachIndexed { index, type ->
                newList.add(
                    TTSBoxUiState(
                        index = index,
                        isSelected = false,
                        comingSoon = when (type) {
                            is TTSType.CommonTTS -> false
                            is TTSType.WelaaaAITTS -> type.voiceType?.isComingSoon ?: true
                        },
                        voiceName = type.actorName,
                        voiceResId = viewModel.getVoiceIconRes(type),
                        ttsType = type
                    )
                )
            }
            newList
        }
    }
}
