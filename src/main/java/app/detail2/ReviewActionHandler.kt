/*
 * Maps one review row's click callbacks onto ReviewActionListener calls or an in-place collapse.
 * ReviewViewHolder builds one handler per kind and hands them all to its review view.
 */
package app.detail2

import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

// Handles one review action of a list row; kind selects which action.
class ReviewActionHandler(val adapter: ReviewAdapter, val holder: ReviewViewHolder, val kind: Int) : (Any?) -> Any? {

    /**
     * This two-argument form takes the holder first and always builds kind 3, the collapse action.
     */
    constructor(holder: ReviewViewHolder, adapter: ReviewAdapter) : this(adapter, holder, 3)

    override fun invoke(obj: Any?): Any? {
        // The argument must be a ReviewListType.Review; any other value makes the cast fail.
        val review = obj as ReviewListType.Review
        when (kind) {
            0 -> {
                adapter.listener?.onReviewHide(holder.itemPosition, review)
            }
            1 -> {
                // A liked review reports onReviewLike while anything else, null included, reports
                // onReviewLikeCancel (as ReviewListAdapter does) and logs the like-click event.
                if (review.is_liked == true) {
                    adapter.listener?.onReviewLike(holder.itemPosition, review)
                } else {
                    adapter.listener?.onReviewLikeCancel(holder.itemPosition, review)
                    TrackingLogic.logAnalyticsLogEvent(
                        "Detail_reviewpage_like_click",
                        TrackingLogic.getContentsProperties(adapter.detail ?: ContentData())
                    )
                }
            }
            2 -> {
                // Kind 2 reports the same onReviewHide call as kind 0.
                adapter.listener?.onReviewHide(holder.itemPosition, review)
            }
            3 -> {
                val position = holder.itemPosition
                // A position of -1 is skipped, which leaves items untouched.
                if (position != -1) {
                    // The stored item is replaced by a copy with isExpanded false, so the redraw
                    // shows the review collapsed.
                    adapter.items[position] = review.copy(isExpanded = false)
                    adapter.notifyItemChanged(holder.itemPosition)
                }
            }
            4 -> {
                adapter.listener?.onReviewReport(holder.itemPosition, review)
            }
            else -> {
                // Every kind outside 0 to 4 lands here; ReviewViewHolder passes 5.
                adapter.listener?.onReviewUnlike(holder.itemPosition, review)
            }
        }
        return Unit
    }
}
