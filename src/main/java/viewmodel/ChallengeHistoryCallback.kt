package viewmodel

import app.detail4.PageSizedViewModel
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeHistoryResponse

/** Challenge history answer: its items are published to the history list. */
class ChallengeHistoryCallback(private val viewModel: PageSizedViewModel) : APIClient.Result<ChallengeHistoryResponse> {
    override fun onSuccess(code: Int, response: ChallengeHistoryResponse?) {
        response?.let {
            viewModel.mutableItems.value = it.items
        }
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
