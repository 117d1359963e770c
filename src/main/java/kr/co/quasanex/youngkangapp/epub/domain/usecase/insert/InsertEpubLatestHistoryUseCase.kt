/*
 * Passes the latest reading history to the local repository's insertEpubLatestHistory through a
 * suspend invoke, so it must run inside a coroutine.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.insert

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

internal class InsertEpubLatestHistoryUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(history : EpubLatestHistory) = repository.insertEpubLatestHistory(history)
}
