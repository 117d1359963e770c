/*
 * Chooses what to resume by comparing the newest local clip play history with the newest synced
 * history. A clip that is as new or newer is played only after three checks pass: it is stored,
 * its token is not empty, and its group is playable. Otherwise a downloaded book has its epub info
 * and progress saved. Every failed check ends in refreshMainScreen.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory
import kr.co.quasanex.youngkangapp.tts.module.TtsActionLambda

class ResumePlaybackJob(private val contentId: String, private val owner: OfflineLibraryViewModel) {
    suspend fun invoke() {
        // The group code is the text before the first "_": "A12_3" gives "A12", and an id with no
        // "_" stays whole.
        val groupCode = contentId.split("_")[0]
        val latestHistory = owner.syncRepository.getTopLatestHistoryUseCase()
        // most recently played clip first
        val localHistories = owner.totalLocalUseCase.getLocalClipPlayHistoryListUseCase()?.sortedWith(
            compareByDescending<LocalClipPlayHistory> { it.last_play_time }
        )
        val localHistory = localHistories?.getOrNull(0)
        if (latestHistory?.updateTimeStamp == null && localHistory?.last_play_time == null) {
            owner.refreshMainScreen()
        } else if ((localHistory?.last_play_time ?: 0L) >= (latestHistory?.updateTimeStamp ?: 0L)) {
            val info = owner.totalLocalUseCase.getLocalClipUseCase(contentId)
            if (info == null) {
                owner.refreshMainScreen(); return
            }
            if (info.token.isEmpty()) {
                owner.refreshMainScreen(); return
            }
            val isGroupAvailable = owner.totalLocalUseCase.getLocalPlayableUseCase(groupCode = groupCode, contentType = owner.totalLocalUseCase.getLocalContentUseCase(groupCode)?.contentType)
            if (isGroupAvailable.first != true) {
                owner.refreshMainScreen(); return
            }
            owner.refreshClip(contentId, true)
            playback.PlaybackController.instance.clipCode = contentId
            playback.PlaybackController.instance.playGroupDefaults(groupCode, contentId, action = TtsActionLambda(7))
        } else {
            // On this branch the main screen is always refreshed first, and again on each failed
            // check below.
            owner.refreshMainScreen()
            // With no synced history, "" is passed as the book id.
            val book = owner.getEpubInfoUseCase(latestHistory?.bookId ?: "")
            if (book != null) {
                val history = latestHistory
                if (history != null) {
                    if (owner.downloadRepository.isBookDownloaded(history.bookId).first == true) {
                        owner.downloadRepository.saveEpubInfo(history.bookId, book)
                        val saved = owner.syncRepository.getLatestHistoryUseCase(history.bookId)
                        if (saved != null) {
                            owner.offlineRepository.updateProgress(progress = saved.progress, location = saved.subTitle ?: book.title)
                        }
                    } else owner.refreshMainScreen()
                } else owner.refreshMainScreen()
            } else owner.refreshMainScreen()
        }
    }
}
