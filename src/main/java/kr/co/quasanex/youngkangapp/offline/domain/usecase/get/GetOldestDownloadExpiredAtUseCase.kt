package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class GetOldestDownloadExpiredAtUseCase private constructor(private val repository: LocalRepository) {

    /** The earliest download expiry among the stored clips of contentCode. */
    suspend operator fun invoke(contentCode: String): Long {
        return repository.getOldestDownloadExpiredAt(contentCode)
    }

    companion object {
        private var instance: GetOldestDownloadExpiredAtUseCase? = null

        fun instance(repository: LocalRepository): GetOldestDownloadExpiredAtUseCase {
            return instance ?: GetOldestDownloadExpiredAtUseCase(repository).also { instance = it }
        }
    }
}
