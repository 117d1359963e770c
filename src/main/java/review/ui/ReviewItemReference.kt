package review.ui

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * Forwards a review callback to the host fragment.
 */
class ReviewItemReference(private val receiver: DetailReviewFragment) : (ReviewListType.Review) -> Unit {
    /**
     * The review passed in is not used; only the fragment is handed on.
     */
    override fun invoke(p1: ReviewListType.Review) {
        receiver.writeCallback(p1)
    }
}
