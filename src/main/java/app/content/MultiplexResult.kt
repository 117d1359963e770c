/*
 * Handles a batched reply. Each sub-response is matched to a pending request by path plus query,
 * removed from the pending list and handed to HomeViewModel2.handleResponse. The loading indicator
 * is hidden on success, failure and cancel.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.multiplex.model.MultiplexResponse

class MultiplexResult( private val viewModel: HomeViewModel2 ) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        APIClient.hideLoading()

        return false
    }

    // A load cancelled with its screen gets no answer: the indicator loadTab showed goes all the same.
    override fun onCancel() = APIClient.hideLoading()

    override fun onSuccess(code: Int, result: Any?) {
        (result as List<MultiplexResponse>?)?.forEach { response ->
            viewModel.pendingRequests.firstOrNull { it.requestPath + it.requestQuery == response.request?.path }?.let {
                viewModel.pendingRequests.remove(it)
                // An exception while handling one response is caught, so the remaining responses
                // still run.
                try {
                    HomeViewModel2.handleResponse(viewModel, response, it)
                } catch (e : Exception) {

                }
            }
        }
        APIClient.hideLoading()
    }
}
