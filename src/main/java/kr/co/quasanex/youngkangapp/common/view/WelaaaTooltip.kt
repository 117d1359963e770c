/*
 * Builds a tooltip bubble: a horizontal row with a text and a close icon on a black background,
 * with its text and close listener filled in by the Builder. A tap on the close icon goes through
 * AlertClickListener to the companion's onTooltipClick, which only hands the tooltip to the
 * listener. The tooltip never removes itself, so the listener or the adapter that showed it has to
 * take it down.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * A tooltip bubble: a line of text and a close button. Made with [Builder] and shown next to a view
 * by [WelaaaTooltipAdapter]; the close button hands the tooltip to its close listener.
 */
class WelaaaTooltip private constructor(context: Context) : LinearLayout(context) {

    fun interface OnWelaaaTooltipListener {
        fun onClose(tooltip: WelaaaTooltip)
    }

    private val textView = TextView(context)
    private val closeView = ImageView(context)
    /**
     * Null until build sets it; while it is null, a tap on the close icon does nothing.
     */
    private var closeListener: OnWelaaaTooltipListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 8 dp on every side, converted to pixels and truncated to whole pixels.
        val padding = DPIUtil.shared.dp2px(8f).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.color.black)
        textView.setTextColor(context.getColor(R.color.white))
        closeView.setImageResource(R.drawable.ic_close)
        closeView.contentDescription = context.getString(R.string.close)
        closeView.setOnClickListener(AlertClickListener(this, 2))
        addView(textView)
        addView(closeView)
    }

    class Builder(private val context: Context) {
        private var text: String = ""
        private var closeListener: OnWelaaaTooltipListener? = null

        fun setText(text: String): Builder = apply { this.text = text }

        fun setOnWelaaaTooltipCloseListener(listener: OnWelaaaTooltipListener): Builder =
            apply { closeListener = listener }

        /**
         * Each call makes a new view from the builder's current values, so one builder can make
         * several tooltips.
         */
        fun build(): WelaaaTooltip = WelaaaTooltip(context).also {
            it.textView.text = text
            it.closeListener = closeListener
        }
    }

    companion object {
        /** The close button's click (AlertClickListener's tooltip case). */
        @JvmStatic
        fun onTooltipClick(tooltip: WelaaaTooltip, view: View) {
            tooltip.closeListener?.onClose(tooltip)
        }
    }
}
