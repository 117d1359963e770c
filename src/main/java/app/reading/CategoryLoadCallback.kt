/*
 * Stores the category reply in the view model, even a null one, clears the picked category and
 * then asks for the first page of contents for the same period.
 */
package app.reading

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryResponse

class CategoryLoadCallback(
    val viewModel: ReadingCategoryViewModel,
    val periodType: Common.PeriodType
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, data: Any?) {
        val response = data as ReadingCategoryResponse?
        viewModel.categoryResponse.value = response
        // loadCategoryContents reads selectedCategory and the just-stored reply's time frame, so
        // both must be set before the call.
        viewModel.selectedCategory.value = null
        viewModel.loadCategoryContents(periodType, 1, false)
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
