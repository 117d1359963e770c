/*
 * Forwards to EpubRepository.startServer through an injectable callable object with no added
 * checks.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase

import javax.inject.Inject
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class StartServerUseCase @Inject constructor(
    private val repository: EpubRepository
) {
    operator fun invoke() = repository.startServer()
}
