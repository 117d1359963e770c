/*
 * Defines a callback for analytics log requests that ignores successful responses and returns true
 * from every failure.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics

private class EpubErrorMessageCallback : APIClient.Result<APILogAnalytics.LogResponse> {
    override fun onSuccess(code: Int, response: APILogAnalytics.LogResponse?) {}
    override fun onFailure(code: Int, message: String): Boolean = true
}
