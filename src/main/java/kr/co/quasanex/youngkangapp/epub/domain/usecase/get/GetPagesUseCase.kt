/*
 * Synchronously returns the Readium Link list that EpubRepository supplies as the pages.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository
import org.readium.r2.shared.Link

class GetPagesUseCase(private val repository: EpubRepository) {
    operator fun invoke(): List<Link> =
        repository.getPages()
}
