/*
 * Shows TTS box states in a ListAdapter whose diffing comes from the config passed in. Each state
 * becomes a view type, the view type picks a holder, and TtsBoxHolder rows are bound with their
 * state.
 */
package app.popular

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusItemBinding as ItemCardTtsEpubBinding
import app.databinding.StatusItemBinding
import app.detail2.DiffCallback2
import app.epub.viewer.EpubViewerFragment
import app.ui.choice.EpubTtsHolder
import app.ui.choice.TtsBoxHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState

class TtsBoxAdapter(config: AsyncDifferConfig<TTSBoxUiState>) : ListAdapter<TTSBoxUiState, RecyclerView.ViewHolder>(config) {
    /**
     * Passed to each TtsBoxHolder at creation, so set it before rows are built.
     */
    var listener: EpubViewerFragment? = null

    /**
     * The EpubTTSBoxUiState case maps to 1, which onCreateViewHolder turns into a TtsBoxHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is TTSBoxUiState.EpubTTSBoxUiState -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> EpubTtsHolder(ItemCardTtsEpubBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> TtsBoxHolder(StatusItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }
    }

    /**
     * Only TtsBoxHolder rows receive data, cast to EpubTTSBoxUiState.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is EpubTtsHolder -> {}
            is TtsBoxHolder -> holder.bindTo(getItem(position) as TTSBoxUiState.EpubTTSBoxUiState)
        }
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback2(4)
    }
}
