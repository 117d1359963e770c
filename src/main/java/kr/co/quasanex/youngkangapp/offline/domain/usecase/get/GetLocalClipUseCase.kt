/*
 * Fetches one stored clip by its clip code and passes through the repository's nullable result;
 * GetLocalPlayClipDataUseCase calls it to fill a playback request, and instance() reuses the first
 * object created.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class GetLocalClipUseCase(private val repository: LocalRepository) {
    companion object {
        private var instance: GetLocalClipUseCase? = null
        fun instance(repository: LocalRepository): GetLocalClipUseCase {
            return instance ?: GetLocalClipUseCase(repository).also { instance = it }
        }
    }

    suspend operator fun invoke(clipCode: String): LocalClip? {
        return repository.getLocalClip(clipCode)
    }
}
