/*
 * Handles a badge-detail response by posting a non-null BadgeDetailExtraResponse to the view
 * model's mutableError. A null payload leaves it unchanged, and failures return false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeDetailExtraResponse

class BadgeDetailCallback(
    private val viewModel: ContentViewModel,
) : APIClient.Result<BadgeDetailExtraResponse> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, data: BadgeDetailExtraResponse?) {
        data?.let {
            viewModel.mutableError.value = it
        }
    }
}
