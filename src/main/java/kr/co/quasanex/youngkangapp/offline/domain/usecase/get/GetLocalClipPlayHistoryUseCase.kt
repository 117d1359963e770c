/*
 * Looks up the stored play history record for one clip code and passes through the repository's
 * nullable result; instance() caches the first object, so it keeps using the first repository it
 * was given.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class GetLocalClipPlayHistoryUseCase private constructor(private val repository: LocalRepository) {

    companion object {
        private var instance: GetLocalClipPlayHistoryUseCase? = null
        fun instance(repository: LocalRepository): GetLocalClipPlayHistoryUseCase {
            return instance ?: GetLocalClipPlayHistoryUseCase(repository).also { instance = it }
        }
    }

    suspend operator fun invoke(clipCode: String): LocalClipPlayHistory? {
        return repository.getLocalClipPlayHistory(clipCode)
    }
}
