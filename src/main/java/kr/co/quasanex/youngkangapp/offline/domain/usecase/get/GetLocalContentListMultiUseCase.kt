/*
 * Loads stored content for several content types in one repository query, mapping each
 * Common.ContentType to its dbParamName first; instance() caches one object and ignores the
 * repository passed on later calls.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class GetLocalContentListMultiUseCase private constructor(private val repository: LocalRepository) {

    companion object {
        private var instance:GetLocalContentListMultiUseCase? = null
        fun instance(repository: LocalRepository): GetLocalContentListMultiUseCase {
            return instance ?: GetLocalContentListMultiUseCase(repository).also { instance = it }
        }
    }

    suspend operator fun invoke(contentTypes: List<Common.ContentType> ): List<LocalContent> {
        // An empty type list is passed through as an empty name list.
        return repository.getLocalContentList(contentTypes.map { it.dbParamName })
    }
}
