/*
 * Deletes a locally stored user record: invoke looks the user up by id, defaulting to the id held
 * in Pref, and passes the found record to the repository's delete.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.delete

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class DeleteLocalUserUseCase private constructor(
    private val repository: LocalRepository
) {
    suspend operator fun invoke(userId: String = Pref.welaaaUserId) {
        // A null lookup result skips the delete, so an id with no stored record does nothing.
        repository.getLocalUserInfo(userId = userId)?.let { repository.deleteLocalUser(it) }
    }

    companion object {
        private var instance: DeleteLocalUserUseCase? = null
        fun instance(
            repository: LocalRepository,
        ): DeleteLocalUserUseCase {
            // Later calls reuse the first instance regardless of the repository given.
            return instance ?: let {
                instance = DeleteLocalUserUseCase(repository)
                instance!!
            }
        }
    }
}
