/*
 * Wraps the link text layout in a LinearLayout that fills its parent. Setting content pushes the
 * text, a fixed link label and a colour into the inner LinkTextView, and setLinkClickListener
 * forwards taps to it.
 */
package app.membership2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.LinkTextBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.LinkTextView

class LinkTextContainerView(context: Context) : LinearLayout(context) {
  /**
   * Inflated without a parent, so init adds it with match-parent width and wrap-content height.
   */
  val binding = LinkTextBinding.inflate(LayoutInflater.from(context))
  var content: String = ""
    set(value) {
      // Every assignment re-renders the link text, even when the value has not changed.
      field = value
      binding.linkText.setText(
          value,
          context.getString(R.string.preview_test_link_more),
          ContextCompat.getColor(context, R.color.F0F0F0))
    }

  init {
    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    addView(binding.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
  }

  fun setLinkClickListener(listener: LinkTextView.LinkListener) {
    binding.linkText.setListener(listener)
  }
}
