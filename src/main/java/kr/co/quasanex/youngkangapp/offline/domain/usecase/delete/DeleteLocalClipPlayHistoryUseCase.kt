/*
 * Deletes the play history of one clip, looked up by clip code, through LocalRepository, and keeps
 * one shared instance in the companion object.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.delete

import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class DeleteLocalClipPlayHistoryUseCase(
    private val repository: LocalRepository
) {
    suspend operator fun invoke(clipCode: String) {
        repository.deleteLocalClipPlayHistory(clipCode)
    }

    companion object {
        private var instance: DeleteLocalClipPlayHistoryUseCase? = null

        /**
         * The constructor is public, so code that builds the class directly gets a separate
         * object. Only this method returns the shared one, and it keeps the first repository it
         * receives.
         */
        fun instance(repository: LocalRepository): DeleteLocalClipPlayHistoryUseCase {
            if (instance == null) {
                instance = DeleteLocalClipPlayHistoryUseCase(repository)
            }
            return instance!!
        }
    }
}
