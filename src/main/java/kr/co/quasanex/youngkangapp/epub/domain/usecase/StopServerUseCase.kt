/*
 * Forwards to EpubRepository.stopServer through an injectable callable object with no added
 * checks.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase

import javax.inject.Inject
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class StopServerUseCase @Inject constructor(
    private val repository: EpubRepository
) {
    operator fun invoke() = repository.stopServer()
}
