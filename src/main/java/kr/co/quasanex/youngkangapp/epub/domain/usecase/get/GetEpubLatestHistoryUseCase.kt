package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

/**
 * Returns a non-null history; a null or unknown bookId is left to the repository to handle.
 */
class GetEpubLatestHistoryUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(bookId: String?): EpubLatestHistory =
        repository.getEpubLatestHistory(bookId)
}
