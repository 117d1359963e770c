package review.ui

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * The notice that a review opened from the list is gone (its detail sheet reported it deleted);
 * confirming drops its row at [position].
 */
class ReviewAlertConfirm(
    private val position: Int,
    private val fragment: DetailReviewFragment,
    private val review: ReviewListType.Review,
) : DialogCallback {
    override fun okClick() {
        fragment.getReviewAdapter()?.run {
            reviews.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
