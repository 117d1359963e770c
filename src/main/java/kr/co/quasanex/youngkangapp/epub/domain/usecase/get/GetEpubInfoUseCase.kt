package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

/**
 * Returns the stored EpubInfo of bookId, or null when there is none.
 */
class GetEpubInfoUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(bookId: String): EpubInfo? =
        repository.getEpubInfo(bookId)
}
