/*
 * Deletes a single bookmark by its id for the given user; no book id is passed along.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.delete

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class DeleteEpubBookmarkUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(bookmarkId: String, userId: String) {
        repository.deleteEpubBookmark(bookmarkId, userId)
    }
}
