package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository
import kr.co.quasanex.youngkangapp.offline.data.LocalUser

class GetLocalUserUseCase private constructor(private val repository: LocalRepository) {

    /**
     * The user stored on this device for userId (by default the signed-in one), or null when none
     * was stored.
     */
    suspend operator fun invoke(userId: String = Pref.welaaaUserId): LocalUser? {
        return repository.getLocalUserInfo(userId)
    }

    companion object {
        private var instance: GetLocalUserUseCase? = null

        /** Only the first repository is kept for the life of the process. */
        fun instance(repository: LocalRepository): GetLocalUserUseCase {
            return instance ?: GetLocalUserUseCase(repository).also { instance = it }
        }
    }
}
