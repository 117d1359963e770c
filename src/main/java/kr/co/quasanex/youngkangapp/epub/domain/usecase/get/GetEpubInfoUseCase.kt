package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

/**
 * Returns a non-null EpubInfo even for a null bookId; the repository must handle that case.
 */
class GetEpubInfoUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(bookId: String?): EpubInfo =
        repository.getEpubInfo(bookId)
}
