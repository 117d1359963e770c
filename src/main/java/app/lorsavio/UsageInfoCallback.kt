/*
 * Publishes a non-null usage-info response to the view model's usageInfo. A null result or a
 * failure leaves the previous value in place.
 */
package app.lorsavio

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIUsageInfo

class UsageInfoCallback(private val viewModel: LorsaVioViewModel2) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val res = result as APIUsageInfo.Response?
        if (res != null) {
            viewModel.usageInfo.value = res
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
