/*
 * Stores a curation result in CurationTrackingViewModel.curationResponse. A null result is
 * ignored, and on failure the method only returns false.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse

internal class CurationCallback(private val viewModel: CurationTrackingViewModel) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, obj: Any?) {
        val response = obj as CurationResponse? ?: return
        viewModel.curationResponse.setValue(response)
    }
}
