/*
 * Stores the series content list from a series check response in the view model's list flow, using
 * an empty list when the response or its data is null.
 */
package app.epub.annotation

import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICheckContentSeries

class SeriesContentResult(
    val owner: EpubViewerViewModel
) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, o: Any?) {
        val response = o as APICheckContentSeries.SeriesContentResponse?
        owner._seriesContentList.update {
            response?.data ?: emptyList()
        }
    }

    override fun onFailure(
        code: Int,
        message: String
    ): Boolean {
        // On failure the list stays unchanged and false goes back to APIClient.
        return false
    }
}
