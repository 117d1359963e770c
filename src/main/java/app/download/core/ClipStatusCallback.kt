package app.download.core

/** Told by DownloadManager2 of each change of the download queue. */
interface ClipStatusCallback {
    /** The queue moved to state for the clip cid ("" when the queue is empty). */
    fun onStateChanged(state: DownloadState2, cid: String)

    /** Both queues are empty and the run has ended. */
    fun onQueueFinished()
}
