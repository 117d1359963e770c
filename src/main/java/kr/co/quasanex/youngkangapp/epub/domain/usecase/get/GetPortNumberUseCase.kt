/*
 * Synchronously returns the port number EpubRepository reports, as an Int.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class GetPortNumberUseCase(private val repository: EpubRepository) {
    operator fun invoke(): Int =
        repository.getPortNumber()
}
