/*
 * Builds a LocalClipPlayHistory from a clip code and three playback values, sends it to the
 * repository's update, and returns that call's result.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.update

import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class UpdateLocalClipPlayHistoryUseCase private constructor(private val repository: LocalRepository) {

    /**
     * Omitted values default to 0L, but the nullable types let callers pass null explicitly, and
     * that null reaches the constructor unchanged.
     */
    suspend operator fun invoke(
        clipCode: String,
        playPosition: Long? = 0L,
        cumulativeDuration: Long? = 0L,
        lastPlayTimeUtc: Long? = 0L
    ) = repository.updateLocalClipPlayHistory(
        LocalClipPlayHistory(
            clipCode,
            playPosition,
            cumulativeDuration,
            lastPlayTimeUtc
        )
    )

    companion object{
        private var instance: UpdateLocalClipPlayHistoryUseCase? = null

        fun instance(repository: LocalRepository) = instance ?: UpdateLocalClipPlayHistoryUseCase(repository).apply { instance = this }
    }
}
