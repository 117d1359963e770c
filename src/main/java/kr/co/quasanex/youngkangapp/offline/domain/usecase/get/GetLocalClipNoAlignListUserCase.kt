/*
 * Builds the list of stored clips that have no alignment value, reading every clip from the
 * repository and filtering them in memory.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class GetLocalClipNoAlignListUserCase private constructor(private val repository: LocalRepository) {

    companion object {
        private var instance: GetLocalClipNoAlignListUserCase? = null
        fun instance(repository: LocalRepository): GetLocalClipNoAlignListUserCase {
            return instance ?: GetLocalClipNoAlignListUserCase(repository).also { instance = it }
        }
    }

    suspend operator fun invoke(): List<LocalClip> {

        // A null align becomes -1 and is kept, while an align of 0 or 5 fails the test and is
        // dropped.
        return repository.getLocalClipAll().filter { (it.align ?: -1) < 0 }
    }
}
