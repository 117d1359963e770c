/*
 * Counts one user's highlights in one book via the local repository, as a suspending call
 * returning Int.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetTotalHighlightsCountUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(bookId: String, userId: String): Int =
        repository.getTotalHighlightsCount(bookId, userId)
}
