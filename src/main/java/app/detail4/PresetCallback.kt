/*
 * Sets presetState to the first item of a successful PresetResponse, or to null when items is null
 * or empty; failures always return false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.profile.model.PresetResponse

class PresetCallback(private val viewModel: ProfileViewModel) : APIClient.Result<Any?> {
    override fun onFailure(responseCode: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(responseCode: Int, responseData: Any?) {
        val response = responseData as? PresetResponse
        response?.let {
            viewModel.presetState.value = it.items?.firstOrNull()
        }
    }
}
