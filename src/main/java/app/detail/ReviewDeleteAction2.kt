/*
 * Runs one of two review updates on a DetailFragment when invoked with no arguments. Kind 0
 * fetches the review again and hands the result to ReviewResultCallback kind 0, which writes it
 * back into the adapter at the same position. Kind 1 shows a deleted message and marks the row as
 * reported.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import app.dispatch.ActivityProvider
import playback2.CallbackInvoker
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

// kind 0 reloads the review, kind 1 marks it after confirmation
class ReviewDeleteAction2 : () -> Any? {
    val owner: DetailFragment
    val review: ReviewListType.Review
    val position: Int
    val kind: Int

    /**
     * Argument order picks the kind: (owner, review, position) builds kind 0, and the swapped
     * (owner, position, review) constructor builds kind 1.
     */
    constructor(owner: DetailFragment, review: ReviewListType.Review, position: Int) {
        kind = 0
        this.owner = owner
        this.review = review
        this.position = position
    }

    constructor(owner: DetailFragment, position: Int, review: ReviewListType.Review) {
        kind = 1
        this.owner = owner
        this.position = position
        this.review = review
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val parentCommentId = review.id
                // A missing content id or review id falls back to 0.
                owner.reviewViewModel.fetchReview(owner.contentData?.id ?: 0, parentCommentId ?: 0,
                    CallbackInvoker(6, ReviewResultCallback(position, 0, owner)),
                    ActivityProvider(3)
                )
            }

            1 -> {
                val message = WelaaaSnackBar.make(R.string.review_deleted_message)
                message.show()
                owner.reviewListAdapter.updateItem(position, review.copy(
                    is_reported = true))
            }
        }
        return Unit
    }
}
