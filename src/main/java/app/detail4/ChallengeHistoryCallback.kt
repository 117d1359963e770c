/*
 * Publishes a non-null ChallengeHistoryResponse to the content view model's mutableStatus. Null
 * data is dropped, and failures return false without touching any state.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeHistoryResponse

class ChallengeHistoryCallback(
    private val viewModel: ContentViewModel,
) : APIClient.Result<ChallengeHistoryResponse> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, data: ChallengeHistoryResponse?) {
        data?.let {
            viewModel.mutableStatus.value = it
        }
    }
}
