package review.ui

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review

/**
 * Replaces the review at position with the new like count from the callback value, which must be
 * an Int. Action 0 marks the review unliked and every other action liked.
 */
class RatingChangeHandler(
    val fragment: ReviewDetailFragment,
    val position: Int,
    val review: Review,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // The cast throws if the value is null or not an Int.
        val rating = it as Int
        when (action) {
            0 -> {
                fragment.adapter?.replaceItem(
                    position,
                    review.copy(
                        is_liked = false,
                        like_count = rating
                    ),
                )
            }

            else -> {
                fragment.adapter?.replaceItem(
                    position,
                    review.copy(
                        is_liked = true,
                        like_count = rating
                    ),
                )
            }
        }
    }
}
