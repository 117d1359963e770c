/*
 * Watches the review input and, after each edit, counts its text through BindingUtils with the
 * shared BreakIterator. It enables and recolors the confirm button by that count, and cuts text at
 * or above 10000 back to the first 10000 counted units, with a snackbar naming the limit. Its own
 * listener is detached for the whole pass and reattached at the end, so the setText it does cannot
 * call it again.
 */
package review.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.FormBinding
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import java.text.BreakIterator

class ContentLengthWatcher(
  private val fragment: ReviewEditDialog,
  private val breakIterator: BreakIterator
) : TextWatcher {
  override fun beforeTextChanged(
    charSequence: CharSequence?,
    start: Int,
    count: Int,
    after: Int
  ) {
  }

  override fun onTextChanged(
    charSequence: CharSequence?,
    start: Int,
    before: Int,
    count: Int,
  ) {
  }

  override fun afterTextChanged(editableText: Editable?) {
    val binding = fragment.binding as FormBinding
    binding.inputField.removeTextChangedListener(this)
    val iterator: BreakIterator = breakIterator

    // 입력한 글자수 체크
    val length: Int =
      BindingUtils.getTextCountRegardLessOfEmoji(
        editableText,
        iterator
      )
    val binding1 = fragment.binding as FormBinding
    // A count of zero disables saving; the color below follows the same test, white only above
    // zero.
    binding1.confirmButton.isEnabled = length != 0
    val binding2 = fragment.binding as FormBinding
    binding2.confirmButton.setTextColor(
      ContextCompat.getColor(
        fragment.requireContext(),
        if (length > 0) R.color.white else R.color.light_black
      )
    )
    // A count of exactly 10000 also enters here, so the text is reset and the snackbar shows even
    // at the limit itself.
    if (length >= 10000) {
      val spec: Int =
        BindingUtils.getLastIndexRegardLessOfEmoji(
          editableText,
          iterator,
          10000
        )
      val input = editableText?.subSequence(0, spec)?.toString()
      val binding3 = fragment.binding as FormBinding
      binding3.inputField.setText(input, TextView.BufferType.EDITABLE)
      BindingUtils.getTextCountRegardLessOfEmoji(input, iterator)
      val binding4 = fragment.binding as FormBinding
      // spec is the length of the cut text, so the cursor lands at its end.
      binding4.inputField.setSelection(spec)
      val isDarkMode = fragment.context?.isDarkMode() ?: false
      WelaaaSnackBar
        .make(
          fragment.getString(
            R.string.common_review_max_text,
            AppUtil.formatThousands(10000)
          )
        )
        .show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    val binding5 = fragment.binding as FormBinding
    binding5.inputField.addTextChangedListener(this)
  }
}
