/*
 * Removes one book's stored info by book id through the local repository, with no user filter.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.delete

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class DeleteBookInfoUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(bookId: String) {
        repository.deleteEpubInfo(bookId)
    }
}
