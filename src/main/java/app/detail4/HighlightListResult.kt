/*
 * Turns a list of epub highlights into child record UI states and replaces highlightState with the
 * result. Each item is mapped with its index, true and the bestUrl of the current detail. The URL
 * is null if no detail has been posted to detailLiveData yet. A null payload leaves the state
 * unchanged, and failures return false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState as EpubHighlightChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.toEpubHotHighlightChildRecordUiState as toChildRecordUiState
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto

class HighlightListResult(
    private val viewModel: ContentDetailViewModel
) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, data: Any?) {
        data as List<EpubHighlightDto>? ?: return

        val highlightList = mutableListOf<EpubHighlightChildRecordUiState>()

        // Six or more highlights are cut to the first three plus a placeholder. For example, 7
        // highlights give indices 0 to 2 followed by the placeholder, while 5 highlights give all
        // five with indices 0 to 4.
        if (data.size >= 6) {
            data
                .take(3)
                .mapIndexed { index: Int, it: EpubHighlightDto ->
                    it.toChildRecordUiState(
                        index,
                        true,
                        viewModel.detailLiveData.value?.bestUrl
                    )
                }
                .also {
                    highlightList.addAll(it)
                }

            // The placeholder has index -1 and empty strings, which sets it apart from mapped
            // records, whose indices start at 0.
            val second = EpubHighlightChildRecordUiState(-1, "", "", 0)

            highlightList
                .add(second)
        } else {
            data
                .mapIndexed { index: Int, it: EpubHighlightDto ->
                    it.toChildRecordUiState(
                        index,
                        true,
                        viewModel.detailLiveData.value?.bestUrl
                    )
                }
                .also {
                    highlightList.addAll(it)
                }
        }
        // The new list replaces the previous state outright and is not merged with it.
        viewModel.highlightState.update {
            highlightList
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
