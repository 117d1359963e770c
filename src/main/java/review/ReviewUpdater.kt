/*
 * Writes the result of a review action back into the adapter row at position, with kind choosing
 * the case, and returns Unit. Kind 3 starts an update through the view model. It passes a kind-2
 * updater and a kind-1 ReviewRemover as follow-ups. Kind 2 removes or replaces the row from the
 * returned Review, and kind 1 keeps the local contents. Kind 0 sets liked, and any other kind sets
 * not liked; both take the count from the argument.
 */
package review

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.ReviewType
import app.profile3.ActionLambda

class ReviewUpdater(val fragment: ReviewListFragment, val position:Int, val review:Review, private val kind: Int): (Any?) -> Any?{
    /**
     * Only the argument order separates these two constructors: review first gives kind 1, and
     * fragment first gives kind 3.
     */
    constructor(review:Review, fragment: ReviewListFragment, position:Int) : this(fragment,position, review, 1)
    constructor(fragment: ReviewListFragment, review: Review, position:Int) : this(fragment,position, review, 3)

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            3 -> {
                fragment.viewModel.updateReview(
                    review.content_id ?: -1,(p1  as Long),
                    ActionLambda(ReviewUpdater(fragment, position, review, 2), 1),
                    ReviewRemover(fragment,position, 1)
                )
            }
            2 -> {
                val r = p1 as Review
                val removed = r.is_deleted == true
                if(removed) fragment.adapter?.apply {
                    reviews.removeAt(position)
                    notifyItemRemoved(position)
                } else fragment.adapter?.replaceReview(position,r.copy(type = ReviewType.Comment, is_spoiler = review.is_spoiler ?: false, contents = review.contents))
            }
            1 -> {
                val r = p1 as Review
                r.contents = review.contents
                fragment.adapter?.replaceReview(position, r)
            }
            0 -> fragment.adapter?.replaceReview(position, review.copy(is_liked = true, like_count = p1 as Int))
            else ->fragment.adapter?.replaceReview(position, review.copy(is_liked = false, like_count = p1 as Int))
        }
        return Unit
    }


}
