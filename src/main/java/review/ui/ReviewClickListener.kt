/*
 * Handles clicks on the review form by kind: 0 turns off the spoiler tooltip preference and hides
 * the tooltip by reading it back, 1 asks the dialog to confirm saving, and any other kind flips
 * the spoiler checkbox.
 */
package review.ui

import android.view.View
import androidx.core.view.isGone
import app.databinding.FormBinding
import app.databinding.FormLayoutBinding
import kr.co.quasanex.youngkangapp.common.Pref

class ReviewClickListener(
  private val fragment: ReviewEditDialog,
  private val kind: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        Pref.isSpoilerTooltip = false
        val binding = fragment.binding as FormLayoutBinding
        binding.constraintLayoutTooltip.isGone = !Pref.isSpoilerTooltip
      }
      1 -> fragment.confirmSave()
      else -> {
        val binding = fragment.binding as FormBinding
        binding.rememberCheck.isChecked = !binding.rememberCheck.isChecked
      }
    }
  }
}
