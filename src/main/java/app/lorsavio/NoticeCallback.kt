/*
 * Publishes a non-null notice to the view model's notice LiveData. A null result returns early and
 * a failure returns false, so the previous notice stays.
 */
package app.lorsavio

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.NoticeData

class NoticeCallback(private val viewModel: LorsaVioViewModel2) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val res = result as NoticeData? ?: return
        viewModel.notice.value = res
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
