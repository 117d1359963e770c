/*
 * Copies the items of a successful badge response into the view model's selectedChallenge. A null
 * response leaves the value as it was, and a failure returns false.
 */
package viewmodel

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeResponse

/** Periodic challenge answer: its badges go to the pager. */
class ChallengePeriodicCallback(private val viewModel: ChallengeViewModel) : APIClient.Result<BadgeResponse> {
    override fun onSuccess(code: Int, response: BadgeResponse?) {
        response?.let {
            viewModel.selectedChallenge.value = it.items
        }
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
