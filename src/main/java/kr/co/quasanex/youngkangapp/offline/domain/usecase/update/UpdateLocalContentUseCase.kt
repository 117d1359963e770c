/*
 * Forwards one content record to the repository's update and yields its result from a suspend
 * call.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.update

import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class UpdateLocalContentUseCase private constructor(private val repository: LocalRepository) {

    suspend operator fun invoke(content: LocalContent) = repository.updateLocalContent(content)

    companion object{
        private var instance: UpdateLocalContentUseCase? = null

        // Built lazily on the first request, then shared by every later caller.
        fun instance(repository: LocalRepository) = instance ?: UpdateLocalContentUseCase(repository).apply { instance = this }
    }
}
