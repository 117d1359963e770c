/*
 * Holds one popular-highlight row. On creation it sets the quote's typeface from a bundled font
 * asset and wires icon3 to sharing and icon2 to clearing. DetailAdapter assigns state on every
 * bind.
 */
package app.detail2

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverImageBinding as ThreeImageBinding
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import epub.ui.EpubHotHighlightChildRecordUiState

class HighlightViewHolder(val view: View, val fragment: DetailFragment?) :
    RecyclerView.ViewHolder(view) {
    lateinit var state: EpubHotHighlightChildRecordUiState
    val binding: ThreeImageBinding = ThreeImageBinding.bind(view)
    init {
        // The font is read from assets again for every holder created; it is not cached.
        Typeface.createFromAsset(view.context.assets, "fonts/batang/KoPubWorld_Batang_Pro_Light.otf")
            .let {
                binding.text.typeface = it
            }
        binding.icon3.setOnClickListener(HighlightActionListener(0, this))
        binding.icon2.setOnClickListener(HighlightActionListener(1, this))

    }
}
