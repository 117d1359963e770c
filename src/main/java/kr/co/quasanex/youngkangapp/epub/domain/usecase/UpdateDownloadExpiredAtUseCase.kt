/*
 * Converts a day count to milliseconds and passes it to subtractExpiredAt.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase

import javax.inject.Inject
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository
import java.util.concurrent.TimeUnit

class UpdateDownloadExpiredAtUseCase @Inject constructor(
    private val repository: EpubLocalRepository
) {
    suspend operator fun invoke(days: Int) {
        // For example, 1 day gives 86400000; a negative count gives a negative span.
        val timeStamp = TimeUnit.DAYS.toMillis(days.toLong())
        repository.subtractExpiredAt(timeStamp)
    }
}
