package viewmodel

import app.detail4.PageSizedViewModel
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeHistoryResponse

/** Challenge history answer: published whole, so the list gets its items and paging. */
class ChallengeHistoryCallback(private val viewModel: PageSizedViewModel) : APIClient.Result<ChallengeHistoryResponse> {
    override fun onSuccess(code: Int, response: ChallengeHistoryResponse?) {
        response?.let {
            viewModel.mutableItems.value = it
        }
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
