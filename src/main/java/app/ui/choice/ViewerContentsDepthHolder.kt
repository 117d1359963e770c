package app.ui.choice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThumbnailBinding
import app.popular.ChapterListCallback

/**
 * Header row of a viewer's table of contents; a tap opens the content detail.
 */
class ViewerContentsDepthHolder(
    val view: View,
    val listener: ChapterListCallback?
) : RecyclerView.ViewHolder(view) {

    val binding: ThumbnailBinding = ThumbnailBinding.bind(view)

    /** Announces the header's tap with the action label instead of the generic one. */
    val accessibilityDelegate = ActionAccessibilityDelegate()

    init {
        binding.root.setOnClickListener { listener?.onContentDetailClick() }
    }
}
