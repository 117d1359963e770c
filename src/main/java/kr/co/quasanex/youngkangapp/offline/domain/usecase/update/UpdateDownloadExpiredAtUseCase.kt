/*
 * Converts a day count to milliseconds and passes it to the repository's subtractExpiredAt in one
 * suspend call.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.update

import java.util.concurrent.TimeUnit
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class UpdateDownloadExpiredAtUseCase(private val repository: LocalRepository) {

    suspend operator fun invoke(days: Int){
        // For example, 3 days gives 259200000 ms, and a negative count gives a negative duration.
        val duration = TimeUnit.DAYS.toMillis(days.toLong())
         repository.subtractExpiredAt(duration)
    }

    companion object{
        private var instance: UpdateDownloadExpiredAtUseCase? = null

        fun instance(repository: LocalRepository) = instance ?: UpdateDownloadExpiredAtUseCase(repository).apply { instance = this }
    }
}
