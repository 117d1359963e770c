package app.ui.choice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EpubFontItemBinding
import app.popular.FontListListener
import epub.ui.state.EpubFontBoxUiState

/**
 * Cell of a named font (system, bundled or downloaded); a tap reports the font last bound.
 */
class FontLabelViewHolder(
    val view: View,
    listener: FontListListener?
) : RecyclerView.ViewHolder(view) {

    var font: EpubFontBoxUiState? = null

    val binding: EpubFontItemBinding = EpubFontItemBinding.bind(view)

    init {
        binding.root.setOnClickListener {
            font?.let { listener?.onClick(it) }
        }
    }
}
