/*
 * Handles a single-review detail request: success is cast and forwarded as in the plain detail
 * callback, while failure tries to show the server's error text in a dialog over the current
 * activity. The failure message is parsed as JSON into ErrorData. onFailure returns true only when
 * that dialog is built and shown; in every other case failureHandler runs and false is returned.
 */
package app.review.callback

import android.view.Gravity
import app.dialog.CommonDialog
import kotlin.Function1
import kotlin.Function0
import com.google.gson.Gson
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ErrorData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * 단건 리뷰 상세 정보 호출 시 실패 / 성공 콜백
 *
 */
class ReviewDetailErrorCallback(
    val successHandler: Function1<@JvmWildcard ReviewListType.Review?, Unit>,
    val failureHandler: Function0<Any?>
) : APIClient.Result<Any?> {

    override fun onFailure(code: Int, message: String): Boolean {
        // With no current activity there is nowhere to show a dialog, so control falls to the run
        // block below.
        return ActivityManager.shared.currentActivity?.let {
            try {
                // The failure message is expected to be an ErrorData JSON body; a parse error, or
                // any other exception in this block, is caught below.
                val error: ErrorData = Gson().fromJson(message, ErrorData::class.java)
                CommonDialog(it).apply {
                    // The title is the app name, the body is the server's msg, and the text is
                    // left-aligned.
                    showGravityMessage(Common.Mode.LightMode, Gravity.LEFT, it.getString(R.string.app_name), error.msg)
                    showDialog(true)
                }
                true
            } catch (e: Exception) {
                failureHandler.invoke()
                false
            }
        } ?: run {
            failureHandler.invoke()
            false
        }
    }

    override fun onSuccess(code: Int, result: Any?) {
        // Smart-casts result for the next line; null stays null, and any other type throws
        // ClassCastException.
        result as ReviewListType.Review?
        successHandler.invoke(result)
    }
}
