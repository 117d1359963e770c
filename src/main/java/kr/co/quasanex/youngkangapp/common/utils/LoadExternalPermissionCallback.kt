/*
 * Passes the error-data response, which may be null, straight to
 * CommonLogic.externalPermissionDialog on the held activity. A failed request shows nothing and
 * returns false.
 */
package kr.co.quasanex.youngkangapp.common.utils

import androidx.fragment.app.FragmentActivity
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ErrorDataResponse

class LoadExternalPermissionCallback(private val activity: FragmentActivity) :
    APIClient.Result<ErrorDataResponse> {
    override fun onSuccess(code: Int, response: ErrorDataResponse?) {
        CommonLogic.externalPermissionDialog(activity, response)
    }

    override fun onFailure(code: Int, message: String) = false
}
