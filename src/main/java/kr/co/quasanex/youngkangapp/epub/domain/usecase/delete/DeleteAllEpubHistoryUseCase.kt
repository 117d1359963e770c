/*
 * Clears all stored reading history through the local repository, taking no book or user filter.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.delete

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class DeleteAllEpubHistoryUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke() {
        repository.deleteAllEpubHistory()
    }
}
