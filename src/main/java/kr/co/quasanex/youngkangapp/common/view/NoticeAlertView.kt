/*
 * Shows an alert layout inflated from `AlertBaseBinding` and driven by an `AlertState`. Assigning
 * `state`, directly or through `update`, sends it to the binding, applies its padding converted
 * from dp, and runs pending bindings at once. Taps on the root, or on anything that calls
 * `dispatchClick`, give the listener the state current at that moment.
 */
package kr.co.quasanex.youngkangapp.common.view

import app.databinding.AlertBaseBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kr.co.quasanex.youngkangapp.common.attribute.PaddingValue
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class NoticeAlertView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyle: Int = 0
) :
    FrameLayout(context, attrs) {
    /**
     * Inflated without a parent and attached by `addView` in `init`.
     */
    private val binding: AlertBaseBinding =
        AlertBaseBinding.inflate(LayoutInflater.from(context))
    private var _listener: OnNoticeAlertViewListener? = null
    /**
     * The initial `AlertState()` skips this setter, so the binding gets no state until the first
     * assignment.
     */
    var state = AlertState()
        set(value) {
            field = value
            binding.state = value
            setPadding(value.paddingValue)
            // Runs the bindings now, so the views match the new state before the setter returns.
            binding.executePendingBindings()
        }

    init {
        addView(binding.root)
        initListener()
    }

    private fun initListener() {
        binding.root.setOnClickListener {
            _listener?.onClick(state)
        }
    }

    private fun setPadding(value: PaddingValue) {
        // Each side is converted from dp to pixels and truncated by `toInt()`.
        binding.root.setPadding(
            DPIUtil.shared.dp2px(value.start).toInt(),
            DPIUtil.shared.dp2px(value.top).toInt(),
            DPIUtil.shared.dp2px(value.end).toInt(),
            DPIUtil.shared.dp2px(value.bottom).toInt(),
        )
    }

    /**
     * The block gets the current state, and its result goes through the setter, so the binding,
     * padding and views all refresh.
     */
    fun update(block: (AlertState) -> AlertState) {
        state = block(state)
    }

    /**
     * Takes an `OnNoticeAlertViewListener` rather than a `View.OnClickListener`; root taps are
     * delivered through the listener set in `initListener`.
     */
    fun setOnClickListener(listener: OnNoticeAlertViewListener?) {
        _listener = listener
    }

    interface OnNoticeAlertViewListener {
        fun onClick(state: AlertState)
    }

    companion object {
        /** The root's click (AlertClickListener kind 0): the listener gets the state at tap time. */
        @JvmStatic
        fun dispatchClick(alertView: NoticeAlertView, view: android.view.View) {
            alertView._listener?.onClick(alertView.state)
        }
    }
}
