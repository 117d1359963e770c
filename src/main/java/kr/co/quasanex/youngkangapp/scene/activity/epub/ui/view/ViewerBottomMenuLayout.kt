package kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ContentItemBinding4
import epub.viewer2.BottomMenuClickHandler
import epub.viewer2.BottomMenuUiState
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Beige
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Black
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Chalk
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.White
import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.WhiteColorSet

/**
 * The reader's bottom menu (layout_viewer_bottom_menu, bound by ContentItemBinding4): listen (item
 * one), review (two), notes (three), style settings (four) and viewer settings (five). A tap goes to
 * the ViewerBottomMenuListener.
 */
class ViewerBottomMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface ViewerBottomMenuListener {
        fun onListen()
        fun onRecord(isAnim: Boolean = true, anchorTab: String = "highlight", highlight: EpubHighlight? = null)
        fun onReview()
        fun onLookSetting()
        fun onViewerSetting()
    }

    private val binding: ContentItemBinding4 =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_viewer_bottom_menu, this, true)

    var listener: ViewerBottomMenuListener? = null

    init {
        binding.itemOne.setOnClickListener(BottomMenuClickHandler(this, 0)::invoke)
        binding.itemTwo.setOnClickListener { listener?.onReview() }
        binding.itemThree.setOnClickListener(BottomMenuClickHandler(this, 1)::invoke)
        binding.itemFour.setOnClickListener(BottomMenuClickHandler(this, 2)::invoke)
        binding.itemFive.setOnClickListener(BottomMenuClickHandler(this, 3)::invoke)
    }

    fun setViewerBottomMenuListener(listener: ViewerBottomMenuListener?) {
        this.listener = listener
    }

    fun setViewerBottomMenuLayoutUiState(state: BottomMenuUiState) {
        binding.uiState = state
        binding.executePendingBindings()
    }

    fun setViewerBottomMenuLayoutUiState(state: ViewerBottomMenuLayoutUiState) {
        val colorSet = when (state.colorSetUiState) {
            White -> WhiteColorSet
            Beige -> BeigeColorSet
            Chalk -> ChalkColorSet
            Black -> BlackColorSet
        }
        // BottomMenuUiState's flags: 1 shows the listen item, 2 the notes item.
        val flags = (if (state.listenVisible == View.VISIBLE) 1 else 0) or (if (state.recordVisible == View.VISIBLE) 2 else 0)
        setViewerBottomMenuLayoutUiState(BottomMenuUiState(colorSet, flags))
        binding.itemTwo.visibility = state.reviewVisible
        binding.itemFour.visibility = state.lookSettingVisible
        binding.itemFive.visibility = state.viewerSettingVisible
    }
}
