/*
 * Deletes a single highlight by its id for the given user; the local repository does the removal.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.delete

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class DeleteEpubHighlightUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(highlightId: String, userId: String) {
        repository.deleteEpubHighlight(highlightId, userId)
    }
}
