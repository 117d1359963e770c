/*
 * Deletes the stored info for the session's book, logs the expired-download popup choice to
 * analytics, then calls onDeleted.
 */
package app.playback

import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteBookInfoUseCase

class DeleteExpiredBookAction(
    private val onDeleted: () -> Unit,
) {
    suspend fun run() {
        val isPreview = EpubSession.permission?.is_preview == true
        // For a preview, the key gets a suffix, so code "A1" becomes "A1_preview"; otherwise the
        // plain code is used.
        var bookCode = EpubSession.contents?.code ?: ""
        if (isPreview) {
            bookCode += "_preview"
        } else {
            bookCode = EpubSession.contents?.code ?: ""
        }
        val repository = EpubSession.epubRepository.value
        val deleteBookInfoUseCase = DeleteBookInfoUseCase(repository)
        deleteBookInfoUseCase(bookCode)

        TrackingLogic.logAnalyticsLogEvent(
            "Download_expire_popup_button_click",
            TrackingLogic.getContentsProperties(EpubSession.contents ?: return) +
                mapOf("option" to "delete_close"),
        )
        onDeleted()
    }
}
