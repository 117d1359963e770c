/*
 * Renders one background choice for image sharing and reports a tap as a selection. bind sets the
 * icon, the selected state and the frame drawables, then builds a Glide request that center-crops
 * the image and rounds it by 12dp, with a blur added for the blur type. Each subtype decides which
 * overlay icons show and what label is read aloud, and the image is then loaded into the
 * background view.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.databinding.IconRowBinding2 as ShareByImageBackgroundBinding
import jp.wasabeef.glide.transformations.BlurTransformation
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ShareByImageBackgroundAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ShareByImageBackgroundTypeUiState.Background
import kr.co.quasanex.youngkangapp.R
class ShareByImageBackgroundViewHolder(
    private val view: View,
    private val listener: ShareByImageBackgroundAdapter.OnShareByImageBackgroundAdapterListener?
) : RecyclerView.ViewHolder(view) {

    private var _binding: ShareByImageBackgroundBinding? = ShareByImageBackgroundBinding.bind(view)
    private lateinit var item: Background

    init {
        _binding?.root?.setOnClickListener {
            // Sends the stored item with setSelected(true) applied, so the listener receives it
            // marked as selected.
            listener?.onClick(item.setSelected(true))
        }
    }

    fun bind(type: Background) {
        item = type

        // When the binding is null only item is stored, and the views are left as they are.
        if (_binding == null) return

        _binding?.run {
            imageViewIcon.setImageResource(type.iconResId)
            root.isSelected = type.isSelected
            backgroundView.apply {
                setBackgroundResource(when (type.isSelected) {
                    true -> type.selectBgResId
                    false -> type.unSelectedBgResId
                })
                // Clips the loaded image to the outline of the view's background drawable.
                clipToOutline = true
            }
            // Reset for every type so a recycled holder does not keep the camera badge; only
            // Custom turns it back on below.
            imageViewCam.visibility = View.GONE

            viewDim.visibility = when (type) {
                is Background.Blur -> View.VISIBLE
                else -> View.GONE
            }

            selectionBackgroundView.setBackgroundResource(
                when (type.isSelected) {
                    true -> type.selectBgResId
                    false -> type.unSelectedBgResId
                }
            )

            // A var because the blur branch replaces this request: it passes CenterCrop and
            // RoundedCorners again together with BlurTransformation in one call.
            var glide = Glide.with(backgroundView).asDrawable().load(type.url)
                .transform(CenterCrop(), RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()))

            when (type) {
                is Background.Blur -> {
                    // Blur always shows the icon, while Common and Custom show it only when
                    // selected.
                    imageViewIcon.visibility = View.VISIBLE
                    root.contentDescription = view.context.getString(R.string.talkback_share_background_blur)
                    glide = glide.transform(
                        CenterCrop(),
                        RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()),
                        BlurTransformation(40, 3)
                    )
                }

                is Background.Common -> {
                    imageViewIcon.visibility = if(type.isSelected) View.VISIBLE else View.GONE
                    // The index is appended with no separator, so index 2 reads as the
                    // common-background label followed by "2".
                    root.contentDescription = view.context.getString(R.string.talkback_share_background_common) + type.index
                }
                is Background.Custom -> {
                    imageViewCam.visibility = View.VISIBLE
                    imageViewIcon.visibility = if(type.isSelected) View.VISIBLE else View.GONE
                    root.contentDescription = view.context.getString(R.string.talkback_share_background_custom)
                }
            }

            // The load starts only after the subtype branch, so the blur type loads its blurred
            // request.
            glide.into(backgroundView)
            executePendingBindings()
        }
    }
}
