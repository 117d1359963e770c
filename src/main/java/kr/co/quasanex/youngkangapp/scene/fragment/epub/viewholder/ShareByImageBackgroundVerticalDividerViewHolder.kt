/*
 * Holds a divider row in the share-by-image background list; the layout is bound once at
 * construction, and bind updates nothing because the row has no per-item data.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameContainerBinding2 as ShareByImageBackgroundVerticalDividerBinding

class ShareByImageBackgroundVerticalDividerViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    private var _binding: ShareByImageBackgroundVerticalDividerBinding =
        ShareByImageBackgroundVerticalDividerBinding.bind(view)

    fun bind() { }
}
