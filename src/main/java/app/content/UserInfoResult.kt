/*
 * Saves a non-null user info reply both in Common.userInfo and in the view model's user info
 * stream, then runs the optional completion callback.
 */
package app.content

import app.home2.ActionCallback
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo

class UserInfoResult(
    private val viewModel: HomeViewModel,
    private val onComplete: ActionCallback?
): APIClient.Result<Any?> {

    override fun onFailure(code:Int, message:String): Boolean {
        return false
    }

    override fun onSuccess(code:Int, result: Any?) {
        val data = result as APIUserInfo.Response?
        data?.let {
            Common.userInfo = it
            viewModel.mutableUserInfo.setValue(it)
            // The callback runs after both stores, and never for a null reply or a failure.
            onComplete?.invoke()
        }
    }

}
