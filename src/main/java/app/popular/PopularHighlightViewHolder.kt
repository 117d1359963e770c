/*
 * Holds one popular-highlight row. It binds the layout, keeps the row's current state, which the
 * adapter sets on each bind, and wires the text view and three icons to listeners that read the
 * state and owner back from this holder.
 */
package app.popular

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MoreTextProgressBinding as ViewerHotHighlightListItemBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState
import app.navigation.BaseFragment

class PopularHighlightViewHolder(val view: View, val owner: BaseFragment?) :
    RecyclerView.ViewHolder(view) {

    /**
     * The adapter assigns this before any tap can read it, and reading it earlier throws.
     */
    lateinit var state: EpubHotHighlightChildRecordUiState
    val binding: ViewerHotHighlightListItemBinding = ViewerHotHighlightListItemBinding.bind(view)

    init {
        binding.moreText.setOnMoreTextViewListener(PopularHighlightTextListener(this))
        // Action codes are 0 for the center icon, 1 for the right icon and 2 for the left icon.
        binding.centerIcon.setOnClickListener(PopularHighlightClickListener(this, 0))
        binding.rightIcon.setOnClickListener(PopularHighlightClickListener(this, 1))
        binding.leftIcon.setOnClickListener(PopularHighlightClickListener(this, 2))
    }
}
