/*
 * Stores one local user through the repository; the private constructor means the class is only
 * obtained as a cached instance from instance().
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.insert

import kr.co.quasanex.youngkangapp.offline.data.LocalRepository
import kr.co.quasanex.youngkangapp.offline.data.LocalUser

class InsertLocalUserUseCase private constructor(private val repository: LocalRepository) {

    /**
     * Suspends for the repository insert and returns Unit.
     */
    suspend operator fun invoke(user: LocalUser) {
        repository.insertLocalUser(user)
    }

    companion object{
        private var instance: InsertLocalUserUseCase? = null

        fun instance(repository: LocalRepository) = instance ?: InsertLocalUserUseCase(repository).apply { instance = this }
    }
}
