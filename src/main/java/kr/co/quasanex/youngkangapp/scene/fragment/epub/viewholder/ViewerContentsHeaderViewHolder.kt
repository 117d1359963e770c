/*
 * Shows the header row of the viewer contents list, with header text and a blurred, rounded
 * thumbnail. The constructor wires a click on the whole row to the listener's onClickHeader once.
 * Each bind then pushes the state into the data binding, gives the text view an accessibility
 * delegate and description, and starts the thumbnail load. It finishes by flushing pending
 * bindings so the row is current before it is drawn.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.databinding.ThumbnailBinding as ViewerContentsHeaderBinding
import jp.wasabeef.glide.transformations.BlurTransformation
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ViewerContentsAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsDepthHeaderUiState

class ViewerContentsHeaderViewHolder(
    private val view: View,
    private val listener: ViewerContentsAdapter.OnViewerContentsAdapterListener?
) : RecyclerView.ViewHolder(view) {

    private val binding = ViewerContentsHeaderBinding.bind(view)

    init {
        binding.root.setOnClickListener { listener?.onClickHeader() }
    }

    /**
     * Kept in a field so every bind reuses one instance, adding a click action with a localized
     * spoken label to the text view's accessibility node.
     */
    private val delegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(
                AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_CLICK,
                    host.context.getString(R.string.clickActionLabel)
                )
            )
        }
    }

    /**
     * Loads the URL as a bitmap and applies rounded corners (12 passed through
     * DPIUtil.shared.dp2px) and then a blur, in that order. clipToOutline also clips the image to
     * the view's own outline.
     */
    private fun blurThumbnail(url: String) {
        Glide.with(view.context)
            .asBitmap()
            .load(url)
            .transform(RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()), BlurTransformation(30, 3))
            .into(binding.imageView)
        binding.imageView.clipToOutline = true
    }

    fun bind(state: ViewerContentsDepthHeaderUiState) {
        binding.state = state // base 바인딩
        binding.textView.accessibilityDelegate = delegate
        // Joins the localized header label and the state's text with a comma, so label "Header"
        // and text "Chapter 1" give "Header, Chapter 1".
        binding.textView.contentDescription = "${view.context.getString(R.string.headerDescription)}, ${state.text}"
        blurThumbnail(state.thumbnail)
        binding.executePendingBindings()
    }
}
