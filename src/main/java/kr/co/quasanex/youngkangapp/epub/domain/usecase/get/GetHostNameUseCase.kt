/*
 * Returns the host name string EpubRepository reports, synchronously and with no arguments.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class GetHostNameUseCase(private val repository: EpubRepository) {
    operator fun invoke(): String =
        repository.getHostName()
}
