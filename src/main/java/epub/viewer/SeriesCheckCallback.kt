/*
 * Puts the series list from a series-check reply into the view model's seriesList. If the reply or
 * its data is null, the list becomes empty. A failure leaves the list unchanged and returns false.
 */
package epub.viewer

import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel

import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICheckContentSeries

internal class SeriesCheckCallback(private val viewModel: PdfViewerViewModel) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, o: Any?) {
        val data = (o as APICheckContentSeries.SeriesContentResponse?)?.data
        viewModel.seriesList.update { data ?: listOf() }
    }

    override fun onFailure(code: Int, message: String) = false
}
