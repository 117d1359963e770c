/*
 * Runs one action on a review item, chosen by an integer branch, against the host fragment: delete
 * the review, reload it, load clips, or ask before refreshing. Branches 0, 2 and 5, and any
 * unknown value, all delete the review. Branch 4 shows a one-button dialog whose callback wraps a
 * new instance with branch 6. That branch reloads metadata and then the item.
 */
package review.ui

import app.detail.ReviewRefreshAction
import app.dialog.CommonDialog
import app.dispatch.ActivityProvider
import app.support.MultiWrapper
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * Action on a review item; [branch] selects which action runs.
 */
class ReviewActionLambda(
    val fragment: DetailReviewFragment,
    val position: Int,
    val review: ReviewListType.Review,
    val branch: Int
) :
    () -> Unit {

    /** The same action with review and position in the other order (a delete's result). */
    constructor(fragment: DetailReviewFragment, review: ReviewListType.Review, position: Int, branch: Int) : this(fragment, position, review, branch)

    override fun invoke() {
        when (branch) {
            0 -> fragment.onReviewDelete(position, review)

            // A missing id falls back to -1, and a missing spoiler flag falls back to false.
            1 -> fragment.reload(
                position = position,
                id = review.id ?: -1,
                spoilerHidden = review.is_spoiler ?: false
            )

            2 -> fragment.onReviewDelete(position, review)

            // Clips exclude this review's id, which is 0 when absent. The result goes to a
            // ReviewRefreshAction for the same position.
            3 -> fragment.viewModel.loadClip(
                exclude = review.id ?: 0,
                onResult = ReviewRefreshAction(position, 1, fragment),
                onError = ActivityProvider(3)
            )

            4 -> {
                // Ask first; confirming runs branch 6.
                val lambda = ReviewActionLambda(fragment, position, review, 6)
                // A null context counts as light mode for the dialog.
                val darkMode: Boolean = fragment.context?.isDarkMode() ?: false
                val dialog =
                    CommonDialog(fragment.requireActivity())
                val mode =
                    if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode
                val title: String = fragment.getString(R.string.notification)
                val content: String = fragment.getString(R.string.activity_review_text_delete)
                val positive: String = fragment.getString(R.string.txt_ok)

                // The same position and review are carried into branch 6, so the refresh targets
                // the item that was tapped.
                dialog.setOneButtonDialog(mode, title, content, positive, MultiWrapper(lambda, 6))
                dialog.show(true)
            }

            5 -> fragment.onReviewDelete(position, review)

            6 -> {
                // Metadata is requested before the single-item reload, which uses the same -1 and
                // false fallbacks as branch 1.
                fragment.viewModel.loadMeta()
                fragment.reload(
                    position = position,
                    id = review.id ?: -1,
                    spoilerHidden = review.is_spoiler ?: false
                )
            }

            else -> fragment.onReviewDelete(position, review)

        }
    }
}
