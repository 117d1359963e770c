/*
 * Exposes deleting all locally stored content as one suspend call that forwards to
 * LocalRepository.deleteAllLocalContent, with one shared instance held in the companion object.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.delete

import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class DeleteAllLocalContentUseCase private constructor(
    private val repository: LocalRepository
) {
    suspend operator fun invoke() {
        repository.deleteAllLocalContent()
    }

    companion object {
        private var instance: DeleteAllLocalContentUseCase? = null

        /**
         * Only the first call creates the object, so the repository passed on any later call is
         * not used.
         */
        fun instance(repository: LocalRepository): DeleteAllLocalContentUseCase {
            if (instance == null) {
                instance = DeleteAllLocalContentUseCase(repository)
            }
            return instance!!
        }
    }
}
