/*
 * Synchronously returns the table of contents from EpubRepository as ViewerContentsDepth entries,
 * with no conversion done in this class.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.contents.ViewerContentsDepth
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class GetTableOfContentsUseCase(private val repository: EpubRepository) {
    operator fun invoke(): List<ViewerContentsDepth> =
        repository.getTableOfContents()
}
