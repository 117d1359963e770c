package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetSavedEpubHighlightColorTypesUseCase(private val repository: EpubLocalRepository) {
    /**
     * Passes all three ids straight through; a null in any of them is handled by the repository.
     */
    suspend operator fun invoke(bookId: String?, clipCode: String?, userId: String?): List<EpubHighlightType> =
        repository.getSavedHighlightColors(bookId, clipCode, userId)
}
