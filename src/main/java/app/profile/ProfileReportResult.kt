package app.profile

import app.viewmodel.ProfileViewModel
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.profile.model.ProfileReportResponse

/**
 * The answer to a report ([block] false) or block ([block] true) request for the user a profile
 * screen shows: posted to the view model's matching result, which the screen observes. A failure
 * or an empty answer posts nothing.
 */
class ProfileReportResult(
    private val viewModel: ProfileViewModel,
    private val block: Boolean
) : APIClient.Result<ProfileReportResponse> {
    override fun onSuccess(code: Int, data: ProfileReportResponse?) {
        data ?: return
        if (block) viewModel.blockResult.postValue(data) else viewModel.reportResult.postValue(data)
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
