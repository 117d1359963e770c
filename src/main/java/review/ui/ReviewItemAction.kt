/*
 * Runs one of many review-list actions for a ReviewDetailFragment, chosen by action code. Several
 * codes open a confirm dialog whose confirmation builds a new instance for the same review and
 * position with a follow-up code: 0→4, 5→2, 7→3, 9→10, 12→13 and 14→15. Each dialog code must stay
 * paired with its follow-up. The follow-ups either mark the review deleted, remove it from the
 * adapter, or, for comments, hand reviewId back through onItemCallback.
 */
package review.ui

import app.dispatch.ActivityProvider
import app.ui.callbacks.DispatchingFunction
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.ReviewType

class ReviewItemAction(
    val fragment: ReviewDetailFragment,
    val position: Int,
    val review: Review,
    val action: Int
) : () -> Unit {

    /**
     * Both secondary constructors only reorder their arguments for the primary one.
     */
    constructor(fragment: ReviewDetailFragment, review: Review, position: Int, action: Int) : this(fragment, position, review, action)

    constructor(review: Review, fragment: ReviewDetailFragment, position: Int, action: Int) : this(fragment, position, review, action)

    override fun invoke() {
        when (action) {
            0 -> {
                fragment.showConfirmDialog(
                    fragment.getTypeLabel(review.type),
                    ReviewItemAction(review, fragment, position, 4)
                )
            }

            1 -> {
                // When the adapter holds exactly three items, onBackCallback runs instead of
                // marking the review deleted. Action 10 repeats this logic.
                if (fragment.adapter?.itemCount == 3) {
                    fragment.onBackCallback?.invoke()
                } else {
                    fragment.adapter?.replaceItem(position, review.copy(is_deleted = true))
                }
            }

            2 -> {
                // A Comment is reported through onItemCallback with reviewId instead of changing
                // the list. Other types are removed at position. Actions 3 and 15 behave the same
                // way.
                if (review.type is ReviewType.Comment) {
                    fragment.onItemCallback?.invoke(fragment.viewModel.reviewId)
                } else {
                    fragment.adapter?.removeItem(position, review)
                }
            }

            3 -> {
                if (review.type is ReviewType.Comment) {
                    fragment.onItemCallback?.invoke(fragment.viewModel.reviewId)
                } else {
                    fragment.adapter?.removeItem(position, review)
                }
            }

            4 -> {
                if (review.type is ReviewType.Comment) {
                    fragment.onItemCallback?.invoke(fragment.viewModel.reviewId)
                } else {
                    val index = position
                    // Removal is skipped unless position is below the current item count. For
                    // example, position 5 with 5 items removes nothing.
                    if (index < (fragment.adapter?.items?.size ?: 0)) {
                        fragment.adapter?.removeItem(index, review)
                    }
                }
            }

            5 -> {
                fragment.showConfirmDialog(
                    fragment.getTypeLabel(review.type),
                    ReviewItemAction(review, fragment, position, 2)
                )
            }

            6 -> {
                val viewModel = fragment.viewModel
                // A review without an id is sent as 0L, and the result is dispatched to
                // ReviewPositionCallback with this position.
                val reviewId = review.id ?: 0L
                viewModel.deleteReview(
                    viewModel.contentId,
                    reviewId,
                    DispatchingFunction(ReviewPositionCallback(fragment, position, 1), 25),
                    ActivityProvider(3)
                )
            }

            7 -> {
                fragment.showConfirmDialog(
                    fragment.getTypeLabel(review.type),
                    ReviewItemAction(review, fragment, position, 3)
                )
            }

            8 -> {
                // Actions 8 and 11 differ only in the flag passed to showBlockDialog.
                fragment.showBlockDialog(position, review, true)
            }

            9 -> {
                fragment.showConfirmDialog(
                    fragment.getString(R.string.layout_notice_signup_join_info_08),
                    ReviewItemAction(fragment, position, review, 10)
                )
            }

            10 -> {
                if (fragment.adapter?.itemCount == 3) {
                    fragment.onBackCallback?.invoke()
                } else {
                    fragment.adapter?.replaceItem(position, review.copy(is_deleted = true))
                }
            }

            11 -> {
                fragment.showBlockDialog(position, review, false)
            }

            12 -> {
                fragment.showConfirmDialog(
                    fragment.getString(R.string.layout_notice_signup_join_info_07),
                    ReviewItemAction(fragment, position, review, 13)
                )
            }

            13 -> {
                // Unlike actions 2 to 4, this removes the item without checking the review type.
                fragment.adapter?.removeItem(position, review)
            }

            14 -> {
                fragment.showConfirmDialog(
                    fragment.getTypeLabel(review.type),
                    ReviewItemAction(review, fragment, position, 15)
                )
            }

            else -> {
                // Code 15 and every unmatched code end here.
                if (review.type is ReviewType.Comment) {
                    fragment.onItemCallback?.invoke(fragment.viewModel.reviewId)
                } else {
                    fragment.adapter?.removeItem(position, review)
                }
            }
        }
    }
}
