package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text shown cut to a few lines (ending in an ellipsis) until it is tapped; the tap shows the whole
 * text once and calls [OnExpandListener.onExpand], because the view's height has changed (the
 * content detail's memo relays out its list item there).
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnExpandListener {
        fun onExpand()
    }

    private var listener: OnExpandListener? = null

    var isExpanded = false
        private set

    init {
        maxLines = COLLAPSED_LINES
        ellipsize = TextUtils.TruncateAt.END
        setOnClickListener {
            if (!isExpanded) {
                isExpanded = true
                maxLines = Int.MAX_VALUE
                ellipsize = null
                listener?.onExpand()
            }
        }
    }

    fun setListener(listener: OnExpandListener?) {
        this.listener = listener
    }

    /** Makes the web addresses in the current text tappable; a tap goes to [listener] instead of the browser. */
    fun setListener(listener: LinkTextView.OnLinkTextViewListener) {
        val linked = SpannableString(text)
        Linkify.addLinks(linked, Linkify.WEB_URLS)
        linked.getSpans(0, linked.length, URLSpan::class.java).forEach { span ->
            linked.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onLinkClick(span.url)
            }, linked.getSpanStart(span), linked.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            linked.removeSpan(span)
        }
        text = linked
        movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
