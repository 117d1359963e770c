/*
 * Passes the given book id straight to EpubRepository.setBookId through an injectable callable
 * object.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase

import javax.inject.Inject
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class SetBookIdUseCase @Inject constructor(
    private val repository: EpubRepository
) {
    operator fun invoke(bookId: String) = repository.setBookId(bookId)
}
