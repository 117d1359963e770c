/*
 * Shows one reading record item from a data-binding layout and forwards its clicks to one optional
 * listener. Setting state converts it with asReaderRecord for the binding, then applies the icon
 * top margin, the content max lines and an accessibility description, and flushes the bindings.
 * Menu clicks go straight to the listener, while taps on the expandable text arrive through the
 * MoreTextViewByLine callbacks onMore and onTextClick. Each callback passes the current state and
 * does nothing until a listener is set.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.BookItemBinding as EpubChildRecordViewBinding
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.MoreTextViewByLine
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.asReaderRecord

class EpubChildRecordView(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyle: Int = 0
): FrameLayout(context, attrs), MoreTextViewByLine.OnMoreTextViewListener {

    interface OnEpubChildRecordViewListener {
        fun onClickMenu(state: EpubChildRecordUiState, view: View)
        fun onClickMoreText(state: EpubChildRecordUiState)
        fun onClickTextContent(state: EpubChildRecordUiState)
    }

    private var _listener: OnEpubChildRecordViewListener? = null

    private val binding: EpubChildRecordViewBinding = EpubChildRecordViewBinding.inflate(LayoutInflater.from(context))

    var state: EpubChildRecordUiState = EpubChildRecordUiState()
        set(value) {
            field = value
            // The binding takes the converted reader-record form, not the state itself.
            binding.state = state.asReaderRecord()

            bindIconTopMargin(state.iconTopMargin)
            bindMaxLine(state.maxLine)
            bindContentDescription(state)
            binding.executePendingBindings()
        }

    init {
        initializeLayoutParams()
        setMenuListener()
        // Added without params, so the parentless inflated root gets FrameLayout defaults,
        // matching the parent in both directions.
        addView(binding.root)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setEpubChildRecordListener(listener: OnEpubChildRecordViewListener) {
        _listener = listener
    }

    private fun bindContentDescription(state: EpubChildRecordUiState) {

        // Joins content, percent, creation time and memo, e.g. percent 42 reads as 42%.
        val content = "${state.content}, ${state.percent}%, ${state.createdAt}, ${state.memo}"

        binding.rootConstraintLayout.apply {
            contentDescription = content
        }
    }

    private fun bindIconTopMargin(top: Float) {

        // 아이콘 topMargin 설정
        binding.heartIconView.layoutParams = (binding.heartIconView.layoutParams as ConstraintLayout.LayoutParams).also {
            // Converts dp to pixels and drops the fraction.
            it.topMargin = DPIUtil.shared.dp2px(top).toInt()
        }
    }

    private fun bindMaxLine(maxLine: Int) {
        binding.textViewContent.maxLines = maxLine
    }

    private fun initializeLayoutParams() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setMenuListener() {
        // The lambda reads state at click time, so it reports the latest value, not the one from
        // init.
        binding.buttonMenu.setOnClickListener { view ->
            _listener?.onClickMenu(state, view)
        }

        // 텍스트 (전체) 보기 클릭 리스너
        binding.textViewContent.setOnMoreTextViewListener(this)
    }

    // 텍스트 (전체) 보기 클릭
    override fun onMore() {
        _listener?.onClickMoreText(state)
    }

    // 텍스트 클릭
    override fun onTextClick() {
        _listener?.onClickTextContent(state)
    }
}
