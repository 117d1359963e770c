/*
 * Looks up one resource's size by href from EpubRepository.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class GetFileSizeUseCase(private val repository: EpubRepository) {
    /**
     * Not suspend, so it runs synchronously on the caller's thread.
     */
    operator fun invoke(href: String): Int =
        repository.getFileSize(href)
}
