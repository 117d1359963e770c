/*
 * Wraps a single repository call that deletes one locally stored clip by its clip code. The call
 * runs as a suspend invoke operator, and the object is handed out as one cached instance.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.delete

import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class DeleteLocalClipUseCase private constructor(
    private val repository: LocalRepository
) {
    suspend operator fun invoke(clipCode: String) = repository.deleteLocalClip(clipCode)

    companion object {
        private var instance: DeleteLocalClipUseCase? = null
        fun instance(
            repository: LocalRepository,
        ): DeleteLocalClipUseCase {
            // The first call builds and stores the instance; later calls return it and ignore the
            // repository they pass.
            return instance ?: let {
                instance = DeleteLocalClipUseCase(repository)
                instance!!
            }
        }
    }
}
