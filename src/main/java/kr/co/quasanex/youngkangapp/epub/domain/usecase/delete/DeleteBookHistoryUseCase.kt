/*
 * Removes one book's reading history by book id through the local repository, with no user filter.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.delete

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class DeleteBookHistoryUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(bookId: String) {
        repository.deleteEpubHistory(bookId)
    }
}
