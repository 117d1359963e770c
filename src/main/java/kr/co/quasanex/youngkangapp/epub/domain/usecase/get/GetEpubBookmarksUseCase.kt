/*
 * Fetches one user's bookmarks for a given clip code and page number as a flat list from the local
 * repository.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetEpubBookmarksUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(clipCode: String, page: Int, userId: String): List<EpubBookmark> {
        return repository.getEpubBookmarks(clipCode, page, userId)
    }
}
