/*
 * Removes expired offline content for one user, choosing the cleanup by content type: e-books lose
 * one expired EPUB file, while audiobook, klass and webNovel contents have their expired local
 * clips cleared.
 */
package app.detail4

import android.content.Context
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Common

class ContentDetailLoader(
    private val contentType: Common.ContentType,
    private val useCases: ContentDetailViewModel,
    private val userId: String,
    private val context: Context
) {
    suspend fun load() {
        val now = System.currentTimeMillis()

        when (contentType) {
            // A null result from expiredInfoUseCase means no expired e-book, so no file is
            // deleted.
            Common.ContentType.eBook    -> useCases.expiredInfoUseCase(now, userId)?.let { epub -> EpubSession.deleteEpubFile(context, epub.fileCode) }
            Common.ContentType.audiobook,
            Common.ContentType.klass,
            Common.ContentType.webNovel -> useCases.totalLocalUseCase.clearExpiredLocalClipListUseCase(now, userId)
        }
    }
}
