/*
 * Asks the server for progress on the content shown in the detail view model after a half-second
 * pause; ContentsProgressResult handles the reply.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsProgress
import app.detail4.ContentsProgressResult as ContentsProgressCallback

class ProgressRequestSender(
    private val viewModel: ContentDetailViewModel,
    private val refresh: Boolean,
) {
    suspend operator fun invoke() {
        kotlinx.coroutines.delay(500L)
        // The loading indicator is hidden before the request is sent.
        APIClient.hideLoading()
        APIContentsProgress.Request().apply {
            // The code is null if the detail has not loaded yet.
            contentCode = viewModel.detailLiveData.value?.code
            send(viewModel, ContentsProgressCallback(refresh, viewModel))
        }
    }
}
