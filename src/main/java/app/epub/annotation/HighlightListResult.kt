/*
 * Turns a highlight list from the server into UI layers and publishes them on the view model's
 * highlight flow.
 */
package app.epub.annotation

import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto

class HighlightListResult(
    val viewModel: EpubHighlightViewModel,
    val editable: Boolean
) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, o: Any?) {
        val list = o as List<EpubHighlightDto>?
        viewModel.highlightsFlow.update { old ->
            list?.mapIndexed { i, dto -> dto.toLayerUi(i, editable) } ?: emptyList()
        }
    }

    override fun onFailure(code: Int, message: String) = false
}
