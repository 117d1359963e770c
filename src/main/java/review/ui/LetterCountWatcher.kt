/*
 * Caps a text field's length, counting with a BreakIterator so that an emoji counts as one unit.
 * It trims anything past the cap and mirrors the count into the hosting screen. The int type
 * decides how binding and fragment are cast and which limits apply. Type 0 uses a 1500 cap with a
 * warning counter from 1450, while 1 and any other value use a 500 cap with a "count / 500"
 * caption. Each case detaches this watcher before editing and reattaches it last, and binding and
 * fragment must match the chosen type or the casts throw ClassCastException.
 */
package review.ui

import android.graphics.Color
import android.text.Editable
import android.text.ParcelableSpan
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.FormBinding3
import app.databinding.SignupFormBinding
import app.epub.viewer.EpubRepositoryHolder
import review.ui.ReviewEditDialog
import app.util.numberFormatThousands
import java.text.BreakIterator
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.view.KeyBoardEditTextView

class LetterCountWatcher(
    private val binding: Any,
    private val breakIterator: BreakIterator,
    private val fragment: Fragment,
    private val type: Int,
) : TextWatcher {

    /**
     * Left empty: all counting is done once the edit is applied, in afterTextChanged.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(text: Editable?) {
        when (type) {
            0 -> {
                val editView = binding as KeyBoardEditTextView
                // Detached for the whole update and re-added as the last step, so the edits below
                // to this view do not call back into this method midway.
                editView.removeTextChangedListener(this)
                var count =
                    BindingUtils.getTextCountRegardLessOfEmoji(text, breakIterator)
                val reviewFragment = fragment as ReviewDetailFragment
                (reviewFragment.binding as SignupFormBinding).submitBtn.isSelected = count > 0
                (reviewFragment.binding as SignupFormBinding).submitBtn.setTextColor(ContextCompat.getColor(reviewFragment.requireContext(), if (count > 0) R.color.white_F6F6F6 else R.color.gray_808080))

                with((reviewFragment.binding as SignupFormBinding).receiver) {
                    // Trim example: pasting text that counts 1520 units gives count >= 1500, so
                    // the text is cut at the index returned for 1500, set back as editable text,
                    // recounted, and the cursor is placed at the cut. The recount replaces count
                    // so the counter below shows the trimmed total.
                    if (count >= 1500) {
                        val i =
                            BindingUtils.getLastIndexRegardLessOfEmoji(
                                text,
                                breakIterator,
                                1500
                            )
                        val trimmedText = text?.subSequence(0, i)?.toString()
                        setText(trimmedText, TextView.BufferType.EDITABLE)
                        count = BindingUtils.getTextCountRegardLessOfEmoji(trimmedText, breakIterator)
                        setSelection(i)
                    }
                }
                val formatted = count.numberFormatThousands()
                // From 1450 on, the counter is visible and the formatted number inside the message
                // is coloured by the span (e.g. 1460 shows the warning); below 1450 the text is
                // still updated but the view is hidden.
                if (count >= 1450) {
                    val span: Array<ParcelableSpan> = arrayOf(
                        ForegroundColorSpan(
                            Color.parseColor("#ff6e39")
                        )
                    )
                    (reviewFragment.binding as SignupFormBinding).countView.visibility = View.VISIBLE
                    (reviewFragment.binding as SignupFormBinding).countView.text = BindingUtils.applySpan(
                        reviewFragment.getString(R.string.text_view_max_length_desc, formatted),
                        formatted,
                        span
                    )
                } else {
                    (reviewFragment.binding as SignupFormBinding).countView.visibility = View.GONE
                    (reviewFragment.binding as SignupFormBinding).countView.text =
                        reviewFragment.getString(R.string.text_view_max_length_desc, formatted)
                }
                editView.addTextChangedListener(this)
            }
            1 -> {
                val formBinding = binding as FormBinding3
                formBinding.inputField.removeTextChangedListener(this)
                var count =
                    BindingUtils.getTextCountRegardLessOfEmoji(text, breakIterator)
                // Only non-null text made of whitespace alone sets space, so "   " counts 3 yet
                // still leaves the action button disabled.
                val space = text != null && TextUtils.getTrimmedLength(text) == 0
                val isEnable = count != 0 && !space
                val memoFragment = fragment as EpubRepositoryHolder
                memoFragment.binding.actionButton.isEnabled = isEnable
                // Uses count alone, so a whitespace-only entry keeps the button important for
                // accessibility even while it is disabled.
                memoFragment.binding.actionButton.importantForAccessibility = if(count != 0) View.IMPORTANT_FOR_ACCESSIBILITY_YES
                else View.IMPORTANT_FOR_ACCESSIBILITY_NO
                with(formBinding.inputField) {
                    // Same trim as the 1500 case with a 500 cap; e.g. 510 counted units are cut
                    // back, and count takes the recounted value.
                    if (count >= 500) {
                        val i =
                            BindingUtils.getLastIndexRegardLessOfEmoji(
                                text,
                                breakIterator,
                                500
                            )
                        val trimmedText = text?.subSequence(0, i)?.toString()
                        setText(trimmedText, TextView.BufferType.EDITABLE)
                        count = BindingUtils.getTextCountRegardLessOfEmoji(trimmedText, breakIterator)
                        setSelection(i)
                    }
                }
                // Written after any trim, so the caption shows the recounted value rather than the
                // pasted length.
                memoFragment.binding.captionView.text =
                    "$count / 500"
                formBinding.inputField.addTextChangedListener(this)
            }
            else -> {
                // Any type other than 0 or 1 lands here; it repeats the type 1 logic but reads the
                // button and caption from a ReviewEditDialog and leaves the button's accessibility
                // importance unchanged.
                val formBinding = binding as FormBinding3
                formBinding.inputField.removeTextChangedListener(this)
                var count =
                    BindingUtils.getTextCountRegardLessOfEmoji(text, breakIterator)
                val space = text != null && TextUtils.getTrimmedLength(text) == 0
                val dialog = fragment as ReviewEditDialog
                val isEnable = count != 0 && !space
                (dialog.binding as FormBinding3).actionButton.isEnabled = isEnable

                with(formBinding.inputField) {
                    if (count >= 500) {
                        val i =
                            BindingUtils.getLastIndexRegardLessOfEmoji(
                                text,
                                breakIterator,
                                500
                            )
                        val trimmedText = text?.subSequence(0, i)?.toString()
                        setText(trimmedText, TextView.BufferType.EDITABLE)
                        count = BindingUtils.getTextCountRegardLessOfEmoji(trimmedText, breakIterator)
                        setSelection(i)
                    }
                }
                (dialog.binding as FormBinding3).captionView.text =
                    "$count / 500"
                formBinding.inputField.addTextChangedListener(this)
            }
        }
    }
}
