/*
 * Forwards a list of highlights to the local repository's insertEpubHighlights in one suspend
 * call, so callers must run it inside a coroutine.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.insert

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class InsertEpubHighlightsUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(highlights : List<EpubHighlight>) = repository.insertEpubHighlights(highlights)
}
