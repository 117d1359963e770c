/*
 * Resolves a book's internal storage path from its id and runs DrmLicenseVerifier on that path
 * inside coroutineScope. As a result, load returns only after the verification and both of its
 * background reads have completed.
 */
package app.playback

import app.context.AppContextHolder
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import kotlinx.coroutines.coroutineScope

internal class EpubLicenseLoader(private val bookId: String) {
    suspend fun load() {
        val bookPath = EpubFilePathManager.getInternalEpubFilePath(
            AppContextHolder.getContext(), bookId
        )
        coroutineScope {
            DrmLicenseVerifier(bookPath).verify(this)
        }
    }
}
