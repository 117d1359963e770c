/*
 * Deletes every highlight a given user made in a given book, leaving the whole removal to the
 * local repository.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.delete

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class DeleteAllEpubHighlightsUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(bookId: String, userId: String) {
        repository.deleteAllEpubHighlights(bookId, userId)
    }
}
