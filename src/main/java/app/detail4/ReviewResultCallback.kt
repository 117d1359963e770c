/*
 * Handles the result of a review request for a ReviewPagerViewModel. On success it posts the
 * review to the view model's status and hides the loading indicator. On failure it hides loading
 * and reads the message as ErrorData JSON. It then shows that error's msg in a dialog on the
 * current activity and runs the retry action.
 */
package app.detail4

import android.app.Activity
import android.view.Gravity
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ErrorData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import review.ui.SheetDismissAction

/**
 * - loading 해제
 * - 서버 에러 시 다이얼
 */
internal class ReviewResultCallback(
    private val viewModel: ReviewPagerViewModel,
    private val retryAction: SheetDismissAction,
) : APIClient.Result<Any?> {
    override fun onSuccess(
        code: Int,
        result: Any?,
    ) {
        (result as ReviewListType.Review?)?.let {
            // Only a non-null Review is posted; loading is hidden either way.
            viewModel.mutableStatus.value = it
        }
        APIClient.hideLoading()
    }

    /**
     * Returns true only when the dialog was shown and the retry action ran. It returns false when
     * there is no current activity, or when parsing, building the dialog or the retry action
     * throws.
     */
    override fun onFailure(code: Int, message: String): Boolean {
        APIClient.hideLoading()
        ActivityManager.shared.currentActivity?.let { activity: Activity ->
            try {
                val gson = com.google.gson.Gson()
                // A message that is not ErrorData JSON makes Gson throw, and the catch below turns
                // that into false without showing a dialog.
                val gsonData = gson.fromJson(message, ErrorData::class.java)
                val dialog = CommonDialog(activity)
                dialog.showGravityMessage(
                    mode = Common.Mode.LightMode,
                    gravity = Gravity.LEFT,
                    title = activity.getString(R.string.dialog_error_title),
                    message = gsonData.msg
                )
                dialog.showDialog(true)
                // This runs right after showDialog returns, not when the dialog is later
                // dismissed.
                retryAction.invoke()

                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }
}
