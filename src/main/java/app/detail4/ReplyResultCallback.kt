/*
 * Handles the result of posting a reply. On success it records the reply id on the view model and
 * passes the reply on as a Reply. On failure it shows the server's error message in a left-aligned
 * dialog.
 */
package app.detail4

import android.view.Gravity
import com.google.gson.Gson
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ErrorData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import review.ui.ReplyCallback
import app.dialog.CommonDialog

class ReplyResultCallback(
    private val viewModel: ReviewViewModel,
    private val replyCallback: ReplyCallback
) : APIClient.Result<Any?> {

    override fun onFailure(responseCode: Int, message: String): Boolean {
        ActivityManager.shared.currentActivity?.let {
            try {
                // The failure message is parsed as ErrorData JSON; if parsing or showing the
                // dialog throws, false is returned instead of true.
                val errorData = Gson().fromJson(message, ErrorData::class.java)
                val dialog = CommonDialog(it)
                dialog.showGravityMessage(
                    Common.Mode.LightMode,
                    Gravity.LEFT,
                    it.getString(R.string.error_prefix),
                    errorData.msg
                )
                dialog.showDialog(true)
                return true
            } catch (e: Exception) {
                return false
            }
        }

        // With no current activity there is nothing to show the dialog on, so false is returned.
        return false
    }

    override fun onSuccess(responseCode: Int, responseData: Any?) {
        val review = responseData as? ReviewListType.Review

        review?.let {
            // A reply without an id sets lastReplyId to -1.
            viewModel.lastReplyId = it.id ?: -1
            val newReview = it.copy(type = ReviewListType.ReviewType.Reply)
            replyCallback(newReview)
        }
    }
}
