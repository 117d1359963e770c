/*
 * Publishes a loaded Profile into the view model's profileData, and on failure passes only the
 * error code to the supplied handler.
 */
package app.profile3

import app.profile.ProfileResultHandler
import app.viewmodel.ProfileViewModel
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile

class ProfileCallback(private val viewModel: ProfileViewModel, private val onError: ProfileResultHandler) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, obj: Any?) {
        val profile = obj as Profile? ?: return
        viewModel.profileData.value = profile
    }

    override fun onFailure(code: Int, message: String): Boolean {
        // The message is dropped, and returning false leaves the failure unconsumed.
        onError.invoke(code)
        return false
    }
}
