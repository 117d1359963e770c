package kr.co.quasanex.youngkangapp.player.download.neo

/** Told by DownloadManager of the clip downloads. */
interface DownloadListener {
    /** The download of the clip cid moved to state. */
    fun onDownloadStatus(cid: String, state: DownloadState)

    /** Every queued download has ended. */
    fun onDownloadEnd()

    /** The clip cid is percent downloaded. */
    fun onProgress(clipCode: String, downloadProgress: Int)
}
