/*
 * Counts one user's bookmarks in one book through the local repository.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetTotalBookmarksCountUseCase(private val repository: EpubLocalRepository) {
    /**
     * The order is bookId then userId, matching getTotalBookmarksCount.
     */
    suspend operator fun invoke(bookId: String, userId: String): Int =
        repository.getTotalBookmarksCount(bookId, userId)
}
