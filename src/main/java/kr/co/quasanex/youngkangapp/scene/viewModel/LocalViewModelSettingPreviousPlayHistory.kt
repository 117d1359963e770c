/*
 * Brings back whichever is newer when the local screen opens: the most recently played offline
 * clip or the latest e-book reading history. Missing times count as zero, and a tie goes to the
 * clip. Any missing record, missing content or failed permission check clears the player and
 * stops.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import playback.PlaybackController as PlaybackManager

suspend fun LocalViewModel.settingPreviousPlayHistory(clipCode: String, offLineAvailable: Boolean) {
    // The content code is the part of the clip code before the first underscore, so "A12_3" gives
    // "A12". A code with no underscore is used whole.
    val contentCode = clipCode.split("_")[0]
    val localHistory = epubHistoryManager.latestHistory()
    val lastPlayHistory = totalLocalUseCase.getLocalClipPlayHistoryListUseCase()?.sortedByDescending { it.last_play_time }?.firstOrNull()
    if (localHistory?.updateTimeStamp == null && lastPlayHistory?.last_play_time == null) {
        resetPlayer()
        return
    }

    // For example, with no clip history (0) and an e-book stamp of 5, the e-book branch runs. With
    // both at 5, the clip is restored.
    if ((lastPlayHistory?.last_play_time ?: 0L) >= (localHistory?.updateTimeStamp ?: 0L)) {
        totalLocalUseCase.getLocalClipUseCase(clipCode) ?: run {
            resetPlayer()
            return
        }
        val isExistPlayable  = totalLocalUseCase.getLocalPlayableUseCase(contentCode = contentCode, contentType = totalLocalUseCase.getLocalContentUseCase(contentCode)?.contentType)
        // Only a playable content goes on; otherwise the player is cleared.
        if (isExistPlayable.first != true) {
            resetPlayer()
            return
        }
        // set up
        settingPlayInfo(clipCode, offLineAvailable)

        PlaybackManager.instance.clipCode = clipCode
        PlaybackManager.instance.playGroupDefaults(contentCode, clipCode) { }
    }
    else {
        resetPlayer()
        val epub = getEpubInfoUseCase(localHistory?.bookId ?: "") ?: run {
            resetPlayer()
            return
        }

        val history = localHistory ?: run {
            resetPlayer()
            return
        }

        val permission = offlineAdapter.checkPermission(history.bookId)
        if (permission.first != true) {
            resetPlayer()
            return
        }
        offlineAdapter.settingEpubInfo(history.bookId, epub)

        // If the book has no latest history, the e-book info is already set but the progress is
        // not updated.
        val bookHistory = epubHistoryManager.getLatestHistory(history.bookId) ?: return

        progressManager.onProgressChange(bookHistory.progress, bookHistory.subTitle ?: epub.title)
    }
}
