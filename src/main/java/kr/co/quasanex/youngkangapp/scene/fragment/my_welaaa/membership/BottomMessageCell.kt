/*
 * A LinearLayout that inflates a link-text layout as its only child and passes message text and
 * link clicks through to the LinkTextView inside it. Callers set `content` to render the text and
 * call setLinkClickListener to receive clicks.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.LinkTextBinding2 as BottomMessageCellBinding
import kr.co.quasanex.youngkangapp.common.view.LinkTextView
import kr.co.quasanex.youngkangapp.R
class BottomMessageCell(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs) {
    private val binding = BottomMessageCellBinding.inflate(LayoutInflater.from(context))

    var content = ""
        set(value) {
            field = value
            // Each assignment re-renders the LinkTextView. It passes the new text, the
            // bottom_message_link string and a fixed green color.
            binding.linkText.setText(value, context.getString(R.string.bottom_message_link), Color.parseColor("#00c73c"))
        }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The child fills the width and wraps its height, while the cell's own params ask to match
        // its parent in both directions.
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    public fun setLinkClickListener(listener: LinkTextView.LinkListener) {
        binding.linkText.setListener(listener)
    }
}
