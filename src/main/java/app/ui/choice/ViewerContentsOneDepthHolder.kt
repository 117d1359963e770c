package app.ui.choice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearBinding3
import app.popular.ChapterListCallback

/**
 * A group of one-depth chapters; the adapter adds one row per chapter to the binding's container.
 */
class ViewerContentsOneDepthHolder(
    val view: View,
    val listener: ChapterListCallback?
) : RecyclerView.ViewHolder(view) {

    val binding: LinearBinding3 = LinearBinding3.bind(view)
}
