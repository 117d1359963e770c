/*
 * Applies review results to the DetailFragment's list at position, and kind selects how the row is
 * rebuilt. Kind 0 fetches a review by parent comment id and routes the result back into a new
 * instance with kind 4. That branch reloads the list and stores the fetched review as a Comment.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import playback2.CallbackInvoker
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

// kind selects which review update this callback performs
class ReviewUpdateAction(
    val owner: DetailFragment,
    val position: Int,
    val review: ReviewListType.Review,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val parentCommentId = p1 as Long
                owner.reviewViewModel.fetchReview(owner.contentData?.id ?: 0, parentCommentId, CallbackInvoker(6, ReviewUpdateAction(owner, position, review, 4)), ActionInvoker(owner, 10))
            }

            1 -> {
                val likeCount = p1 as Int
                // Kinds 1 and 2 turn the like flag off or on and take the count from p1.
                owner.reviewListAdapter.updateItem(position, review.copy(is_liked = false, like_count = likeCount))
            }

            2 -> {
                val likeCount = p1 as Int
                owner.reviewListAdapter.updateItem(position, review.copy(is_liked = true, like_count = likeCount))
            }

            3 -> {
                val result = p1 as ReviewListType.Review
                owner.reviewViewModel.loadReview(owner.contentData?.id ?: -1)
                // Kind 3 keeps the original review but takes content and is_deleted from the
                // result; a null spoiler or deleted flag becomes false.
                owner.reviewListAdapter.updateItem(position, review.copy(content = result.content, is_spoiler = review.is_spoiler ?: false, is_deleted = result.is_deleted ?: false))
            }

            else -> {
                val data = p1 as ReviewListType.Review
                owner.reviewViewModel.loadReview(owner.contentData?.id ?: -1)
                owner.reviewListAdapter.updateItem(position, data.copy(type = ReviewListType.ReviewType.Comment, is_spoiler = review.is_spoiler ?: false))
            }
        }
        return Unit

    }
}
