/*
 * Suspending use case that lists the EpubHighlightType values saved for one book, clip code and
 * user, via the repository method named getSavedHighlightColors.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetSavedEpubHighlightColorTypesUseCase(private val repository: EpubLocalRepository) {
    /**
     * Passes all three ids straight through.
     */
    suspend operator fun invoke(bookId: String, clipCode: String, userId: String): List<EpubHighlightType> =
        repository.getSavedHighlightColors(bookId, clipCode, userId)
}
