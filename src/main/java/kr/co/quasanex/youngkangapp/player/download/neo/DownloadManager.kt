package kr.co.quasanex.youngkangapp.player.download.neo

import app.download.core.ClipStatusCallback
import app.download.core.DownloadManager2
import app.download.core.DownloadState2
import app.context.AppContextHolder
import util.AppUtils

/**
 * The player's and the lists' view of the clip download queue (DownloadManager2): which clips are
 * queued, where the queue stands, and listeners told of each change.
 */
class DownloadManager private constructor() : ClipStatusCallback {

    companion object {
        val shared: DownloadManager by lazy { DownloadManager() }

        fun getInstance(): DownloadManager = shared

        @get:JvmName("instanceValue")
        val instance: DownloadManager get() = shared
        /** The shared manager, by the name the settings screen asks for it. */
        fun get(): DownloadManager = shared
    }

    private val listeners = ArrayList<DownloadListener>()

    /** The state of the queue's last change. */
    var state: DownloadState = DownloadState.COMPLETE
        private set

    /** The title of the clip the last download was asked for. */
    var downloadTitle: String = ""
        private set

    /** The clip downloading now, or null when nothing is queued. */
    val currentCid: String?
        get() = DownloadManager2.allQueued().firstOrNull()

    fun isDownloading(cid: String): Boolean = DownloadManager2.containsCode(cid)

    fun isPaused(cid: String): Boolean = state == DownloadState.PAUSE && isDownloading(cid)

    /** Downloads may run now on the current network. */
    fun isAllowed(): Boolean = AppUtils.isDownloadAllowed(AppContextHolder.getContext())

    fun setDownloadTitle(title: String) {
        downloadTitle = title
    }

    /** Queues the clips for download. */
    fun download(clipCodes: ArrayList<String>) {
        DownloadManager2.addListener(this)
        DownloadManager2.startDownload(clipCodes)
    }

    /** The names the content detail's chapter list uses for the state, the queue and download. */
    val status: DownloadState
        get() = state

    val downloadQueue: List<String>
        get() = DownloadManager2.allQueued()

    fun setClipTitle(title: String) = setDownloadTitle(title)

    fun setClipCodes(clipCodes: ArrayList<String>) = download(clipCodes)

    fun addListener(listener: DownloadListener) {
        listeners.remove(listener)
        listeners.add(listener)
        DownloadManager2.addListener(this)
    }

    fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    override fun onStateChanged(state: DownloadState2, cid: String) {
        val next = state.downloadState
        this.state = next
        listeners.toList().forEach { it.onDownloadStatus(cid, next) }
    }

    override fun onQueueFinished() {
        listeners.toList().forEach { it.onDownloadEnd() }
    }

    /** Stops the running download: the queue is cancelled and the DRM downloads under way removed. */
    fun stop() {
        DownloadManager2.cancelQueued()
        DownloadManager2.removeDrmContents()
    }

    /** Clears what is kept of the last download. */
    fun reset() {
        state = DownloadState.COMPLETE
        downloadTitle = ""
    }

    /** The state of the queue's last change, by the name the settings screen reads it. */
    fun getDownloadStatus(): DownloadState = state

    /** Stops every download: the queued clips and the DRM work. */
    fun stopDownload() {
        DownloadManager2.cancelQueued()
        DownloadManager2.cancelDrm()
    }
}
