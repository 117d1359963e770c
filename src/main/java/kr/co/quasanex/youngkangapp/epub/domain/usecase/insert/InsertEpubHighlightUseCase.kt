/*
 * Forwards a single highlight to the local repository's insertEpubHighlight from a suspend invoke,
 * so callers must run it inside a coroutine.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.insert

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class InsertEpubHighlightUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(highlight : EpubHighlight) = repository.insertEpubHighlight(highlight)
}
