/*
 * Stores a non-null detail reply in the ReadingDetailViewModel's detail; a null reply keeps the
 * previous value, and onFailure only returns false.
 */
package app.reading

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailResponse

class DetailCallback(
    val viewModel: ReadingDetailViewModel
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, data: Any?) {
        val response = data as ReadingDetailResponse? ?: return
        viewModel.detail.value = response
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
