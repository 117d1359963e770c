/*
 * Puts the reading summary reply into historyLiveData after stamping it with the detail's cover
 * URL.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse

class ReadingSummaryCallback(
    private val viewModel: ContentDetailViewModel,
) : APIClient.Result<Any?> {
    /**
     * On failure the history is cleared to null and the failure is left unhandled.
     */
    override fun onFailure(status: Int, message: String): Boolean {
        viewModel.historyLiveData.value = null
        return false
    }

    override fun onSuccess(status: Int, response: Any?) {
        val summary = response as ReadingSummaryResponse?
        if (summary != null) {
            // The URL is null when the detail is not loaded.
            summary.cover_image_url = viewModel.detailLiveData.value?.bestUrl
        }
        // A null reply also stores null.
        viewModel.historyLiveData.value = summary
    }
}
