package review.ui

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review

/** Close of the message the edit sheet shows once [review] is saved: as ReviewDeleteConfirmListener, the review goes back and the sheet closes. */
class LifecycleAction(private val fragment: ReviewEditDialog, private val review: Review) : DialogCallback {
    override fun okClick() {
        fragment.onSaveCallback?.invoke(review)
        fragment.dismiss()
    }
}
