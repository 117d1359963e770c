/*
 * Handles the reply to a review request made for a rolling comment. Any failure shows the same
 * message dialog whatever the code. A non-null ReviewGetResponse opens ReviewDetailFragment as a
 * dialog. It is built from the content and comment ids captured earlier, and the content is
 * attached. The response is only checked for null; its body is never read.
 */
package app.main.section

import app.dialog.CommonDialog
import app.action.NoOpAction
import review.ui.ReviewDetailFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewGetResponse

internal class ReviewResultHandler(
    private val content: APIMainComment.Content?,
    private val commentId: Long,
    private val fragment: RollingCommentSection
) : APIClient.Result<Any?> {
    /**
     * Returns true for every failure, after building and showing the dialog.
     */
    override fun onFailure(code: Int, message: String): Boolean = true.also {
        fragment.run {
            CommonDialog(baseActivity).also {
                it.showGravityMessage(
                    mode = Common.Mode.LightMode,
                    title = context.getString(R.string.commentDetail_string25),
                    message = context.getString(R.string.common_string35),
                    btnText = context.getString(R.string.popup_string10),
                    onDialogCallback = NoOpAction(21)
                )
            }.show(true)
        }
    }

    override fun onSuccess(code: Int, response: Any?) {
        (response as ReviewGetResponse?)?.let {
            // A null content or content id becomes -1L.
            val contentId = content?.id?.toLong() ?: -1L
            ReviewDetailFragment(contentId, commentId, null, null)
                .also { frag ->
                    frag.contentData = content
                    // The dialog is shown in the section fragment's child fragment manager, tagged
                    // "dialog_detail_review". If that fragment is null, the built
                    // ReviewDetailFragment is never shown.
                    fragment.fragment?.let {
                        frag.show(it.childFragmentManager, "dialog_detail_review")
                    }
                }
        }
    }
}
