package app.detail

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import review.ui.DetailReviewFragment

/**
 * The review reloaded for row [position] of [fragment]'s list replaces that row ([kind] 1, the
 * only one its callers use).
 */
class ReviewRefreshAction(
    private val position: Int,
    private val kind: Int,
    private val fragment: DetailReviewFragment,
) : (Any?) -> Unit {
    override fun invoke(review: Any?) {
        fragment.getReviewAdapter()?.updateItem(position, review as ReviewListType.Review)
    }
}
