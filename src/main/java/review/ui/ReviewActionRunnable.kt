/*
 * Acts as a no-argument callback that marks one review as a spoiler. invoke shows the spoiler
 * snackbar, themed dark or light by isDarkMode, then swaps the list item at position for a copy of
 * review with is_spoiler set to true. Type 0 expects fragment to be a ReviewDetailFragment and
 * uses replaceItem; any other value expects a DetailReviewFragment and uses updateItem.
 */
package review.ui

import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

class ReviewActionRunnable(
    private val isDarkMode: Boolean,
    private val fragment: Fragment,
    private val position: Int,
    private val review: ReviewListType.Review,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when(type) {
            0 -> {
                WelaaaSnackBar.make(R.string.review_spoiler_alert)
                    .show(
                        if(isDarkMode) {
                            Common.Mode.DarkMode
                        } else {
                            Common.Mode.LightMode
                        }
                    )
                (fragment as ReviewDetailFragment).adapter?.replaceItem(position, review.copy(is_spoiler = true))
            }
            else -> {
                WelaaaSnackBar.make(R.string.review_spoiler_alert)
                    .show(
                        if(isDarkMode) {
                            Common.Mode.DarkMode
                        } else {
                            Common.Mode.LightMode
                        }
                    )
                (fragment as DetailReviewFragment).getReviewAdapter()?.updateItem(position, review.copy(is_spoiler = true))
            }
        }
    }
}
