/*
 * Renders one default-font choice row in a font list: bind stores the state for the click listener
 * and hands it to data binding, and taps on the row go to the adapter listener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EpubFontItemBinding2 as EpubFontDefaultBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubFontAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubFontBoxUiState

class EpubFontDefaultViewHolder(
    private val view: View,
    listener: EpubFontAdapter.OnEpubFontAdapterListener?
) : RecyclerView.ViewHolder(view) {
    private val binding: EpubFontDefaultBinding = EpubFontDefaultBinding.bind(view)
    private lateinit var _item: EpubFontBoxUiState

    init {
        // The listener is installed once per holder and reads _item at tap time, so a recycled
        // holder reports whatever bind stored last; bind must run before the row is tapped because
        // _item is lateinit.
        binding.root.setOnClickListener {
            listener?.onClick(_item)
        }
    }

    fun bind(item: EpubFontBoxUiState) {
        _item = item
        binding.item = item
        // Applies the new item at once rather than on the next frame.
        binding.executePendingBindings()
    }
}
