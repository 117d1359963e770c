/*
 * Inserts one clip into the local repository from a suspend call; the private constructor forces
 * creation through instance().
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.insert

import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class InsertLocalClipUseCase private constructor(private val repository: LocalRepository){

    suspend operator fun invoke(clip: LocalClip) {
        repository.insertLocalClip(clip)
    }

    companion object{
        private var instance: InsertLocalClipUseCase? = null

        /**
         * The repository is bound once, on the first call that builds the cached object.
         */
        fun instance(repository: LocalRepository) = instance ?: InsertLocalClipUseCase(repository).apply { instance = this }
    }
}
