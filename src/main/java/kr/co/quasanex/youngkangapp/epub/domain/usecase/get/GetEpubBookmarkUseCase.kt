/*
 * Looks up one bookmark by book, bookmark and user id and passes on the repository's nullable
 * result unchanged.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetEpubBookmarkUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(bookId: String, bookmarkId: String, userId: String): EpubBookmark? {
        return repository.getEpubBookmark(bookId, bookmarkId, userId)
    }
}
