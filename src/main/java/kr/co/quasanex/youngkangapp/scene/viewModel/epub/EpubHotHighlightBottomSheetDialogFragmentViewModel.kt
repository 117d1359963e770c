/*
 * Exposes the reader setting manager and a suspending lookup of a book's total highlight count for
 * a user. The lookup is delegated to the use case.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class EpubHotHighlightBottomSheetDialogFragmentViewModel(
    private val epubSettingManager: EpubSettingManager,
    private val getTotalHighlightsCountUseCase: GetTotalHighlightsCountUseCase
) : WelaaaBaseViewModel() {
    val settingManager get() = epubSettingManager

    suspend fun getTotalHighlightsCount(bookId: String, userId: String): Int {
        // This is suspend, so callers need a coroutine; the count comes from invoking the use case
        // with the same arguments.
        return getTotalHighlightsCountUseCase(bookId, userId)
    }
}
