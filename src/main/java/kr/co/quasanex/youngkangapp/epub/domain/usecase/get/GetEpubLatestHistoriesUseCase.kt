/*
 * Suspending use case that takes no filter and returns whatever EpubLatestHistory list
 * getEpubLatestHistories yields from the local repository.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetEpubLatestHistoriesUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(): List<EpubLatestHistory> =
        repository.getEpubLatestHistories()
}
