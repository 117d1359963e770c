/*
 * Fetches the highlights stored for one clip code, page and user from the local repository as a
 * suspending call.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

/**
 * Forwards to the local repository unchanged.
 */
class GetEpubHighlightsUseCase(private val repository: EpubLocalRepository) {
    /**
     * Must run inside a coroutine; the three arguments reach getEpubHighlights in this same order.
     */
    suspend operator fun invoke(
        clipCode: String,
        page: Int,
        userId: String
    ): List<EpubHighlight> =
        repository.getEpubHighlights(clipCode, page, userId)
}
