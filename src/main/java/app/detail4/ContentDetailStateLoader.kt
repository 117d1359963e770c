package app.detail4

import kr.co.quasanex.youngkangapp.connection.request.epub.APIRecordFamousHighlight

/**
 * Loads the content's most saved highlights into highlightState (through HighlightListResult),
 * as the kr detail's loadHotHighlight does; nothing is asked before a detail with a cid is held.
 */
class ContentDetailStateLoader(private val viewModel: ContentDetailViewModel) {
    operator fun invoke() {
        val cid = viewModel.detailLiveData.value?.cid ?: return
        APIRecordFamousHighlight.Request().send(viewModel, cid, "", "save_count", HighlightListResult(viewModel))
    }
}
