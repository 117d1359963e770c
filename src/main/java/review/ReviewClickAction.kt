/*
 * Turns a click on one review row into an adapter or listener action chosen by type, casting the
 * clicked value to a review. Type 1 dispatches like or delete according to the liked flag, and
 * types 0 and 2 both hide. Type 3 edits the stored row in place, and any other type reports.
 */
package review

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

class ReviewClickAction(private val adapter: ReviewListAdapter, private val position: Int, private val type: Int) :

    (Any?) -> Unit {

    override fun invoke(any: Any?) {

        when(type) {

            1 -> {

                val review = any as ReviewListType.Review

                // A null is_liked counts as not liked, so it takes the delete branch.
                val isLiked = review.is_liked == true

                if(isLiked) {

                    adapter.listener?.onReviewLike(position,review)

                }else {

                    adapter.listener?.onReviewDelete(position,review)
                }
            }
            3 ->{

                val review = any as ReviewListType.Review

                // same review with its tenth property set to false
                adapter.reviews[position] = review.copy(
                    review.component1(), review.component2(), review.component3(),
                    review.component4(), review.component5(), review.component6(),
                    review.component7(), review.component8(), review.component9(),
                    false,
                )

                // Redraws only that row, so the edited copy appears.
                adapter.notifyItemChanged(position)

            }

            2-> {
                val review = any as ReviewListType.Review

                adapter.listener?.onReviewHide(position,review)
            }
            0 -> {

                val review = any as ReviewListType.Review

                adapter.listener?.onReviewHide(position,review)
            }

            else -> {

                val review = any as ReviewListType.Review

                adapter.listener?.onReviewReport(position,review)

            }

        }
    }
}
