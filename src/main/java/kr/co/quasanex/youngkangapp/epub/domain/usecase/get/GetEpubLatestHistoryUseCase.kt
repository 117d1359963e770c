package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

/**
 * Returns the latest history of bookId, or null for a book that was never opened.
 */
class GetEpubLatestHistoryUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(bookId: String): EpubLatestHistory? =
        repository.getEpubLatestHistory(bookId)
}
