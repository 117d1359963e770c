/*
 * Exposes the repository's raw Link table of contents through an injectable callable object,
 * unchanged.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase

import javax.inject.Inject
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class GetOriginTableOfContentsUseCase @Inject constructor(
    private val repository: EpubRepository
) {
    operator fun invoke() = repository.getOriginTableOfContents()
}
