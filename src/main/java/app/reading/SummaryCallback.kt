/*
 * Stores a non-null summary reply in the ReadingDetailViewModel's summary; a null reply keeps the
 * previous value, and onFailure only returns false.
 */
package app.reading

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryResponse

class SummaryCallback(
    val viewModel: ReadingDetailViewModel
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, data: Any?) {
        val response = data as ReadingSummaryResponse? ?: return
        viewModel.summary.value = response
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
