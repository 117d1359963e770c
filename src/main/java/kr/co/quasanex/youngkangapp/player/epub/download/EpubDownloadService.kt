/*
 * A foreground service that downloads one EPUB file per start. onStartCommand reads the file code
 * and book details from intent extras, shows the download notification and registers fresh
 * connectivity receivers. It then launches EpubDownloadCoroutine in a new coroutine scope. A start
 * with a different file code while a scope is active cancels the running download and tells the
 * user. The helpers built with this service get it through their constructors and use its public
 * fields and accessors. stopWithDelay and clearNotification take down the scope and the
 * notification, and onDestroy unregisters receivers and cancels the scope.
 */
package kr.co.quasanex.youngkangapp.player.epub.download

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.view.View
import app.download.core.DownloadActionReceiver
import app.download.EpubDownloadCoroutine
import app.download.NetworkChangeHandler
import epubdownload.NotificationHelper
import app.playback.EpubSession
import app.download.core.ExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.extensions.setReceiver
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import app.util.AppUtil
import java.io.File

class EpubDownloadService : Service() {

    /**
     * Set to null by stopWithDelay and rebuilt on each start.
     */
    var serviceScope: CoroutineScope? = null
    var connectivityReceiver: DownloadActionReceiver? = null
    private var networkCheckReceiver: NetworkCheckReceiver? = null

    /**
     * Taken from the "isShow" extra; stopWithDelay removes the notification only when this is
     * false.
     */
    var showProgress = false
    var previewMode = false
    /**
     * Added to each serviceScope so failures in download jobs reach it.
     */
    private val handler = ExceptionHandler(this)
    private val notificationLazy by lazy { NotificationHelper(this) }
    var networkType: NetworkCheckReceiver.Type = NetworkCheckReceiver.Type.mobile
    /**
     * Compared with the next start's code to decide whether a running download is cancelled.
     */
    var fileCode = ""
    var bookCode = ""
    private var title = ""
    private val notifier = EpubSession
    var which: String = ""
    var deepLink = ""

    fun getNotificationHelper() = notificationLazy

    /**
     * The property's default getter would clash on the JVM with getNotificationHelper(), so it is
     * renamed; both return the same lazy instance.
     */
    @get:JvmName("notificationHelperValue")
    val notificationHelper: NotificationHelper
        get() = notificationLazy

    val epubSession: EpubSession
        get() = notifier

    override fun onBind(intent: Intent?): IBinder? = null

    fun stopWithDelay(showProgress: Boolean) {
        // The scope is cancelled at once, while leaving the foreground state and stopping wait 200
        // ms.
        serviceScope?.cancel()
        serviceScope = null
        WelaaaScope.onHandlerDelay(200L) {
            stopForeground(!showProgress)
            stopSelf()
        }
    }

    /**
     * Schedules detaching from the foreground and cancelling notification 1000000 after 100 ms;
     * the direct path below runs only if scheduling throws, and it ignores
     * IllegalArgumentException.
     */
    fun clearNotification() {
        try {
            WelaaaScope.onHandlerDelay(100L) {
                getNotificationHelper().apply {
                    service.stopForeground(false)
                    notificationManager?.cancel(1000000)
                }
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getNotificationHelper().apply {
            try {
                service.stopForeground(false)
                notificationManager?.cancel(1000000)
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    override fun onDestroy() {
        connectivityReceiver?.let {
            unregisterReceiver(it)
            connectivityReceiver = null
        }
        networkCheckReceiver?.let {
            unregisterReceiver(it)
            networkCheckReceiver = null
        }
        serviceScope?.cancel()
        super.onDestroy()
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val newFileCode = intent?.getStringExtra("fileCode") ?: ""
        // The cancel message uses the previous title because title is reassigned only further
        // down.
        if (serviceScope?.isActive == true && newFileCode != fileCode) {
            serviceScope?.cancel()
            notifier.cancelDownload(this, fileCode)
            val message = getString(R.string.message_download_dic_cancel_toast, title)
            WelaaaSnackBar.make(message).show()
        }
        // Any earlier scope is cancelled and a fresh scope is made for every start, with the
        // exception handler attached to catch failures in download jobs.
        serviceScope?.cancel()
        serviceScope = CoroutineScope(Dispatchers.Default + CoroutineName("Epub Download Service") + handler)
        showProgress = intent?.getBooleanExtra("isShow", false) ?: false
        this.fileCode = newFileCode
        this.bookCode = intent?.getStringExtra("code") ?: ""
        this.title = intent?.getStringExtra("title") ?: ""
        this.which = intent?.getStringExtra("key_which") ?: ""
        this.deepLink = intent?.getStringExtra("key_deep_link") ?: ""
        this.previewMode = intent?.getBooleanExtra("key_preview_mode", false) ?: false
        // Uses id 1000000, the same id that notify and cancel use, so later updates and
        // clearNotification act on this foreground notification.
        getNotificationHelper().run {
            initNotification()
            remoteViews?.setViewVisibility(R.id.notification_image_view, View.VISIBLE)
            remoteViews?.setTextViewText(R.id.notification_text_view, "")
            remoteViews?.setTextViewText(R.id.notification_title_view, service.getString(R.string.downloading))
            remoteViews?.setOnClickPendingIntent(
                R.id.notification_image_view,
                NotificationHelper.createCancelIntent()
            )
            builder?.apply {
                setCustomContentView(remoteViews)
                setDeleteIntent(NotificationHelper.createCancelIntent())
            }
            builder?.setSmallIcon(android.R.drawable.stat_sys_download)
            builder?.build()?.let { service.startForeground(1000000, it) }
        }
        val isPreview = previewMode
        // Any receiver from an earlier start is unregistered first, so repeated starts do not
        // stack registrations.
        connectivityReceiver?.let {
            unregisterReceiver(it)
            connectivityReceiver = null
        }
        connectivityReceiver = DownloadActionReceiver(this)
        // This receiver gets both connectivity changes and the notification's cancel action.
        IntentFilter("android.net.conn.CONNECTIVITY_CHANGE").apply {
            addAction("EPUB_DOWNLOAD_ACTION_CANCEL")
            this@EpubDownloadService.setReceiver(connectivityReceiver, this, 2)
        }
        networkType = AppUtil.getNetworkType(this)
        networkCheckReceiver?.let {
            unregisterReceiver(it)
            networkCheckReceiver = null
        }
        networkCheckReceiver = NetworkCheckReceiver(NetworkChangeHandler(this))
        IntentFilter("android.net.conn.CONNECTIVITY_CHANGE").run {
            this@EpubDownloadService.setReceiver(networkCheckReceiver, this, 2)
        }
        // An empty file code only clears the notification; no download is launched.
        if (fileCode.isEmpty()) {
            clearNotification()
            return START_STICKY
        } else {
            val notification = getNotificationHelper().buildNotification(0)
            notification?.let {
                getNotificationHelper().notificationManager?.notify(
                    1000000,
                    it
                )
            }
            // Resets shown progress to zero for this book before the download starts.
            notifier.updateProgress(0f, bookCode ,isPreview)
        }

        val filePath = EpubFilePathManager.getInternalEpubFilePath(this, fileCode)
        // The EPUB directory is created when missing, before the download writes its file.
        if (!EpubFilePathManager.isExistsDirectory(this)) {
            File(EpubFilePathManager.getEpubDirectoryPath(this)).mkdirs()
        }
        if (serviceScope == null) {
            serviceScope = CoroutineScope(Dispatchers.Default + CoroutineName("Epub Download Service") + handler)
        }
        // isPreview is captured at start, so the launched download keeps its mode even if a later
        // start changes previewMode.
        serviceScope?.launch { EpubDownloadCoroutine(filePath, this@EpubDownloadService, isPreview)() }

        return START_STICKY
    }

    /**
     * Called by the system when the foreground service's time limit runs out; the service stops
     * itself.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        stopSelf()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        unregisterReceiver(connectivityReceiver)
        return super.onUnbind(intent)
    }
}
