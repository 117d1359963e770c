/*
 * Action 0 shows a confirm dialog whose confirmation runs this class again with action 1. Any
 * other action passes the view model's reviewId to onItemCallback.
 */
package review.ui

import kr.co.quasanex.youngkangapp.R

class ReplyDialogAction(
    val fragment: ReviewDetailFragment,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.showConfirmDialog(
                    fragment.getString(R.string.layout_notice_signup_join_info_08),
                    ReplyDialogAction(fragment, 1)
                )
            }
            else -> {
                fragment.onItemCallback?.invoke(fragment.viewModel.reviewId)
            }
        }
    }
}
