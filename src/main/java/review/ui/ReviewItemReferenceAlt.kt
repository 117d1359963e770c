/*
 * Forwards each review it is invoked with to the host fragment's writeCallback and does nothing
 * else.
 */
package review.ui

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

class ReviewItemReferenceAlt(private val receiver: DetailReviewFragment) : (ReviewListType.Review) -> Unit {
    override fun invoke(p1: ReviewListType.Review) {
        receiver.writeCallback(p1)
    }
}
