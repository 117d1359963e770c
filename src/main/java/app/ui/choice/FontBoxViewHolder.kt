package app.ui.choice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EpubFontItemBinding2
import app.popular.FontListListener
import epub.ui.state.EpubFontBoxUiState

/**
 * Cell of the default font; a tap reports the font last bound.
 */
class FontBoxViewHolder(
    val view: View,
    listener: FontListListener?
) : RecyclerView.ViewHolder(view) {

    var font: EpubFontBoxUiState? = null

    val binding: EpubFontItemBinding2 = EpubFontItemBinding2.bind(view)

    init {
        binding.root.setOnClickListener {
            font?.let { listener?.onClick(it) }
        }
    }
}
