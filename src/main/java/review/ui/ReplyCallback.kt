/*
 * Handles the result of reply requests for a ReviewDetailFragment, choosing the branch by the
 * action code given at construction. Action 0 expects a Review and reloads its replies through the
 * view model with 20. Action 1 expects a ReviewResponse and hands it to the adapter, first using
 * up any pending focusReviewId on the shared view model. Every other action reloads replies with
 * -1 and no review, then logs a completion analytics event.
 */
package review.ui

import app.dialog.BindingAction
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType.Review
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse

class ReplyCallback(
    val fragment: ReviewDetailFragment,
    val action: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (action) {
            0 -> {
                val review = it as Review
                fragment.viewModel.refreshReplies(20, review = review)
            }

            1 -> {
                val response = it as ReviewResponse
                // A focusReviewId of -1 means no review is waiting to be focused, so the response
                // is assigned directly in the else branch.
                if (fragment.viewModel.focusReviewId != -1L) {
                    // indexOfFirst yields -1 when no item matches, and the safe call yields null
                    // when items is null. For example, a match at index 3 gives position 5.
                    val index = response.items?.indexOfFirst { review ->
                        review.id == fragment.viewModel.focusReviewId
                    }
                    // Shifted list position of the focused review (1 when it is absent, 0 without items)
                    val position = if (index != null) index + 2 else 0
                    // Resetting the id here means only the first response after a focus request is
                    // handled this way.
                    fragment.viewModel.focusReviewId = -1L
                    // Items that the BindingAction(8) predicate accepts are removed before the new
                    // response is assigned.
                    fragment.adapter?.let { adapter ->
                        adapter.items.removeAll { BindingAction(8)(it) == true }
                        adapter.response = response
                    }
                    // The change notification for the computed position is deferred by 50 ms on
                    // the main thread instead of being sent at once.
                    WelaaaScope.onMainDelay(50L) {
                        fragment.adapter?.notifyItemChanged(position)
                    }
                } else {
                    fragment.adapter?.response = response
                }
            }

            else -> {
                fragment.viewModel.refreshReplies(-1, review = null)

                // Without contentData, the tracking properties are built from a
                // default-constructed ContentData.
                val contentsProperties = TrackingLogic.getContentsProperties(fragment.contentData ?: ContentData())
                // A null contentData fails the EBOOK check, so the non-ebook event name is logged.
                TrackingLogic.logAnalyticsLogEvent(
                    if (fragment.contentData?.bookType == Common.BookType.EBOOK) {
                        "Detail_e_reply_complete"
                    } else {
                        "Detail_reply_complete"
                    },
                    contentsProperties,
                )
            }
        }
    }
}
