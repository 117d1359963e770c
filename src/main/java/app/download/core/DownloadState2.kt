package app.download.core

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
}
