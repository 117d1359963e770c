/*
 * Fetches every locally stored clip from the repository. One instance is cached, and later calls
 * return it regardless of the repository they pass.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class GetLocalClipAllList private constructor(private val repository: LocalRepository) {

    suspend operator fun invoke() = repository.getLocalClipAll()

    companion object {
        private var instance : GetLocalClipAllList? = null
        fun instance(repository: LocalRepository) = instance ?: GetLocalClipAllList(repository).apply {
            instance = this
        }
    }
}
