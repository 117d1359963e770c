/*
 * Suspending use case that asks the local repository for its top latest history.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetEpubTopLatestHistoryUseCase(private val repository: EpubLocalRepository) {
    /**
     * The return type is inferred from the repository method, so it follows any change to that
     * signature.
     */
    suspend operator fun invoke() =
        repository.getEpubTopLatestHistory()
}
