/*
 * Updates one local clip through the repository and returns whatever that suspend call returns.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.update

import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class UpdateLocalClipUseCase private constructor(private val repository: LocalRepository) {

    suspend operator fun invoke(clip: LocalClip) = repository.updateLocalClip(clip)

    companion object{
        private var instance: UpdateLocalClipUseCase? = null

        // The first repository given is kept for the life of the cached instance.
        fun instance(repository: LocalRepository) = instance ?: UpdateLocalClipUseCase(repository).apply { instance = this }
    }
}
