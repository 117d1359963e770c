/*
 * Runs a foreground service that downloads the clips in queue.metadataQueue one at a time,
 * starting with its head. onStartCommand registers the receivers, shows the foreground
 * notification and launches fetchClipAndStart into downloadJob. fetchClipAndStart loads the
 * content info and clip data, prepares the Widevine SDK and attaches wvEventListener. It then
 * starts the SDK download, or, if the clip is already complete, calls startNextDownload, which
 * saves it, drops the head and reports completion. pause cancels downloadJob and stops the SDK,
 * resume relaunches the same head, and onDestroy unregisters and cancels everything.
 */
package kr.co.quasanex.youngkangapp.player.download.neo

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder
import com.doverunner.widevine.sdk.DrWvSDK
import app.download.core.DownloadActionReceiver
import app.download.core.DownloadManager2
import app.download.core.DownloadNotifier
import app.download.core.DownloadState2
import app.download.core.ExceptionHandler
import download.NetworkListener
import app.download.core.ServiceBinder
import app.download.core.WvEventListener
import playback.WvDownloadSession
import app.download.core.DownloadServiceAction
import app.download.core.CompleteDownloadCoroutine
import app.download.core.PlayClipCallback
import app.download.core.PlayInfoCallback2
import com.doverunner.widevine.model.DownloadState
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.extensions.setReceiver
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIPlayContentsInfo
import kr.co.quasanex.youngkangapp.connection.request.APIPlayData
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import logging.AppLogger.log
import kr.co.quasanex.youngkangapp.common.Utils as CommonUtils

class DownloadService : Service(), Requestable {

    private val binder = ServiceBinder()
    var downloadReceiver: DownloadActionReceiver? = null
    var widevineSdk: DrWvSDK? = null
    /**
     * Holds the latest fetchClipAndStart launch, so that onStartCommand, pause and onDestroy can
     * cancel it.
     */
    private var downloadJob: Job? = null
    private var networkReceiver: NetworkCheckReceiver? = null
    @get:JvmName("notifierValue")
    val notifier by lazy { DownloadServiceAction(this, 1).invoke() as DownloadNotifier }
    /**
     * A single listener instance that is reused for every clip; only its clipData changes.
     */
    val wvEventListener = WvEventListener(owner = this)
    @get:JvmName("queueValue")
    val queue by lazy { DownloadServiceAction(this, 2).invoke() as DownloadManager2 }
    private val exceptionHandler = ExceptionHandler(owner = this)
    @JvmField
    val scope = CoroutineScope((SupervisorJob() + Dispatchers.IO + exceptionHandler))
    /**
     * Stays mobile until registerReceivers reads the current network type.
     */
    var networkType = NetworkCheckReceiver.Type.mobile

    companion object {
        @JvmStatic
        fun sendCancelBroadcast(service: DownloadService, e: Exception?, contentId: String) {
            e?.let { log("DownloadError => $e, contentId = $contentId") }
            Intent().let {
                it.action = "DOWNLOAD_ACTION_CANCEL"
                service.applicationContext.sendBroadcast(it)
            }
        }

        @JvmStatic
        suspend fun fetchClipAndStart(service: DownloadService, contentId: String) {
            // With an empty queue there is nothing to fetch, so the work passes to the queue's
            // processQueue on Main. With a non-empty queue, an empty contentId just returns.
            if (service.queue.metadataQueue.isEmpty()) {
                withContext(Dispatchers.Main) {
                    service.queue.processQueue()
                }

                return
            } else {
                if (contentId.isEmpty()) return
            }

            // The key is the text before the first underscore, e.g. "A12_3" gives "A12". An id
            // without an underscore is used whole.
            val key = contentId.split("_")[0]
            if (service.queue.playInfoMap[key] == null) {
                // Waits until the content info for this key has been loaded
                suspendCancellableCoroutine<Unit> { continuation ->
                    APIPlayContentsInfo.Request()
                        .apply {
                            this.contentCode = key
                        }.send(service, PlayInfoCallback2(continuation, key, service))
                }
            }

            // A null clip ends this attempt without any state change here.
            val data = fetchPlayClip(service, contentId) ?: return
            service.getNotifier().payload = data

            // A missing clip code, token or uri falls back to "".
            val clipCode = data.meta?.clip_code ?: ""
            val widevine = data.drm_token?.widevine ?: ""
            val session = WvDownloadSession(clipCode, widevine)
            service.widevineSdk = session.prepareWvSdk(data.uri ?: "")
            service.wvEventListener.clipData = data
            // Removing before adding keeps the listener registered only once across restarts and
            // resumes.
            DrWvSDK.removeWvEventListener(service.wvEventListener)
            DrWvSDK.addWvEventListener(service.wvEventListener)
            service.queue.notifyState(DownloadState2.START, contentId)

            service.getNotifier().payload = data
            val notification = service.getNotifier().buildNotification()
            // Uses the same id as startForeground in onStartCommand, so the foreground
            // notification now shows this clip.
            notification?.let { service.getNotifier().notificationManager?.notify(900000, it) }

            // Starts the SDK download unless the content is already fully downloaded
            val downloadedSize = service.widevineSdk?.getDownloadedSize() ?: 0L
            if (service.widevineSdk?.getDownloadState() != DownloadState.COMPLETED || downloadedSize <= 0L) {
                service.widevineSdk?.download()
                return
            }

            // Reached only when the state is COMPLETED and the size is above 0. The clip skips the
            // SDK and goes straight to startNextDownload.
            val localPath = service.widevineSdk?.getLocalPath() ?: ""
            service.startNextDownload(contentId, data, localPath.toString())
        }

        @JvmStatic
        suspend fun fetchPlayClip(service: DownloadService, clipCode: String): PlayClipData? {
            // Suspends until PlayClipCallback resumes the continuation. fetchClipAndStart passes
            // the full contentId here, not the split key.
            return suspendCancellableCoroutine { continuation ->
                APIPlayData.Request().apply {
                    this.clipId = clipCode
                }.send(service, PlayClipCallback(continuation, service))
            }
        }
    }

    /**
     * Runs on every onStartCommand, so any earlier receiver is unregistered first to keep one
     * registration each.
     */
    fun registerReceivers() {
        downloadReceiver?.let {
            unregisterReceiver(downloadReceiver)
            downloadReceiver = null
        }

        downloadReceiver = DownloadActionReceiver(service = this)
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction("DOWNLOAD_ACTION_CANCEL")
        filter.addAction("DOWNLOAD_ACTION_DELETE")
        filter.addAction("DOWNLOAD_ACTION_PAUSE")
        filter.addAction("DOWNLOAD_ACTION_RESUME")
        // The download receiver takes in-app cancel, delete, pause and resume actions, so it is registered as not
        // exported.
        setReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        // Read before the network receiver is attached, so later connectivity changes start from
        // the current type.
        networkType = CommonUtils.getNetworkType(this)

        networkReceiver?.let {
            unregisterReceiver(networkReceiver)
            networkReceiver = null
        }

        networkReceiver = NetworkCheckReceiver(listener = NetworkListener(context = this))
        val filter2 = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Listens only for the connectivity action and is registered with RECEIVER_EXPORTED.
        setReceiver(networkReceiver, filter2, Context.RECEIVER_EXPORTED)
    }

    /**
     * The finished item's metadata is saved, then the finished item (the queue head) is removed and
     * the new head is started. An empty queue gives "", which fetchClipAndStart turns into
     * processQueue.
     */
    suspend fun startNextDownload(contentId: String, newPayload: PlayClipData, localPath: String) {
        DownloadManager2.instance.saveMetadata(contentId, newPayload, localPath, false)
        // The guard avoids removeAt on an empty list. The head is taken to be the finished item.
        if (queue.metadataQueue.isNotEmpty()) queue.metadataQueue.removeAt(0)
        // the finished clip is reported COMPLETE (the detail and lists take it off theirs), then the new head starts
        withContext(Dispatchers.Main) {
            // contentId is passed wrapped in an ObjectRef holder.
            CompleteDownloadCoroutine(this@DownloadService, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = contentId })()
        }
    }

    fun getQueue(): DownloadManager2 {
        return queue
    }

    private fun getNotifier(): DownloadNotifier {
        return notifier
    }

    fun getScope(): CoroutineScope {
        // The fallback scope is not stored, so each call made after cancellation returns a new
        // one.
        return if (scope.isActive) scope
        else CoroutineScope((SupervisorJob() + Dispatchers.IO + exceptionHandler))
    }

    fun cancelAll() {
        DrWvSDK.removeWvEventListener(wvEventListener)
        getNotifier().cancel()
        // The listener and notification are cleared at once, and stopSelf is launched on the
        // scope.
        getScope().launch { stopSelf() }
    }

    /** Pauses the queue's head: its fetch and DRM download stop without failing it, and the queue keeps its clips. */
    fun pause() {
        // Cancelling the job also cancels any suspended info or clip request in fetchClipAndStart.
        downloadJob?.cancel()
        DrWvSDK.removeWvEventListener(wvEventListener)
        widevineSdk?.stop()
        // An empty queue reports PAUSE with contentId "".
        queue.notifyState(DownloadState2.PAUSE, queue.metadataQueue.firstOrNull() ?: "")
    }

    /** Starts the paused queue's head again. */
    fun resume() {
        // Acts only from PAUSE and is ignored in every other state.
        if (queue.state != DownloadState2.PAUSE) return
        val contentId = queue.metadataQueue.firstOrNull() ?: ""
        queue.notifyState(DownloadState2.RESUME, contentId)
        downloadJob = getScope().launch(Dispatchers.Main) { fetchClipAndStart(this@DownloadService, contentId) }
    }

    fun processQueue() {
        getQueue().cancelQueued()
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun requestObjects(): ArrayList<BaseRequestObject> {
        return arrayListOf()
    }

    override fun addRequestObject(requestObject: BaseRequestObject) {
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {

    }

    override fun requestCancelAll() {
    }

    override fun onCreate() {
        super.onCreate()
        log("[Download Service] onCreate")
    }

    override fun onDestroy() {
        downloadReceiver?.let {
            unregisterReceiver(downloadReceiver)
            downloadReceiver = null
        }

        networkReceiver?.let {
            unregisterReceiver(networkReceiver)
            networkReceiver = null
        }

        OffLineManager.release()
        DrWvSDK.removeWvEventListener(wvEventListener)
        widevineSdk?.stop()
        getNotifier().cancel()
        downloadJob?.cancel()
        getScope().cancel()
        super.onDestroy()
        log("[Download Service] onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on each start; registerReceivers replaces any earlier registrations.
        registerReceivers()

        // The clip is not fetched yet, so the first notification is built from a blank payload.
        getNotifier().payload = PlayClipData()
        val notification = getNotifier().buildNotification()
        notification?.let { getNotifier().service.startForeground(900000, notification) }

        val contentId = getQueue().metadataQueue.firstOrNull() ?: ""
        // Cancels an earlier launch so that repeated starts do not run two fetches of the head.
        downloadJob?.cancel()
        downloadJob = getScope().launch(Dispatchers.Main) { fetchClipAndStart(this@DownloadService, contentId) }

        // The head is read from the queue rather than the intent, so a restart with a null intent
        // still resumes the head.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Only the manager's listeners are cleared; the service and its download keep running.
        DownloadManager2.instance.listeners.clear()
    }

    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        // Stops the service when the system reports that the foreground service has timed out.
        stopSelf()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }
}
