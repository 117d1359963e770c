package app.epub.annotation

import app.detail4.RequestTrackingViewModel
import epub.ui.state.EpubHotHighlightSaveState
import epub.ui.state.EpubHotHighlightUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager

/**
 * Holds the setting manager and the highlight count use case, with no members of its own.
 */
class EpubHighlightCountViewModel(
    val epubSettingManager: EpubSettingManager,
    val getTotalHighlightsCountUseCase: GetTotalHighlightsCountUseCase
) : RequestTrackingViewModel() {
    // the colour-set collector names the manager so
    val settings get() = epubSettingManager

    /** The highlights the user has stored in the book. */
    suspend fun getHighlightCount(bookId: String, userId: String): Int = getTotalHighlightsCountUseCase(bookId, userId)

    /** The hot-highlight dialog's save state; the dialog resets it to Initial after a success. */
    val state = MutableStateFlow<EpubHotHighlightSaveState>(EpubHotHighlightUiState.Initial)
}
