package review.ui

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * Click on the reply sheet's comment row at position, handed to the sheet: kind 0 replies, 1
 * likes or unlikes, 2 opens the writer's profile.
 */
class ReviewItemCallback(
    private val adapter: ReviewAdapter,
    private val position: Int,
    private val kind: Int
) : (ReviewListType.Review) -> Unit {
    override fun invoke(review: ReviewListType.Review) {
        val fragment = adapter.pagingListener ?: return
        when (kind) {
            0 -> fragment.onReplyClick(position, review)
            1 -> fragment.onLikeClick(position, review)
            else -> fragment.onProfileClick(position, review)
        }
    }
}
