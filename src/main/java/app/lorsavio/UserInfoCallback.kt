/*
 * Writes a non-null user-info response both to the view model's userInfo and to the global
 * Common.userInfo, keeping the screen and the app-wide copy in step. A null result or a failure
 * changes neither.
 */
package app.lorsavio

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo

class UserInfoCallback(private val viewModel: LorsaVioViewModel2) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val res = result as APIUserInfo.Response?
        if(res != null){
            viewModel.userInfo.value = res
            Common.userInfo = res
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
