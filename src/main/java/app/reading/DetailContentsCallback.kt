/*
 * Stores a non-null detail contents reply in the ReadingDetailViewModel's detailContents; a null
 * reply keeps the previous value, and onFailure only returns false.
 */
package app.reading

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailContentsResponse

class DetailContentsCallback(
    val viewModel: ReadingDetailViewModel
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, data: Any?) {
        val response = data as ReadingDetailContentsResponse? ?: return
        viewModel.detailContents.value = response
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
