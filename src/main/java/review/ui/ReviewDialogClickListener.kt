package review.ui

import android.app.Activity
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * isDelete picks between hiding the review and removing it; the remove path also clears the input
 * and marks the result as OK.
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
                dialog.onItemCallback?.invoke()
            } else {
                dialog.adapter?.replaceItem(position, review.copy(isHidden = true))
            }
        } else {
            dialog.binding.inputView.text.clear()
            dialog.viewModel.resultCallback = Activity.RESULT_OK
            // The result code is set before the adapter change so the owner sees RESULT_OK.
            dialog.viewModel.viewModelLazy = null
            dialog.adapter?.removeItem(position, review)

        }
    }

    override fun cancelClick() {

    }

    override fun okClick(cancel: String?) {

    }
}
