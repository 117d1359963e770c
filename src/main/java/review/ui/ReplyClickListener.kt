/*
 * Handles clicks in the reply form of a ReviewDetailFragment, whose binding it casts to
 * SignupFormBinding. Action 0 toggles the lock checkbox. Action 1 submits the trimmed input,
 * either as a reply to the review or as a comment on the view model's parentReview. Any other
 * action closes the form and reports contentId. Results of a submission come back through
 * ReplyCallback, ReviewFunction and ReviewItemAction.
 */
package review.ui

import android.view.View
import app.databinding.SignupFormBinding
import app.ui.callbacks.DispatchingFunction
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode

class ReplyClickListener(
    val fragment: ReviewDetailFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (action) {
            0 -> {
                val binding = fragment.binding as SignupFormBinding
                binding.agreeCheckBox.isChecked = !binding.agreeCheckBox.isChecked
            }

            // Blank or whitespace-only input is ignored: the field is not cleared and the keyboard
            // stays open.
            1 -> {
                val reviewStr = (fragment.binding as SignupFormBinding).receiver.text.toString().trim()
                if (reviewStr.isNotEmpty()) {
                    (fragment.binding as SignupFormBinding).receiver.text.clear()
                    fragment.hideKeyBoard()
                    // The checkbox state is read after the text is cleared and is sent as the lock
                    // flag.
                    val isLock = (fragment.binding as SignupFormBinding).agreeCheckBox.isChecked
                    // A pageIndex of -1 with no parentReview means no comment target is selected.
                    // The text then goes to reviewReply, and ReplyCallback action 2 refreshes the
                    // replies and logs analytics.
                    if (fragment.viewModel.pageIndex == -1 && fragment.viewModel.parentReview == null) {
                        fragment.viewModel.reviewReply(
                            reviewStr,
                            isLock,
                            ReplyCallback(fragment, 2)
                        )
                    } else {
                        // If pageIndex is set but parentReview is null, this block is skipped and
                        // nothing is sent.
                        fragment.viewModel.parentReview?.let { review ->
                            val index = fragment.viewModel.pageIndex
                            // A parent review without an id is sent with -1L. On success,
                            // ReviewFunction kind 0 puts the returned review at the saved index.
                            // ReviewItemAction action 0 is also passed, and it opens a confirm
                            // dialog for that parent review.
                            fragment.viewModel.replyComment(
                                review.id ?: -1L,
                                reviewStr,
                                isLock,
                                DispatchingFunction(
                                    ReviewFunction(fragment, fragment.context?.isDarkMode() ?: false, index),
                                    26
                                ),
                                ReviewItemAction(fragment, review, index, 0)
                            )
                            // The target is cleared right after the request, so the next
                            // submission goes to reviewReply unless a new target is picked.
                            fragment.viewModel.pageIndex = -1
                            fragment.viewModel.parentReview = null
                        }
                    }
                }
            }

            else -> {
                fragment.hideKeyBoard()
                // The callback gets contentId before the fragment is dismissed.
                fragment.onItemCallback?.invoke(fragment.contentId)
                fragment.dismiss()
            }
        }
    }
}
