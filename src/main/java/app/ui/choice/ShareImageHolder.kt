/*
 * Binds one share-by-image background into a recycled row. bind first stores the item for the tap
 * handler, then picks the frame drawable by selection and sets the icon, dim and camera overlays
 * and the spoken label by the background's subtype. Last, it starts a Glide load of the item's url
 * into the frame. Blur and share backgrounds are drawn blurred, and the other kinds are drawn
 * sharp.
 */
package app.ui.choice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconRowBinding2
import app.popular.Blur
import app.popular.ShareBackground
import app.popular.ShareImage
import app.popular.FlagKeys
import app.popular.ShareByImageBackgroundTypeUiState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import app.popular.Common as CommonBackground

/**
 * A background of the share-by-image background list; a tap reports the background last bound.
 */
class ShareImageHolder(val binding: IconRowBinding2, val listener: FlagKeys?) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so a tap before then reports nothing.
     */
    private var item: ShareByImageBackgroundTypeUiState.Background? = null

    init {
        binding.root.setOnClickListener { item?.let { listener?.onClick(it) } }
    }

    fun bind(type: ShareByImageBackgroundTypeUiState.Background) {
        item = type
        val context = binding.root.context
        binding.imageViewIcon.setImageResource(type.iconResId)
        binding.root.isSelected = type.isSelected
        // The same frame goes on the background view and, below, on the selection view.
        val frame = if (type.isSelected) type.selectBgResId else type.unSelectedBgResId
        binding.backgroundView.setBackgroundResource(frame)
        // Clips the loaded image to the frame's outline.
        binding.backgroundView.clipToOutline = true
        // Reset on every bind because holders are recycled; only a custom image shows the camera.
        binding.imageViewCam.visibility = View.GONE
        binding.viewDim.visibility = if (type is Blur) View.VISIBLE else View.GONE
        binding.selectionBackgroundView.setBackgroundResource(frame)

        var glide = Glide.with(binding.backgroundView).asDrawable().load(type.url)
            .transform(CenterCrop(), RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()))
        when (type) {
            is Blur, is ShareBackground -> {
                binding.imageViewIcon.visibility = View.VISIBLE
                binding.root.contentDescription = context.getString(R.string.talkback_share_background_blur)
                // Glide keeps only the last transform call, so the crop and the rounded corners
                // are listed again with the blur.
                glide = glide.transform(CenterCrop(), RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()), BlurTransformation(40, 3))
            }
            is CommonBackground, is ShareImage -> {
                // Here the check icon shows only when selected, while the blur kinds always show
                // it.
                binding.imageViewIcon.visibility = if (type.isSelected) View.VISIBLE else View.GONE
                // The index is appended to the label with no separator.
                binding.root.contentDescription = context.getString(R.string.talkback_share_background_common) + (if (type is ShareImage) type.id else (type as CommonBackground).index)
            }
            else -> {
                // Any other subtype counts as a custom image, the only case that shows the camera
                // mark.
                binding.imageViewCam.visibility = View.VISIBLE
                binding.imageViewIcon.visibility = if (type.isSelected) View.VISIBLE else View.GONE
                binding.root.contentDescription = context.getString(R.string.talkback_share_background_custom)
            }
        }
        binding.root.findViewById<android.widget.TextView>(R.id.text_background).text = binding.root.contentDescription  // its word, drawn on it
        // Started after the overlays are set; into drops any load still pending from the row's
        // previous item, so an old image does not land on a recycled row.
        glide.into(binding.backgroundView)
        binding.executePendingBindings()
    }
}
