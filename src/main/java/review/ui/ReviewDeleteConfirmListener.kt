/*
 * Handles the notice shown for an already deleted review: OK passes the review to onSaveCallback
 * and dismisses the dialog, while cancel and the text OK do nothing.
 */
package review.ui

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review

class ReviewDeleteConfirmListener(
  private val fragment: ReviewEditDialog,
  private val review: Review
) :
  DialogCallback {
  override fun okClick() {
    fragment.onSaveCallback?.invoke(review)
    fragment.dismiss()
  }

  override fun cancelClick() {
  }

  override fun okClick(text: String): Unit {
  }
}
