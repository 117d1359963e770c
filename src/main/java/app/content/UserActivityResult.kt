/*
 * Publishes a non-null user activity reply to zzimContents. It shares its reply type with
 * RecentActivityResult but feeds a different stream, and failure returns false.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class UserActivityResult(private val viewModel: HomeViewModel2) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        (result as UserActivityResponse?)?.let {
            viewModel.zzimContents.setValue(it)
        }
    }
}
