/*
 * Publishes a successful badge response to the view model's badgeState; payloads that are not a
 * BadgeResponse are ignored, and every failure returns false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeResponse

class BadgeCallback2(private val viewModel: BadgeListViewModel) : APIClient.Result<Any?> {
    override fun onFailure(responseCode: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(responseCode: Int, responseData: Any?) {
        val response = responseData as? BadgeResponse
        response?.let {
            viewModel.badgeState.value = response
        }
    }
}
