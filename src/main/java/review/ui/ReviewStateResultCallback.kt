package review.ui

import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review

/**
 * A spoiler report that went through (ReviewHideConfirm, ReviewReportConfirm): the review at
 * [position] is shown again with the spoiler mark [isSpoiler]. Mode 0 is the reply sheet
 * (ReviewDetailFragment), any other mode the review list (DetailReviewFragment).
 */
class ReviewStateResultCallback(
    private val isSpoiler: Boolean,
    private val fragment: Fragment,
    private val position: Int,
    private val review: Review,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> (fragment as ReviewDetailFragment).adapter?.replaceItem(position, review.copy(is_spoiler = isSpoiler))
            else -> (fragment as DetailReviewFragment).getReviewAdapter()?.updateItem(position, review.copy(is_spoiler = isSpoiler))
        }
    }
}
