package review.ui

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review

/**
 * Replaces the review at position with the new rating from the callback value, which must be an
 * Int. Action 0 unlocks the review and every other action locks it.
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
                        isLock = false,
                        rating = rating
                    ),
                )
            }

            else -> {
                fragment.adapter?.replaceItem(
                    position,
                    review.copy(
                        isLock = true,
                        rating = rating
                    ),
                )
            }
        }
    }
}
