package review.ui

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review

/** Confirm of the edit sheet's delete question: deletes [review], then the sheet finishes the deletion. */
class LifecycleAction(private val fragment: ReviewEditDialog, private val review: Review) : DialogCallback {
    override fun okClick() {
        fragment.viewModel.deleteReview(review.id ?: -1L) { ReviewActionHandler(fragment, 3).invoke(review) }
    }
}
