package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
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

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
