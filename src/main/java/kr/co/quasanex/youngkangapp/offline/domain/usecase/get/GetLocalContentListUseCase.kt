/*
 * Loads stored content for a single content type by passing that type's dbParamName to the
 * repository, while the list-taking call handles several types at once; instance() returns the
 * first object created, ignoring later repository arguments.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class GetLocalContentListUseCase private constructor(private val repository: LocalRepository) {

    companion object {
        private var instance:GetLocalContentListUseCase? = null
        fun instance(repository: LocalRepository): GetLocalContentListUseCase {
            return instance ?: GetLocalContentListUseCase(repository).also { instance = it }
        }
    }

    suspend operator fun invoke(contentType: Common.ContentType): List<LocalContent> {
        return repository.getLocalContentList(contentType.dbParamName)
    }
}
