/*
 * Reconciles one local play history entry. The entry is deleted when its clip is no longer stored.
 * Otherwise its play position is written again, with null counted as 0 and the other two values
 * passed as 0.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory

class SyncPlayHistoryJob(private val owner: OfflineLibraryViewModel) {
    suspend fun invoke(playHistory: LocalClipPlayHistory) {
        val clipCode = playHistory.clip_code
        if (owner.totalLocalUseCase.getLocalClipUseCase(clipCode) == null) {
            owner.totalLocalUseCase.deleteLocalClipPlayHistoryUseCase(clipCode)
        } else {
            owner.totalLocalUseCase.updateLocalClipPlayHistoryUseCase(clipCode, playHistory.play_position ?: 0L, 0L, 0L)
        }
    }
}
