/*
 * Inserts one content record into the local repository, suspending until the repository call
 * returns.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.insert

import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class InsertLocalContentUseCase private constructor(private val repository: LocalRepository){

    suspend operator fun invoke(content: LocalContent) {
        repository.insertLocalContent(content)
    }

    companion object{
        private var instance: InsertLocalContentUseCase? = null

        /**
         * Caches the first built object, so any later repository argument has no effect.
         */
        fun instance(repository: LocalRepository) = instance ?: InsertLocalContentUseCase(repository).apply { instance = this }
    }
}
