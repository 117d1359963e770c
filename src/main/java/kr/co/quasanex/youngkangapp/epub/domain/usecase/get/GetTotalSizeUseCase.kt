/*
 * Synchronously returns the Int total file size that EpubRepository reports through
 * getTotalFileSize.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class GetTotalSizeUseCase(private val repository: EpubRepository) {
    operator fun invoke(): Int =
        repository.getTotalFileSize()
}
