/*
 * Renders one TTS voice choice row. bind stores the state for the click listener, then sets the
 * data-bound item, the box's selected flag and a spoken label made of a fixed prefix and the voice
 * name. Taps go to the adapter listener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusItemBinding as EpubTTSBoxBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState
import kr.co.quasanex.youngkangapp.R
class EpubTTSBoxViewHolder(
    private val view: View,
    private val listener: EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener?
) : RecyclerView.ViewHolder(view) {

    private val binding: EpubTTSBoxBinding = EpubTTSBoxBinding.bind(view)
    private lateinit var _state: TTSBoxUiState.EpubTTSBoxUiState

    init {
        binding.root.setOnClickListener {
            // Rows marked coming soon swallow taps, so the listener never receives them.
            if(_state.isComingSoon) return@setOnClickListener
            listener?.onClick(_state)
        }
    }

    fun bind(state: TTSBoxUiState.EpubTTSBoxUiState) {
        _state = state
        binding.run {
            this.item = state
            // Selection is set on the view itself, so state-dependent drawables on the box follow
            // state.selected.
            ttsBoxView.isSelected = state.selected
            ttsBoxView.contentDescription = view.context.getString(R.string.talkback_tts_voice) + ", " + state.voiceName
            executePendingBindings()
        }
    }
}
