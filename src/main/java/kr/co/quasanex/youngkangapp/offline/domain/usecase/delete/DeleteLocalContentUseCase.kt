/*
 * Wraps the repository call that deletes locally stored content by its content code, callable as a
 * suspend function through invoke and shared as one cached instance.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.delete

import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class DeleteLocalContentUseCase private constructor(
    private val repository: LocalRepository
) {
    suspend operator fun invoke(contentCode: String) = repository.deleteLocalContent(contentCode)

    companion object {
        private var instance: DeleteLocalContentUseCase? = null
        fun instance(
            repository: LocalRepository,
        ): DeleteLocalContentUseCase {
            // Only the first call's repository is used; every later call gets that same instance
            // back.
            return instance ?: let {
                instance = DeleteLocalContentUseCase(repository)
                instance!!
            }
        }
    }
}
