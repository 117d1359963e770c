/*
 * Draws one hot-highlight card: the highlight text in a bundled serif font, a blurred and clipped
 * background image, and share and save buttons. The button listeners are attached once in init and
 * read the lateinit state when clicked, so bind must run before any click, or the read throws
 * UninitializedPropertyAccessException.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.CoverImageBinding as DetailHotHighlightItemBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState
import jp.wasabeef.glide.transformations.BlurTransformation

class DetailHotHighlightItemViewHolder(
    private val view: View,
    private val listener: DetailHotHighlightListAdapter.OnDetailHotHighlightListAdapterListener?
): RecyclerView.ViewHolder(view) {
    private val binding = DetailHotHighlightItemBinding.bind(view)

    private lateinit var state: EpubHotHighlightChildRecordUiState

    init {
        // The font is loaded from assets once for each holder, not on each bind.
        binding.text.typeface = Typeface.createFromAsset(view.context.assets, "fonts/batang/KoPubWorld_Batang_Pro_Light.otf")

        binding.shareButton.setOnClickListener {
            listener?.onShare(state)
        }
        binding.saveButton.setOnClickListener {
            listener?.onSave(state)
        }
    }

    fun bind(state: EpubHotHighlightChildRecordUiState) {
        this.state = state

        binding.state = state
        // Clipping to the outline keeps the image inside the shape of the view's outline, for
        // example rounded corners from its background.
        binding.backgroundImage.clipToOutline = true
        // BlurTransformation(25, 3) blurs with radius 25 after shrinking the image by a factor of
        // 3, which keeps the blur cheap.
        Glide.with(binding.backgroundImage).load(state.backgroundUrl).transform(BlurTransformation(25, 3)).into(binding.backgroundImage)
        // Running the bindings now stops a recycled card from showing the previous state for a
        // frame.
        binding.executePendingBindings()
    }
}
