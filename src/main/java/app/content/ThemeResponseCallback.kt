package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse

/**
 * Publishes a theme page (a theme comes back as a curation) to the curation screen's view model; a
 * failed request leaves the page as it was and the client shows its message.
 */
class ThemeResponseCallback(private val viewModel: CurationTrackingViewModel) : APIClient.Result<CurationResponse> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, response: CurationResponse?) {
        response?.let { viewModel.curationResponse.setValue(it) }
    }
}
