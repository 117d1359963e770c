/*
 * Stores the fetched profile in the view model's profile field; a failure returns false and a null
 * result returns early, so the previous value stays.
 */
package app.lorsavio.home

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile

class ProfileCallback(private val viewModel: LorsaVioViewModel) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        val profile = result as Profile? ?: return
        viewModel.profile.value = profile
    }
}
