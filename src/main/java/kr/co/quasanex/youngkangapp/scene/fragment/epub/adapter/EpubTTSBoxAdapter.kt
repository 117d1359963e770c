/*
 * Lists TTS choices from TTSBoxUiState items. The when in getItemViewType compiles without an else
 * branch, so EpubTTSBoxUiState covers every TTSBoxUiState and each item gets type 1.
 * onCreateViewHolder turns type 1 into an EpubTTSBoxViewHolder that carries the listener. Type 0
 * builds a header holder that binds without item data.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState.EpubTTSBoxUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.EpubTTSBoxHeaderViewHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.EpubTTSBoxViewHolder

class EpubTTSBoxAdapter : ListAdapter<TTSBoxUiState, RecyclerView.ViewHolder>(diff) {

  companion object {
    private val diff = object : DiffUtil.ItemCallback<TTSBoxUiState>() {

      // Identity here is full equality, so a changed item counts as a different item. DiffUtil
      // then removes the old row and inserts the new one instead of rebinding it.
      override fun areItemsTheSame(oldItem: TTSBoxUiState, newItem: TTSBoxUiState): Boolean {
        return oldItem == newItem
      }

      override fun areContentsTheSame(oldItem: TTSBoxUiState, newItem: TTSBoxUiState): Boolean {
        return oldItem == newItem
      }
    }
  }
  /**
   * This field is read in onCreateViewHolder, so set it before the list is submitted; existing
   * holders keep the value they got.
   */
  private var _listener: OnEpubTTSBoxAdapterListener? = null

  override fun getItemViewType(position: Int): Int = when (getItem(position)) {
    is EpubTTSBoxUiState -> 1
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is EpubTTSBoxHeaderViewHolder -> holder.bind()
      is EpubTTSBoxViewHolder -> holder.bind(getItem(position) as EpubTTSBoxUiState)
    }
  }

  /**
   * Any type other than 0 falls through to the item holder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    when (viewType) {
      0 -> {
        val itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.itemEpubTtsBoxHeader, parent, false)
        return EpubTTSBoxHeaderViewHolder(itemView)
      }

      else -> {
        val itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.itemEpubTtsBox, parent, false)
        return EpubTTSBoxViewHolder(itemView, _listener)
      }
    }
  }

  fun setOnEpubTTSBoxAdapterListener(listener: OnEpubTTSBoxAdapterListener?) {
    _listener = listener
  }

  interface OnEpubTTSBoxAdapterListener {
    fun onClick(state: EpubTTSBoxUiState)
  }
}
