/*
 * Synchronously returns EpubRepository's map from href string to Int file size.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

class GetMapHrefToFileSize(private val repository: EpubRepository) {
    operator fun invoke(): Map<String, Int> =
        repository.getMapHrefToFileSize()
}
