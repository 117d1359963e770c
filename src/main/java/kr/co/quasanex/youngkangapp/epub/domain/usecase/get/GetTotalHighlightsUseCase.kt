/*
 * Suspending use case returning the EpubHighlight list from the local repository, with no book,
 * page or user filter.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetTotalHighlightsUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(): List<EpubHighlight> =
        repository.getTotalHighlights()
}
