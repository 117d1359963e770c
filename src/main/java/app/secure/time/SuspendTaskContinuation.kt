/*
 * Runs one of several short suspend bodies picked by an integer case, casting owner and payload to
 * whatever that case expects. SecureKeyValueStore.remove, for example, passes case 0 into a
 * DataStore edit block. Cases cover key removal, failure reports to the DRM event notifier,
 * download progress and notification updates, handing requests to download managers, and DRM error
 * handling per listener. Any other index treats owner as a callback.
 */
package app.secure.time

import android.app.PendingIntent
import android.content.Intent
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest as OfflineDownloadRequest
import app.download.core.DownloadEventListener
import app.download.core.DownloadState
import playback2.DrmDownloadContext
import app.drm.download.DownloadHolder
import app.drm.download.DrmEventNotifier
import app.drm.holder.ContentHolder
import app.drm.model.DrmContent
import app.drm.request.DownloadRequest
import app.drm.task.DrmDownloadTask
import app.exception.DrmException
import app.exception.ErrorInfo
import app.exception.ModifiedDeviceTimeException
import logging.AppLogger
import app.context.AppContextHolder
import app.util.AppUtil
import com.doverunner.widevine.sdk.DrWvSDK
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

/**
 * Runs one of several small coroutine bodies, selected by [caseIndex].
 */
class SuspendTaskContinuation(
    private val caseIndex: Int,
    private val owner: Any?,
    private val payload: Any?
) {
    /**
     * Only case 0 reads tick. If caseIndex does not match the types of owner, payload or tick, the
     * casts throw ClassCastException.
     */
    suspend fun run(tick: Any?) {
        when (caseIndex) {
            0 -> {
                val preferences = tick as MutablePreferences
                val key = payload as String
                // Both removals are needed because the key may have been stored as an encrypted
                // string or as a Long. Removing an absent key changes nothing.
                preferences.remove(stringPreferencesKey(key))
                preferences.remove(longPreferencesKey(key))
            }
            1 -> {
                val task = owner as DrmDownloadTask
                val ex = payload as Exception
                // The original message is wrapped, so a message "x" becomes "finalException x" and
                // a null message becomes "finalException null".
                DrmEventNotifier.instance
                    .notifyFailed(task.content, ModifiedDeviceTimeException("finalException ${ex.message}"))
            }
            2 -> {
                val download = owner as Download
                // Progress is handled only while downloading; any other state leaves everything
                // untouched.
                if (download.state == Download.STATE_DOWNLOADING) {
                    val task = payload as DrmDownloadTask
                    val content = task.content
                    val percent = download.percentDownloaded
                    // A listener's service is stopped and skipped when there is no network or its
                    // session is cancelled.
                    for (eventListener in DrmEventNotifier.instance.listeners) {
                        val listener = eventListener as DownloadEventListener
                        val ds = listener.service
                        if (AppUtil.getNetworkType(ds) == NetworkCheckReceiver.Type.disable) {
                            AppLogger.log("\uc694\ub188: " + AppUtil.getNetworkType(ds))
                            ds.stopDownload()
                            continue
                        }
                        if (ds.session.state == DownloadState.CANCEL) {
                            ds.stopDownload()
                            continue
                        }
                        ds.notifier.clip = listener.clip
                        // toInt truncates, so 37.9 percent becomes 37.
                        val progressInt = percent.toInt()
                        val session = ds.session
                        // A content with no id reports progress under the empty string.
                        val contentId = content.contentId ?: ""
                        for (observer in session.observers) {
                            observer.onProgressUpdated(contentId)
                        }

                        // Refresh the notification only when the rounded-down 5% step changes
                        val remainder = progressInt % 5
                        if (remainder > 0) {
                            // For example, 37 has remainder 2 and rounds to 35. Later values 36 to
                            // 39 also round to 35, so they redraw nothing once 35 has been
                            // recorded.
                            val rounded = progressInt - remainder
                            if (listener.lastNotifiedPercent != rounded) {
                                val manager = ds.notifier
                                val notifier = ds.notifier
                                // The views must exist before their text is set. If the builder is
                                // null, no notification is posted.
                                notifier.ensureViews()
                                notifier.remoteViews?.setTextViewText(2131363715, "$rounded%")
                                val builder = notifier.builder
                                builder?.setCustomContentView(notifier.remoteViews)
                                if (builder != null) {
                                    val intent = Intent()
                                    // Swiping the notification away broadcasts this cancel action
                                    // through an immutable pending intent with request code 0.
                                    intent.action = "DOWNLOAD_ACTION_CANCEL"
                                    val broadcast = PendingIntent.getBroadcast(
                                        AppContextHolder.getContext(),
                                        0,
                                        intent,
                                        PendingIntent.FLAG_IMMUTABLE
                                    )
                                    builder.setDeleteIntent(broadcast)
                                }
                                val iconBuilder = notifier.builder
                                iconBuilder?.setSmallIcon(android.R.drawable.stat_sys_download)
                                val notification = iconBuilder?.build()
                                if (notification != null) {
                                    manager.notificationManager?.notify(900000, notification)
                                }
                                // The step is recorded even when no notification was built, so it
                                // is not retried until the step changes.
                                listener.lastNotifiedPercent = rounded
                            }
                        }
                    }
                }
            }
            3 -> {
                val task = owner as DrmDownloadTask
                // Looks up the manager by the task's managerKey.
                val downloadManager = DownloadHolder.instance.getDownloadManager(task.managerKey)
                val request = payload as OfflineDownloadRequest
                downloadManager.addDownload(request)
            }
            4 -> {
                for (eventListener in DrmEventNotifier.instance.listeners) {
                    val listener = eventListener as DownloadEventListener
                    val ds = listener.service
                    // Each listener is removed from the DRM SDK before any filtering, so listeners
                    // skipped below are detached too.
                    DrWvSDK.removeWvEventListener(ds.wvEventListener)
                    val info = payload as ErrorInfo?

                    // Filter specific DRM errors
                    if (info?.message?.contains("Device is unknown", false) == true) continue

                    // Listeners lacking a clip, its meta or a clip_code are skipped silently.
                    val clip = listener.clip ?: continue
                    val meta = clip.meta ?: continue
                    val code = meta.clip_code ?: continue

                    // The error is printed only when info is non-null. The snackbar, cancel
                    // broadcast and next download then follow for every listener that remains.
                    info?.let { BindingUtils.printErrorMessage(it) }
                    WelaaaSnackBar.make(R.string.no_playback_auth).show()
                    DownloadService.sendCancelBroadcast(ds, info, code)
                    ds.startNextDownload()
                }
            }
            5 -> {
                val holder = owner as ContentHolder
                // The cast throws if the holder's content is not a DrmContent.
                DrmEventNotifier.instance.notifyFailed(holder.content as DrmContent, payload as DrmException)
            }
            6 -> {
                val ctx = owner as DrmDownloadContext
                val request = payload as DownloadRequest
                ctx.downloadManager.onDownloadRequested(request, null)
            }
            else -> {
                // Any index outside 0 to 6, negatives included, ends up here.
                @Suppress("UNCHECKED_CAST")
                val callback = owner as (DrmException) -> Unit
                callback(payload as DrmException)
            }
        }
    }
}
