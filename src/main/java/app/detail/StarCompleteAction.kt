/*
 * Runs a completion step against target, and value carries a star rating, a diff argument or a
 * list position depending on kind. Kind 0 shows a snack bar and logs an analytics event for a
 * DetailFragment. Kind 1 calls callDiff on a ReviewDiffAdapter, and other kinds smooth-scroll the
 * ReviewDetailFragment's recycler view to value.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import app.lorlalia.ReviewDiffAdapter
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import review.ui.ReviewDetailFragment
import app.databinding.SignupFormBinding

// kind selects the target: 0 star rating log, 1 diff refresh, else list scroll
class StarCompleteAction(
    val value: Int,
    val kind: Int,
    val target: Any
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                target as DetailFragment
                val testMsg = target.getString(R.string.review_star_complete_testcode, value)
                val old = target.parentFragmentManager
                    .findFragmentByTag("bottomSheetPrivaDex")
                // The snack bar is suppressed only while a fragment tagged bottomSheetPrivaDex is
                // visible.
                if (old == null || !old.isVisible) {
                    WelaaaSnackBar.make(testMsg).show()
                }

                val old2 = target.parentFragmentManager
                    .findFragmentByTag("bottomSheetPrivaDex")
                val isVisible = old2?.isVisible ?: false
                // The same visibility check picks the event name: a visible sheet with an EBOOK
                // book type gives Detail_e_play_history_star_complete, and no visible sheet with
                // another type gives Detail_star_complete.
                val actionLog = when (isVisible) {
                    true -> {
                        when (target.contentData?.bookType) {
                            Common.BookType.EBOOK -> "Detail_e_play_history_star_complete"
                            else -> "Detail_play_history_star_complete"
                        }
                    }

                    false -> {
                        when (target.contentData?.bookType) {
                            Common.BookType.EBOOK -> "Detail_e_star_complete"
                            else -> "Detail_star_complete"
                        }
                    }
                }

                TrackingLogic.logAnalyticsLogEvent(
                    actionLog,
                    TrackingLogic.getContentsProperties(target.contentData ?: APIDetailContent.DetailData()).apply {
                        put("star", value)
                    },
                    false
                )
            }

            1 -> (target as ReviewDiffAdapter).callDiff(value)
            else -> ((target as ReviewDetailFragment).binding as SignupFormBinding).recyclerView.smoothScrollToPosition(value)
        }
        return Unit
    }
}
