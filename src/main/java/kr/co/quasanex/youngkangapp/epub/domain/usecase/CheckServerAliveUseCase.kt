/*
 * Exposes EpubRepository.isAlive as an injectable callable object, returning its Boolean
 * unchanged.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase

import javax.inject.Inject
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class CheckServerAliveUseCase @Inject constructor(
    private val repository: EpubRepository
) {
    operator fun invoke() = repository.isAlive()
}
