package review.ui

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * Result of a delete in the reply sheet (kind 1, the only one made): the deleted review at
 * position is reported done, a comment closing the sheet's thread and a reply leaving the list.
 */
class ReviewPositionCallback(
    private val fragment: ReviewDetailFragment,
    private val position: Int,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val review = value as ReviewListType.Review
        fragment.showBlockDialog(position, review, review.type is ReviewListType.ReviewType.Comment)
        return Unit
    }
}
