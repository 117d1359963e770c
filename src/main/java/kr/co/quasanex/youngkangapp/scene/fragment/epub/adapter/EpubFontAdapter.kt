/*
 * Shows font choices from EpubFontBoxUiState items, with one holder type for the default font and
 * another for every other font. Both holder types are forced into one fixed pixel box. Each holder
 * also receives the listener held at the moment it is created. So setOnEpubFontAdapterListener and
 * setViewHolderRootSize should be called before the list is first submitted.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubFontBoxUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.EpubFontDefaultViewHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.EpubFontViewHolder

class EpubFontAdapter : ListAdapter<EpubFontBoxUiState, RecyclerView.ViewHolder>(diff) {

  companion object {
    private val diff = object : DiffUtil.ItemCallback<EpubFontBoxUiState>() {

      // Two entries count as the same font when their fontFamily matches. A matched entry that
      // differs in any other field fails areContentsTheSame and is rebound in place rather than
      // replaced.
      override fun areItemsTheSame(oldItem: EpubFontBoxUiState, newItem: EpubFontBoxUiState): Boolean = oldItem.font.fontFamily == newItem.font.fontFamily

      override fun areContentsTheSame(oldItem: EpubFontBoxUiState, newItem: EpubFontBoxUiState): Boolean = oldItem == newItem
    }
  }

  private var _listener: OnEpubFontAdapterListener? = null
  /**
   * Width and height are kept in pixels, converted once from 72 by 58 dp when the adapter is
   * built. setViewHolderRootSize replaces them with pixel values.
   */
  private var _width = DPIUtil.shared.dp2px(72F).toInt()
  private var _height = DPIUtil.shared.dp2px(58F).toInt()

  /**
   * Type 0 marks the default font and selects EpubFontDefaultViewHolder in onCreateViewHolder;
   * every other item gets type 1 and EpubFontViewHolder.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position).isDefault) {
      true -> 0
      false -> 1
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is EpubFontDefaultViewHolder -> holder.bind(getItem(position))
      is EpubFontViewHolder -> holder.bind(getItem(position))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    when (viewType) {
      0 -> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.itemEpubFontDefault, parent, false)
        // Overwrites the inflated layout's width and height with the current pixel box, so the
        // sizes in the layout file are ignored.
        itemView.layoutParams = itemView.layoutParams.apply {
          width = _width
          height = _height
        }
        return EpubFontDefaultViewHolder(itemView, _listener)
      }
      else -> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.itemEpubFont, parent, false)
        itemView.layoutParams = itemView.layoutParams.apply {
          width = _width
          height = _height
        }
        return EpubFontViewHolder(itemView, _listener)
      }
    }
  }

  /**
   * Holders already created keep the listener they were given, so a new listener only reaches
   * holders built after this call.
   */
  fun setOnEpubFontAdapterListener(listener: OnEpubFontAdapterListener?) {
    _listener = listener
  }

  /**
   * The values are taken as pixels and only reach holders created after the call, because
   * onCreateViewHolder reads them at inflation.
   */
  fun setViewHolderRootSize(width: Int, height: Int) {
    _width = width
    _height = height
  }

  interface OnEpubFontAdapterListener {
    fun onClick(state: EpubFontBoxUiState)
  }
}
