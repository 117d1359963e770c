/*
 * Wraps the repository's addPubBox call as an invocable object, handing over the parsed PubBox and
 * its file name.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.insert

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository
import org.readium.r2.streamer.parser.PubBox

internal class AddPubBoxUseCase(private val repository: EpubRepository) {
    operator fun invoke(pubBox: PubBox, fileName: String) = repository.addPubBox(pubBox, fileName)
}
