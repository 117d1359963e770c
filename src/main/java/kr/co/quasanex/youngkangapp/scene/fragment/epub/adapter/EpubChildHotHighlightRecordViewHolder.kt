/*
 * Binds one EpubHotHighlightChildRecordUiState row and routes its five interactions to the
 * listener: the more and text taps from MoreTextView, plus the center, right and left icons for
 * save, share and play state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MoreTextProgressBinding as EpubChildHotHighlightRecordBinding
import kr.co.quasanex.youngkangapp.common.view.MoreTextView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState

/**
 * HotHighlight 목차 구성 Row Holder
 * */
class EpubChildHotHighlightRecordViewHolder(
    private val view: View,
    private val listener: EpubChildHotHighlightRecordViewListener?,
) : RecyclerView.ViewHolder(view) {

    interface EpubChildHotHighlightRecordViewListener {
        fun onMoreText(state: EpubHotHighlightChildRecordUiState)
        fun onAnchor(state: EpubHotHighlightChildRecordUiState)
        fun onSave(state: EpubHotHighlightChildRecordUiState)
        fun onShare(state: EpubHotHighlightChildRecordUiState)
        fun onPlayState(state: EpubHotHighlightChildRecordUiState)
    }

    /**
     * Click handlers are attached once here and read state only when tapped, so declaring state
     * after binding works; with a listener set, any tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private val binding: EpubChildHotHighlightRecordBinding =
        EpubChildHotHighlightRecordBinding.bind(view).apply {
            moreText.setOnMoreTextViewListener(object : MoreTextView.OnMoreTextViewListener {
                override fun onMore() {
                    // The qualified this reaches the holder's state from inside the anonymous
                    // listener object.
                    listener?.onMoreText(this@EpubChildHotHighlightRecordViewHolder.state)
                }

                override fun onTextClick() {
                    listener?.onAnchor(this@EpubChildHotHighlightRecordViewHolder.state)
                }
            })
            centerIcon.setOnClickListener(::onSaveClicked)
            rightIcon.setOnClickListener(::onShareClicked)
            leftIcon.setOnClickListener(::onPlayStateClicked)
        }

    private lateinit var state: EpubHotHighlightChildRecordUiState

    /**
     * The unused View parameter lets these functions serve as View.OnClickListener references.
     */
    private fun onSaveClicked(view: View) {
        listener?.onSave(state)
    }

    private fun onShareClicked(view: View) {
        listener?.onShare(state)
    }

    private fun onPlayStateClicked(view: View) {
        listener?.onPlayState(state)
    }

    /**
     * HotHighlight 목차 구성 Row UI Bind
     * */
    fun bind(state: EpubHotHighlightChildRecordUiState) {
        // Qualified because the parameter shadows the property; setting it before binding means
        // later taps report this item.
        this@EpubChildHotHighlightRecordViewHolder.state = state
        binding.setState(state)
        binding.executePendingBindings()
    }
}
