/*
 * Limits text to 8 lines, and optionally to a character count, ending it with "… " plus a tappable
 * label. Null or empty text is set at once. Any other text is posted, and `setTextDeferred` then
 * sets the full text, measures it, and shortens it one character at a time until the label fits.
 * The label gets a `ClickableSpan`, and the movement method from `init` routes taps to the
 * companion `notify` functions and on to the listener.
 */
package kr.co.quasanex.youngkangapp.common.view

import kr.co.quasanex.youngkangapp.R
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class MoreTextViewByLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    private var _listener: OnMoreTextViewListener? = null

    var isShowMoreText = true
    /**
     * The default label; attribute index 1 replaces it only when that attribute is set.
     */
    var moreText: String = "더보기"
    var limitLength: Int = 200
    private var collapseText: CharSequence = ""

    private val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#006FE6")
        }

        override fun onClick(widget: View) {
            // do nothing
        }
    }

    init {
        setAttrs(attrs)

        movementMethod = MoreTextLinkMovementMethod({ notifyMore(this) }, { notifyTextClick(this) })
    }

    private fun setAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.MoreTextView).apply {
            moreText = getString(1) ?: moreText
            // The default `Integer.MAX_VALUE` replaces the initializer's 200 at construction, so
            // only the line count triggers shortening unless the attribute is set.
            limitLength = getInt(0, Integer.MAX_VALUE)
            recycle()
        }
    }

    private fun setTextDeferred(text: CharSequence, type: TextView.BufferType?) {
        // The full text is set first so that `lineCount` and `layout` reflect it.
        super.setText(text, type)
        val toLong = text.length > limitLength
        val toLine = lineCount > 8
        if (toLong || toLine) {
            // Starts from the end of line 8 (index 7); without a layout or an eighth line it starts
            // from the full text length.
            var i = layout?.takeIf { it.lineCount > 7 }?.getLineEnd(7) ?: text.length
            // Keeps `subSequence` within the text when the layout's offset runs past it.
            if (i > text.length) {
                i = text.length
            }
            val moreText = "… ${this.moreText}"
            var maxOne = ""
            // Each pass sets the text again to measure it, so the cost grows with the number of
            // characters removed. If the loop runs out, `maxOne` holds the last try.
            while (--i > 0) {
                // The trim keeps the ellipsis from following a space or a line break.
                val target = text.subSequence(0, i).toString().trim()
                maxOne = target + moreText
                super.setText(maxOne, type)
                if (lineCount <= 8) {
                    break
                }
            }
            val spannable = SpannableString(maxOne)
            val start = spannable.indexOf(this.moreText)
            // Skips the span when the label is not found.
            if (start >= 0) {
                spannable.setSpan(
                    clickableSpan,
                    start,
                    start + this.moreText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The `SPANNABLE` buffer type keeps the clickable span active for the movement method.
            super.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    fun setOnMoreTextViewListener(listener: OnMoreTextViewListener?) {
        _listener = listener
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (text == null) return super.setText(text, type)
        if (text.isEmpty()) return super.setText(text, type)
        // The text is captured and applied later on the UI thread, after the caller returns.
        post {
            setTextDeferred(text, type)
        }
    }

    interface OnMoreTextViewListener {
        fun onMore()
        fun onTextClick()
    }

    companion object {
        // The deferred step posted from outside the view (SetTextRunnable kind 26).
        fun setTextDeferred(view: MoreTextViewByLine, text: CharSequence, type: TextView.BufferType?) = view.setTextDeferred(text, type)

        /** A tap on the "more" label (MoreTextByLineSupplier kind 0). */
        @JvmStatic
        fun notifyMore(view: MoreTextViewByLine) = view._listener?.onMore()

        /** A tap elsewhere on the text (MoreTextByLineSupplier's other kinds). */
        @JvmStatic
        fun notifyTextClick(view: MoreTextViewByLine) = view._listener?.onTextClick()
    }
}
