/*
 * Exposes deleting every locally stored clip as one suspend call that forwards to
 * LocalRepository.deleteAllLocalClip, with a single shared instance kept in the companion object.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.delete

import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class DeleteAllLocalClipUseCase private constructor(
    private val repository: LocalRepository
) {
    suspend operator fun invoke() {
        repository.deleteAllLocalClip()
    }

    companion object {
        private var instance: DeleteAllLocalClipUseCase? = null

        /**
         * Builds the instance on the first call only; every later call returns that same object
         * and ignores the repository it is given.
         */
        fun instance(repository: LocalRepository): DeleteAllLocalClipUseCase {
            if (instance == null) {
                instance = DeleteAllLocalClipUseCase(repository)
            }
            return instance!!
        }
    }
}
