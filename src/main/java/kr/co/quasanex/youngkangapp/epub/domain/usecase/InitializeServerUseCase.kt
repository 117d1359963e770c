/*
 * Forwards to EpubRepository.initializeServer through an injectable callable object, adding no
 * logic of its own.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase

import javax.inject.Inject
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class InitializeServerUseCase @Inject constructor(
    private val repository: EpubRepository
) {
    operator fun invoke() = repository.initializeServer()
}
