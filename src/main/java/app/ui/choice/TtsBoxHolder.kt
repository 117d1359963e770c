package app.ui.choice

import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusItemBinding
import app.epub.viewer.EpubViewerFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.tts.model.TTSType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState

/**
 * A voice box of the TTS voice list; a tap selects the voice unless it is coming soon.
 */
class TtsBoxHolder(
    val binding: StatusItemBinding,
    val listener: EpubViewerFragment?
) : RecyclerView.ViewHolder(binding.root) {

    /** The voice last bound; the tap reads it. */
    var state: TTSBoxUiState.EpubTTSBoxUiState? = null

    init {
        binding.root.setOnClickListener {
            val state = state ?: return@setOnClickListener
            // Coming-soon voices are shown but ignore taps.
            if (state.isComingSoon) return@setOnClickListener
            listener?.viewModel?.selectTtsBox(state)
        }
    }

    fun bindTo(state: TTSBoxUiState.EpubTTSBoxUiState) {
        this.state = state
        binding.item = state
        binding.ttsBoxView.isSelected = state.selected
        // Talkback reads the voice label followed by the voice name, joined by a comma.
        binding.ttsBoxView.contentDescription =
            binding.root.context.getString(R.string.talkback_tts_voice) + ", " + state.voiceName
        // The cell shows the voice's name; voiceName is the type's constant, which the description and analytics keep.
        binding.root.findViewById<android.widget.TextView>(R.id.tts_box_name).text = when (val type = state.type) {
            is TTSType.WelaaaAITTS -> type.voiceType?.getName()
            is TTSType.CommonTTS -> type.voice?.toKorean()
        }
        binding.executePendingBindings()
    }
}
