/*
 * Returns the current book's id straight from the book repository, without suspending.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class GetEpubBookIdUseCase(
    private val repository: EpubRepository,
) {
    operator fun invoke(): String {
        return repository.getBookId()
    }
}
