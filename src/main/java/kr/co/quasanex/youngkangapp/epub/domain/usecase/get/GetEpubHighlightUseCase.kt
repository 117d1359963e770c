/*
 * Looks up one highlight by book, highlight and user id and passes on the repository's nullable
 * result unchanged.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetEpubHighlightUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(bookId: String, highlightId: String, userId: String): EpubHighlight? {
        return repository.getEpubHighlight(bookId, highlightId, userId)
    }
}
