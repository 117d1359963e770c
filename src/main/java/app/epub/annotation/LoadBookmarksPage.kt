/*
 * Reads one page's highlights for the current content and user and emits them to pageIndexState.
 */
package app.epub.annotation

import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Pref

/**
 * Loads the highlights of the requested page.
 */
internal class LoadBookmarksPage(
    private val store: EpubViewModel,
    private val pageIndex: Int
) {
    suspend operator fun invoke() {
        // The content id is read from the session at each call.
        val contentId = EpubSession.getPermissionCode()
        val highlights = store.getHighlightsUseCase(
            clipCode = contentId,
            page = pageIndex,
            userId = Pref.welaaaUserId
        )
        store.pageIndexState.tryEmit(highlights)
    }
}
