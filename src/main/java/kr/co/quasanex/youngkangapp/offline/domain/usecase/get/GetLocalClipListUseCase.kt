/*
 * Fetches one content's local clips from the repository, passing on the sort order (ascending by
 * default) and the offline flag.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

/**
 * The constructor is public, so instances can also be made apart from the cached one.
 */
class GetLocalClipListUseCase(private val repository: LocalRepository) {

    suspend operator fun invoke(contentCode: String, isAsc : Boolean = true, offLineAvailable : Boolean) =
            repository.getLocalClipList(contentCode, isAsc, offLineAvailable)

    companion object {
        private var instance: GetLocalClipListUseCase? = null
        // Returns the cached instance once set, ignoring the repository argument.
        fun instance(repository: LocalRepository) = instance ?: GetLocalClipListUseCase(repository).apply {
            instance = this
        }
    }
}
