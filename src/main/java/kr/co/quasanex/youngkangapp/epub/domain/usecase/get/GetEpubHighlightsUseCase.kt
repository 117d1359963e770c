package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

/**
 * Forwards to the local repository unchanged; null clipCode or userId is passed through as is, so
 * the repository decides what null means.
 */
class GetEpubHighlightsUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(
        clipCode: String?,
        page: Int,
        userId: String?
    ): List<EpubHighlight> =
        repository.getEpubHighlights(clipCode, page, userId)
}
