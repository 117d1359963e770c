package app.download.core

import kr.co.quasanex.youngkangapp.player.download.neo.DownloadState

/**
 * Where the clip download queue (DownloadManager2) stands. Listeners match on the ordinal too, so
 * the order is START, COMPLETE, CANCEL, then the rest.
 */
enum class DownloadState2 {
    START,
    COMPLETE,
    CANCEL,
    END,
    DOWNLOADING,
    FAILED,
    PAUSE,
    RESUME;

    /** The same state as the player's download button and a clip's downloadStatus know it. */
    val downloadState: DownloadState
        get() = when (this) {
            START, DOWNLOADING -> DownloadState.START
            COMPLETE, END -> DownloadState.COMPLETE
            CANCEL, FAILED -> DownloadState.CANCEL
            PAUSE -> DownloadState.PAUSE
            RESUME -> DownloadState.RESUME
        }
}
