/*
 * Writes the reading-detail response into the view model's readingDetail field; the elvis return
 * skips the write on a null result, and a failure changes nothing.
 */
package app.lorsavio.home

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailResponse

class ReadingDetailCallback(private val viewModel: LorsaVioViewModel) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        viewModel.readingDetail.value = result as ReadingDetailResponse? ?: return
    }
}
