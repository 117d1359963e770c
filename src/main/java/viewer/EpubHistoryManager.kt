package viewer

import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubLatestHistoryUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubLatestHistoryUseCase

/**
 * The last reading position of each book, kept in the local EPUB database.
 */
object EpubHistoryManager {
    private val repository by lazy {
        EpubLocalRepositoryImpl(LocalDataSource.getInstance(WelaaaApplication.context))
    }

    /** The stored position of bookId, or null for a book never opened on this device. */
    suspend fun getLatestHistory(bookId: String): EpubLatestHistory? =
        GetEpubLatestHistoryUseCase(repository)(bookId)

    /** The position of the book read last on this device, or null when none was opened. */
    suspend fun latestHistory(): EpubLatestHistory? = repository.getEpubTopLatestHistory()

    /** Stores history as the book's latest position, replacing the earlier one. */
    suspend fun insertLatestHistory(history: EpubLatestHistory) {
        InsertEpubLatestHistoryUseCase(repository)(history)
    }
}
