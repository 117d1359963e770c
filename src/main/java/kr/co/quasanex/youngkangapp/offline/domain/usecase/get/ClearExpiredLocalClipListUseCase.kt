/*
 * Fetches the clip list the repository returns as expired for a timestamp, either across all
 * content or within one content code, then passes that list to the DRM license deletion use case.
 * Both invoke overloads keep this query-then-delete order. The instance function caches the first
 * object built.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.offline.data.LocalRepository
import kr.co.quasanex.youngkangapp.offline.domain.usecase.delete.DeleteDRMLicenseUseCase

class ClearExpiredLocalClipListUseCase(
    private val repository: LocalRepository,
    private val deleteDRMLicenseUseCase: DeleteDRMLicenseUseCase
) {

    suspend operator fun invoke(timeStamp: Long) {
        // The returned list goes to the license deletion as is, with no filtering or empty check
        // here.
        val localClipList = repository.getExpiredLocalClipList(timeStamp = timeStamp)
        deleteDRMLicenseUseCase(localClipList)
    }

    suspend operator fun invoke(timeStamp: Long, contentCode: String?) {
        val localClipList =
            repository.getExpiredLocalClipListByContentCode(
                timeStamp = timeStamp,
                contentCode = contentCode ?: ""
            )
        deleteDRMLicenseUseCase(localClipList)
    }

    companion object {
        private var instance: ClearExpiredLocalClipListUseCase? = null
        fun instance(
            repository: LocalRepository,
            deleteDRMLicenseUseCase: DeleteDRMLicenseUseCase
        ): ClearExpiredLocalClipListUseCase {
            // Later calls return the first instance and ignore both arguments passed.
            return instance ?: let {
                instance = ClearExpiredLocalClipListUseCase(repository, deleteDRMLicenseUseCase)
                instance!!
            }
        }
    }
}
