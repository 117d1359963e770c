/*
 * Obtains a Readium PubBox for the given path from EpubRepository, as a plain non-suspending call.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository
import org.readium.r2.streamer.parser.PubBox

class GetPubBoxUseCase(private val repository: EpubRepository) {
    operator fun invoke(path: String): PubBox =
        repository.getPubBox(path)
}
