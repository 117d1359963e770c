/*
 * Runs one of three actions for a recommended comment, chosen by index, and returns Unit. Index 0
 * opens a detail screen for the comment's content. Index 1 requests the commenter's profile and
 * passes the result to ProfileResultHandler. Any other index requests the review, passes the
 * result to ReviewResultHandler and logs an analytics event.
 */
package app.main.section

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileInfo
import kr.co.quasanex.youngkangapp.connection.request.review.APIReview
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

class CommentActionLambda(
    private val fragment: RollingCommentSection,
    private val recommend: APIMainComment.CommentRecommend,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            // If neither the section's contentType nor the content's formatted type exists, the
            // `return Unit` inside the argument leaves invoke before DetailFragment is built, so
            // nothing is pushed. A missing content id becomes -1.
            0 -> (fragment.baseActivity as WelaaaBaseActivity).pushFragment(
                DetailFragment(
                    contentId = recommend.content?.id ?: -1,
                    contentType = fragment.contentType ?: recommend.content?.stringFormatContentType() ?: return Unit,
                    null
                )
            )
            1 -> {
                val userId = recommend.user?.id
                val ib = recommend.user?.is_blocked
                // A null userId is sent as 0, but the handler keeps the original nullable id and
                // block flag for opening the profile.
                APIProfileInfo.Request().send(
                    userId ?: 0,
                    fragment,
                    ProfileResultHandler(fragment, userId, ib)
                )
            }
            else -> {
                // A missing comment id becomes -1L, and that same value goes to both the request
                // and the handler.
                val commentId = recommend.comment?.id?.toLong() ?: -1L

                APIReview.Request().send(
                    commentId,
                    fragment,
                    ReviewResultHandler(recommend.content, commentId, fragment)
                )

                // Logged as soon as the request is sent, without waiting for its result. Missing
                // content falls back to a new ContentData, and missing comment text falls back to
                // "".
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_one_line_review_click",
                    TrackingLogic.getContentsProperties(recommend.content ?: ContentData()).apply {
                        set("comment", recommend.comment?.content ?: "")
                        set("tap_type", fragment.mainTabType.event())
                    }
                )
            }
        }
        return Unit
    }
}
