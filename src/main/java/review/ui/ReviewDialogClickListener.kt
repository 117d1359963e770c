package review.ui

import app.databinding.SignupFormBinding
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * isDelete picks between hiding the review and removing it; the remove path also clears the input
 * and the reply target.
 */
class ReviewDialogClickListener(
    private val position: Int,
    private val dialog: ReviewDetailFragment,
    private val review: ReviewListType.Review,
    private val isDelete: Boolean
) : DialogCallback {
    override fun okClick() {
        if(isDelete) {
            // With exactly three adapter items the dialog is closed and the owner notified instead
            // of hiding the item.
            if(dialog.adapter?.itemCount == 3) {
                dialog.dismiss()
                dialog.onBackCallback?.invoke()
            } else {
                dialog.adapter?.replaceItem(position, review.copy(is_deleted = true))
            }
        } else {
            (dialog.binding as SignupFormBinding).receiver.text.clear()
            // Clearing the reply target keeps a deleted reply from being the target of a later send.
            dialog.viewModel.pageIndex = -1
            dialog.viewModel.parentReview = null
            dialog.adapter?.removeItem(position, review)

        }
    }

    override fun cancelClick() {

    }

    override fun okClick(cancel: String?) {

    }
}
