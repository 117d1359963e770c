/*
 * Shortens long text to a fixed number of characters and ends it with "… " plus a tappable label.
 * The limit and the label come from styled attributes when the view is built, and the setters can
 * change them later. Each `setText` call, including those the framework makes, goes through the
 * override, which counts characters with the `BindingUtils` helpers and a character
 * `BreakIterator`. The movement method set in `init` routes taps to the companion `notify`
 * functions, which forward them to the listener. `setMoreText` builds a collapsed copy from the
 * laid-out lines and needs a layout with at least three lines.
 */
package kr.co.quasanex.youngkangapp.common.view

import kr.co.quasanex.youngkangapp.R
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.text.BreakIterator
import java.util.Locale
import kr.co.quasanex.youngkangapp.common.BindingUtils.applySpan
import kr.co.quasanex.youngkangapp.common.BindingUtils.getLastIndexRegardLessOfEmoji
import kr.co.quasanex.youngkangapp.common.BindingUtils.getTextCountRegardLessOfEmoji

class MoreTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    /**
     * Private, so the companion `notify` functions are how taps reach it; while it is null, taps
     * do nothing.
     */
    private var _listener: OnMoreTextViewListener? = null

    var isShowMoreText = true
    var moreText: String = ""
    /**
     * Changing this does not re-cut text already shown; the `setLimitLength(Int?, String?)`
     * extension reapplies the text for that.
     */
    var limitLength: Int = 200
    /** The property setter called by name, as the review view writes it (another JVM name). */
    @JvmName("setLimitLengthValue") fun setLimitLength(value: Int) { limitLength = value }
    /**
     * `cut()` compares the current text with this to tell that the collapsed form is already
     * showing.
     */
    private var collapseText: CharSequence = ""

    /**
     * Only styles the label and does nothing on click; the callbacks given to the movement method
     * in `init` are what reach the listener.
     */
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

        // The first callback is for the "more" label and the second for any other tap on the text.
        movementMethod = MoreTextLinkMovementMethod({ notifyMore(this) }, { notifyTextClick(this) })
    }

    private fun cut(): Boolean {
        // True when there is nothing to collapse: empty text, a view that is not `VISIBLE`, the
        // feature turned off, fewer than 5 lines, or text that is already `collapseText`.
        return text.isNullOrEmpty() || visibility != VISIBLE || !isShowMoreText || lineCount < 5 || text == collapseText
    }

    private fun setAttrs(attrs: AttributeSet?) {
        // Index 0 is the limit (default 200) and index 1 the label (empty when absent);
        // `recycle()` must come after the reads.
        context.obtainStyledAttributes(attrs, R.styleable.MoreTextView).apply {
            moreText = getString(1).orEmpty()
            limitLength = getInt(0, 200)
            recycle()
        }
    }

    fun setOnMoreTextViewListener(listener: OnMoreTextViewListener?) {
        _listener = listener
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val boundary = BreakIterator.getCharacterInstance(Locale.ROOT)
        // Example: with a limit of 200 and 250 counted characters, the first 200 are kept and "… "
        // plus the label is added; text within the limit is passed through as is.
        val content = if (text.getTextCountRegardLessOfEmoji(boundary) > limitLength) {
            SpannableString.valueOf(text?.subSequence(
                    0,
                    text.getLastIndexRegardLessOfEmoji(boundary, limitLength)
            )?.toString() + "… $moreText").apply {
                val start = indexOf(moreText)
                val end = start + moreText.length
                setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // Short text keeps any spans it already had.
            text
        }
        super.setText(content, type)
    }

    private fun setMoreText() {
        val prevPoint = layout.getLineVisibleEnd(lineCount - 3) + 1
        val currentPoint = layout.getLineVisibleEnd(lineCount - 2)

        val temp = text.subSequence(prevPoint, currentPoint).toString()
        val bound = Rect()
        paint.getTextBounds(temp, 0, temp.length, bound)
        // `i` counts the characters dropped from the end of that line; it starts at -1 so the
        // first pass tries the whole line.
        var i = -1
        while (true) {
            i++
            val target = temp.substring(0, temp.length - i) + moreText
            paint.getTextBounds(target, 0, target.length, bound)
            // Keeps trimming until the shortened line plus the label is no wider in pixels than
            // the view.
            if (bound.width() <= width) {
                // Cuts the full text `i` characters before that line's end and colors the label
                // through `applySpan`.
                collapseText = (text.substring(0 until currentPoint - 1 - i) + "… $moreText").applySpan(
                        moreText, arrayOf<ParcelableSpan>(
                        ForegroundColorSpan(
                                Color.parseColor("#2b8bf7")
                        )
                )
                )
                // Goes through the override again, so the `limitLength` cut also applies to the
                // collapsed text.
                setText(collapseText)
                return
            }
        }
    }

    interface OnMoreTextViewListener {
        fun onMore()
        fun onTextClick()
    }

    companion object {
        /** A tap on the "more" label (MoreTextSupplier kind 0). */
        @JvmStatic
        fun notifyMore(view: MoreTextView) = view._listener?.onMore()

        /** A tap elsewhere on the text (MoreTextSupplier's other kinds). */
        @JvmStatic
        fun notifyTextClick(view: MoreTextView) = view._listener?.onTextClick()
    }
}
