/*
 * Hands back the repository's full list of local clip play history records unchanged; instance()
 * keeps the first object it creates, so a repository passed on later calls is ignored.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class GetLocalClipPlayHistoryListUseCase private constructor(private val repository: LocalRepository) {

    companion object {
        private var instance: GetLocalClipPlayHistoryListUseCase? = null

        fun instance(repository: LocalRepository): GetLocalClipPlayHistoryListUseCase {
            return instance ?: GetLocalClipPlayHistoryListUseCase(repository).also { instance = it }
        }
    }

    suspend operator fun invoke(): List<LocalClipPlayHistory> {

        return repository.getLocalClipPLayHistoryList()
    }
}
