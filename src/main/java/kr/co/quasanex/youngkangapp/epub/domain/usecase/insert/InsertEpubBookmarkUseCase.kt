/*
 * Forwards a single bookmark to the local repository's insertEpubBookmark from a suspend invoke,
 * so callers must run it inside a coroutine.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.insert

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class InsertEpubBookmarkUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(bookmark : EpubBookmark) = repository.insertEpubBookmark(bookmark)
}
