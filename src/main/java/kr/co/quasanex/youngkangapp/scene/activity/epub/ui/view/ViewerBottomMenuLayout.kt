/*
 * Inflates the menu layout, adds it as this view's only child and routes each of the five item
 * taps to one optional listener. How the menu looks comes from the reader through one of two
 * setters. One sets each item's visibility and the colours directly from a
 * ViewerBottomMenuLayoutUiState. The other hands a BottomMenuUiState to the binding and lets the
 * layout's own bindings apply it.
 */
package kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.ContentItemBinding4
import epub.viewer2.BottomMenuUiState
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

/**
 * The reader's bottom menu (layout_viewer_bottom_menu): listen, look settings, records, review and
 * viewer settings, items one to five. The reader listens to the taps and sets which items show
 * and in which colours.
 */
class ViewerBottomMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    interface ViewerBottomMenuListener {
        fun onListen()
        fun onLookSetting()
        fun onRecord(isAnim: Boolean = true, anchorTab: String = "", highlight: EpubHighlight? = null)
        fun onReview()
        fun onViewerSetting()
    }

    /**
     * The layout is inflated without attaching and then added by also, so the child is added
     * exactly once and the binding wraps that same view.
     */
    private val binding = ContentItemBinding4(
        LayoutInflater.from(context).inflate(R.layout.layout_viewer_bottom_menu, this, false).also { addView(it) }
    )

    /**
     * Null until the setter is called, so taps before then do nothing; the private setter leaves
     * setViewerBottomMenuListener as the only way to change it.
     */
    var listener: ViewerBottomMenuListener? = null
        private set

    init {
        binding.itemOne.setOnClickListener { listener?.onListen() }
        binding.itemTwo.setOnClickListener { listener?.onLookSetting() }
        // The record tap passes the interface's default values explicitly: animated, no anchor
        // tab, no highlight.
        binding.itemThree.setOnClickListener { listener?.onRecord(true, "", null) }
        binding.itemFour.setOnClickListener { listener?.onReview() }
        binding.itemFive.setOnClickListener { listener?.onViewerSetting() }
    }

    fun setViewerBottomMenuListener(listener: ViewerBottomMenuListener?) {
        this.listener = listener
    }

    fun setViewerBottomMenuLayoutUiState(uiState: ViewerBottomMenuLayoutUiState) {
        // The state's fields are used as view visibility values just as given.
        binding.itemOne.visibility = uiState.listenVisible
        binding.itemTwo.visibility = uiState.lookSettingVisible
        binding.itemThree.visibility = uiState.recordVisible
        binding.itemFour.visibility = uiState.reviewVisible
        binding.itemFive.visibility = uiState.viewerSettingVisible
        binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, uiState.colorSetUiState.vbgNavi))
        // The colour fields hold resource ids, resolved here; one text colour serves all five
        // labels and also tints the five icons below.
        val textColor = ContextCompat.getColor(context, uiState.colorSetUiState.vText100)
        listOf(binding.itemOneText, binding.itemTwoText, binding.itemThreeText, binding.itemFourText, binding.itemFiveText)
            .forEach { it.setTextColor(textColor) }
        listOf(binding.itemOneIcon, binding.itemTwoIcon, binding.itemThreeIcon, binding.itemFourIcon, binding.itemFiveIcon)
            .forEach { it.setColorFilter(textColor) }
    }

    /** The app layer's state of the same menu, bound by the layout's binding. */
    fun setViewerBottomMenuLayoutUiState(uiState: BottomMenuUiState) {
        binding.uiState = uiState
        // Forces every binding expression to be evaluated again, so the new state shows even if it
        // is the same object as before.
        binding.invalidateAll()
    }
}
