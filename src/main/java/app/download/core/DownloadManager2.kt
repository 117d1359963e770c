/*
 * Process-wide coordinator for clip downloads, holding two lists: codes waiting for metadata
 * download and codes handed to the DRM download manager. Starting a batch checks free storage and
 * appends the codes, and only the first batch of a run starts the worker: a delayed
 * MetadataDownloadTask, or the DRM listener. Every state change goes through notifyState, which
 * records the state and passes it to each registered ClipStatusCallback. The cancel paths clear
 * their own list and share playInfoMap, while finishIfIdle ends the run with END once both lists
 * are empty. The service field is set by DownloadServiceAction kind 2.
 */
package app.download.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.app.Activity
import android.os.Environment
import android.os.StatFs
import android.view.Gravity
import app.context.AppContextHolder
import app.dialog.CommonDialog
import com.welaaa.ck.custom.WelaaaDrmManager
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.WelaaaUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService
import kr.co.quasanex.youngkangapp.player.playback.WelaaaDownloadService

object DownloadManager2 {

    /**
     * Both instance and getInstance return the object itself, giving Java callers a static field
     * and a method.
     */
    @JvmField
    val instance: DownloadManager2 = this

    fun getInstance(): DownloadManager2 = this

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the others in this
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default.plus(kotlinx.coroutines.CoroutineName("WelaaaDownloadManager")))
    var service: DownloadService? = null
    /**
     * Starts at END; notifyState, the cancel and remove methods, and finishIfIdle overwrite it.
     */
    var state: DownloadState2 = DownloadState2.END
    val listeners = ArrayList<ClipStatusCallback>()
    val metadataQueue = ArrayList<String>()
    val drmQueue = ArrayList<String>()
    /**
     * Filled per clip code by PlayInfoCallback; cleared by finishIfIdle, by removeDrmContents, and
     * by cancels that leave both lists empty.
     */
    val playInfoMap = HashMap<String, PlayInfoData>()

    val drmListener = DownloadListener(this)

    /**
     * Removing first keeps each listener (by equals) registered once and moves a re-added one to
     * the end, so it is notified last.
     */
    fun addListener(listener: ClipStatusCallback) {
        listeners.remove(listener)
        listeners.add(listener)
    }

    fun containsCid(cid: String): Boolean {
        val items = allQueued()
        if (items.isNotEmpty()) {
            for (item in items) {
                // Only the part before the first underscore is compared, and it must equal the
                // same part of the queued item.
                val clipCode = cid.split("_").firstOrNull() ?: ""
                if ((item.split("_").firstOrNull() ?: "") == clipCode) return true
            }
        }
        return false
    }

    /**
     * Exact string match against both lists, unlike containsCid, which compares only the part
     * before the underscore.
     */
    fun containsCode(code: String): Boolean {
        val items = allQueued()
        val matches = items.filter { it == code }
        return matches.isNotEmpty()
    }

    fun allQueued(): List<String> {
        // Builds a new list on each call, with metadata codes first, so changes to the result
        // never reach the queues.
        return metadataQueue + drmQueue
    }

    /**
     * The two halves of the downloaded result go to insertLocalData together; a null result passes
     * two nulls.
     */
    suspend fun saveMetadata(contentId: String, data: PlayClipData?, savePath: String?, fullDownload: Boolean) {
        val result = OffLineManager.downloadMetaData(data, contentId, savePath, fullDownload)
        val localContent = result?.first
        val localClip = result?.second
        OffLineManager.insertLocalData(localContent, localClip)
    }

    fun startDownload(items: ArrayList<String>) {
        if (!checkStorage()) return
        val clipCode = items.firstOrNull()
        TrackingLogic.logAnalyticsLogEvent("Welmelix_download_click", mapOf(Pair("clipCode", clipCode)))
        WelaaaSnackBar.make(2131887934).show()
        // While a DRM batch is queued, metadata batches are refused, but only after the click has
        // been logged and the first snackbar shown.
        if (drmQueue.isNotEmpty()) {
            WelaaaSnackBar.make(2131887929).show()
            return
        }
        metadataQueue.addAll(items)
        // Equal sizes after addAll mean the list was empty before, so only the first batch
        // schedules the metadata task, after 1000 ms; later batches join the running one.
        if (metadataQueue.size == items.size) {
            WelaaaScope.onMainSuspendDelay(1000L, MetadataDownloadTask(this, null))
        }
        val code = metadataQueue.firstOrNull() ?: ""
        notifyState(DownloadState2.START, code)
    }

    fun startDrm(items: ArrayList<String>) {
        if (!checkStorage()) return
        drmQueue.addAll(items)
        // As in startDownload, only the batch that finds the DRM list empty shows the snackbar and
        // registers drmListener.
        if (drmQueue.size == items.size) {
            WelaaaSnackBar.make(2131887934).show()
            WelaaaDrmManager.setListener(drmListener)
        }
        for (item in items) {
            val prefix = item.split("_").firstOrNull() ?: ""
            val drmAlsoValue = Common.API_URL
            // The prefix must have at least five characters, or substring throws. Example: item
            // "ABCDE123_4" gives the URL API_URL +
            // "api/v1.0/drm/playlist/media_drm/ABC/ABCDE/ABCDE123/ABCDE123_4/aes/master.m3u8".
            val key1 = prefix.substring(0, 3)
            val key2 = prefix.substring(0, 5)
            val path = drmAlsoValue + "api/v1.0/drm/playlist/media_drm/" + key1 + "/" + key2 + "/" + prefix
            val url = path + "/" + item + "/aes/master.m3u8"
            val downloadManager = WelaaaDrmManager
            val appContext = AppContextHolder.getContext()
            downloadManager.addDownload(appContext, WelaaaDownloadService::class.java, item, url, Pref.onlyWifiDownload)
        }
        val code = drmQueue.firstOrNull() ?: ""
        notifyState(DownloadState2.START, code)
    }

    fun cancelQueued() {
        // The snackbar and CANCEL notification fire only on the first cancel; repeated calls just
        // clear again.
        if (state != DownloadState2.CANCEL) {
            WelaaaSnackBar.make(2131887930).show()
            val clipCode = metadataQueue.firstOrNull()
            notifyState(DownloadState2.CANCEL, clipCode ?: "")
        }
        // With the service reference gone, processQueue skips the done notification and goes
        // straight to finishIfIdle.
        service = null
        state = DownloadState2.CANCEL
        metadataQueue.clear()
        if (drmQueue.isEmpty() && metadataQueue.isEmpty()) {
            playInfoMap.clear()
        }
    }

    fun cancelDrm() {
        if (state != DownloadState2.CANCEL) {
            WelaaaSnackBar.make(2131887930).show()
            val firstId = drmQueue.firstOrNull()
            notifyState(DownloadState2.CANCEL, firstId ?: "")
        }
        state = DownloadState2.CANCEL
        drmQueue.clear()
        if (drmQueue.isEmpty() && metadataQueue.isEmpty()) {
            playInfoMap.clear()
        }
        // This second snackbar shows on every call, even when the state was already CANCEL.
        WelaaaSnackBar.make(2131887931).show()
    }

    fun removeDrmContents() {
        // An empty DRM list returns without touching state or notifying listeners.
        if (drmQueue.isEmpty()) return
        val firstId3 = drmQueue.firstOrNull()
        for (contentId in drmQueue) {
            // Each queued code is removed from the DRM manager before the local lists are cleared.
            WelaaaDrmManager.manager.removeDownload(contentId)
        }
        playInfoMap.clear()
        drmQueue.clear()
        if (state != DownloadState2.CANCEL) {
            WelaaaSnackBar.make(2131887930).show()
            // The first code was taken before the queue was cleared.
            notifyState(DownloadState2.CANCEL, firstId3 ?: "")
        }
        state = DownloadState2.CANCEL
    }

    /**
     * The metadata queue has run dry: the service shows that it is done, and the run ends once the
     * DRM queue is empty too.
     */
    fun processQueue() {
        val current = service
        if (current != null) DownloadServiceAction(current, 3).invoke() else finishIfIdle()
    }

    fun finishIfIdle() {
        if (drmQueue.isEmpty() && metadataQueue.isEmpty()) {
            state = DownloadState2.END
            playInfoMap.clear()
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                listener.onQueueFinished()
            }
        }
    }

    @JvmStatic
    fun checkStorage(): Boolean {
        val stat = StatFs(Environment.getExternalStorageDirectory().getPath())
        val availableAvailableStorage = stat.blockSize.toLong() * stat.blockCount / 1048576L
        val dataDirectory = Environment.getDataDirectory()
        val statCurrentAvailable = StatFs(dataDirectory.getPath())
        // Free megabytes on the data partition. Example: 4096-byte blocks with 70000 available
        // gives 286720000 / 1048576 = 273, which is under 300, so the dialog is shown and false is
        // returned.
        val remainingAvailableStorage = statCurrentAvailable.blockSize.toLong() * statCurrentAvailable.availableBlocks / (1024 * 1024)
        // Less than 300 MB free on the data partition
        if (remainingAvailableStorage < 300L) {
            var activity: Activity? = ActivityManager.shared.currentActivity
            // With no foreground activity, no dialog can be shown.
            if (activity == null) return false
            val alertDialog = CommonDialog(activity)
            val stringRes = activity.getString(2131886338)
            val dialogButton = ConfirmClickListener(0)
            val textResult = WelaaaUtil.getActivityString(stringRes, "getString(...)", activity, 2131886337, "getString(...)")
            alertDialog.showGravityMessage(Common.Mode.LightMode, Gravity.NO_GRAVITY, stringRes, textResult, "", dialogButton)
            alertDialog.show(true)
            return false
        }
        return true
    }

    /**
     * Listeners are called in registration order on the caller's thread; one that adds or removes
     * listeners during its callback makes the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    fun notifyState(nextState: DownloadState2, cid: String) {
        state = nextState
        val iter = listeners.iterator()
        while (iter.hasNext()) {
            val listener = iter.next()
            listener.onStateChanged(nextState, cid)
        }
    }
}
