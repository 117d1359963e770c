/*
 * Publishes a non-null reading summary reply to the view model's readingSummary stream. A null
 * reply or a failure leaves it unchanged.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryResponse

class ReadingSummaryResult(val viewModel: HomeViewModel2) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        (result as ReadingSummaryResponse?)?.let {
            viewModel.readingSummary.setValue(it)
        }
    }
}
