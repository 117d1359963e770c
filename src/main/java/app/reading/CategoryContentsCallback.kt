/*
 * Stores a non-null reply to the category contents request in the view model's categoryContents; a
 * null reply changes nothing, and onFailure only returns false.
 */
package app.reading

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryContentsResponse

class CategoryContentsCallback(
    val viewModel: ReadingCategoryViewModel
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, data: Any?) {
        val response = data as ReadingCategoryContentsResponse? ?: return
        viewModel.categoryContents.value = response
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
