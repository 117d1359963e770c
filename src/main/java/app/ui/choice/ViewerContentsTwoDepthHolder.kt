package app.ui.choice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding2
import app.popular.ChapterListCallback
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState

/**
 * A two-depth chapter with its sections; a tap on the label picks the chapter itself (section -1).
 */
class ViewerContentsTwoDepthHolder(
    val view: View,
    val listener: ChapterListCallback?
) : RecyclerView.ViewHolder(view) {

    val binding: SingleTextBinding2 = SingleTextBinding2.bind(view)

    /** The chapter last bound; the label's tap reads it. */
    var item: ViewerContentsTwoDepthUiState? = null

    init {
        binding.label.setOnClickListener {
            item?.let { listener?.onChapterClick(it.href, bindingAdapterPosition, -1) }
        }
    }
}
