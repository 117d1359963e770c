/*
 * Looks up one stored content item by content code and passes through the repository's nullable
 * result; instance() caches the first object, so a repository given on later calls has no effect.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class GetLocalContentUseCase private constructor(private val repository: LocalRepository) {

    companion object {
        private var instance: GetLocalContentUseCase? = null
        fun instance(repository: LocalRepository): GetLocalContentUseCase {
            return instance ?: GetLocalContentUseCase(repository).also { instance = it }
        }
    }

    suspend operator fun invoke(contentCode: String): LocalContent? {
        return repository.getLocalContent(contentCode)
    }
}
