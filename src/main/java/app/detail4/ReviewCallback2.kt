/*
 * Handles the outcome of a review request: a failure is shown as a notice dialog on the current
 * activity, and a success stores the returned review in the view model.
 */
package app.detail4

import android.view.Gravity
import app.dialog.CommonDialog
import com.google.gson.Gson
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ErrorData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import review.ui.SheetDismissAction

class ReviewCallback2(
    private val viewModel: ReviewPagerViewModel,
    private val onErrorCallback: SheetDismissAction
) : APIClient.Result<Any?> {

    /**
     * Returns true only after the error body parsed as ErrorData, the dialog was shown and
     * onErrorCallback ran. With no current activity, or with any exception along the way, it
     * returns false and does nothing further.
     */
    override fun onFailure(code: Int, message: String): Boolean {
        APIClient.hideLoading()
        val activity = ActivityManager.shared.currentActivity
        if (activity != null) {
            try {
                val errorData = Gson().fromJson(message, ErrorData::class.java) as ErrorData
                CommonDialog(activity).apply {
                    showGravityMessage(
                        Common.Mode.LightMode,
                        Gravity.LEFT,
                        activity.getString(R.string.common_notice_title),
                        errorData.msg
                    )
                    showDialog(true)
                }
                onErrorCallback()
                return true
            } catch (ignored: Exception) {
                return false
            }
        }
        return false
    }

    override fun onSuccess(code: Int, response: Any?) {
        // A null response leaves both the loading indicator and the stored review unchanged;
        // setting value requires the main thread.
        val review = response as ReviewListType.Review?
        if (review != null) {
            APIClient.hideLoading()
            viewModel.mutableReview.value = review
        }
    }
}
