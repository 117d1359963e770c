/*
 * Stores a non-null status contents reply in the view model's statusContents; a null reply keeps
 * the previous page, and onFailure only returns false.
 */
package app.reading

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsResponse

class StatusContentsCallback(
    val viewModel: ReadingStatusViewModel
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, data: Any?) {
        val response = data as ReadingStatusContentsResponse? ?: return
        viewModel.statusContents.value = response
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
