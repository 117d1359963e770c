/*
 * Suspending use case returning the EpubBookmark list from the local repository; it takes no book
 * or user filter.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetTotalBookmarksUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(): List<EpubBookmark> =
        repository.getTotalBookmarks()
}
