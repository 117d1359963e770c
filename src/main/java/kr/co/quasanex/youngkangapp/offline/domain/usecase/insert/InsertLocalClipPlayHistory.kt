/*
 * Saves one clip play history entry through the local repository in a suspend call.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.insert

import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class InsertLocalClipPlayHistory private constructor(private val repository: LocalRepository){

    suspend operator fun invoke(clipPlayHistory: LocalClipPlayHistory) {
        repository.insertLocalClipPlayHistory(clipPlayHistory)
    }

    companion object{
        private var instance: InsertLocalClipPlayHistory? = null

        /**
         * The first call builds and caches the object; later calls return it and ignore the
         * repository they pass.
         */
        fun instance(repository: LocalRepository) = instance ?: InsertLocalClipPlayHistory(repository).apply { instance = this }
    }
}
