/*
 * Forwards a whole bookmark list to the local repository's insertEpubBookmarks in one suspend
 * call, so callers must run it inside a coroutine.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.insert

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class InsertEpubBookmarksUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(bookmarks : List<EpubBookmark>) = repository.insertEpubBookmarks(bookmarks)
}
