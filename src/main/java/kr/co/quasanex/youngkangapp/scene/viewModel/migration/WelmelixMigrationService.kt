/*
 * Foreground service that runs the local clip migration job on an IO coroutine while an ongoing
 * notification is shown. start checks and sets the shared MigrationState.running flag before
 * launching the service. onStartCommand posts the notification and launches LocalClipMigrationJob
 * with this service, and onDestroy cancels that coroutine. migrateClip and fetchOffLineClips turn
 * callback-based APIs into suspend functions. The first checks a clip's downloaded DASH manifest
 * and licence through the Widevine SDK; the second requests offline clip data for a list of codes.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.migration

import app.context.AppContextHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import offline.clip.migration.ClipListCallback
import offline.clip.migration.LocalClipMigrationJob
import offline.clip.migration.MigrationState

import com.doverunner.widevine.model.ContentData
import com.doverunner.widevine.model.DrmConfig
import com.doverunner.widevine.sdk.DrWvSDK

import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.File

import kotlin.coroutines.resume

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity

import playback.PlaybackController

class WelmelixMigrationService : Service() {

    companion object {
        /** Starts the migration in the foreground unless it runs already. */
        fun start(context: Context) {
            // The flag is set before the service starts, so a second call made in the meantime
            // returns at once.
            if (MigrationState.running) return
            MigrationState.running = true
            ContextCompat.startForegroundService(context, Intent(context, WelmelixMigrationService::class.java))
        }

        /**
         * A null context does nothing.
         */
        fun stop(context: Context?) {
            context?.stopService(Intent(context, WelmelixMigrationService::class.java))
        }
    }

    val clips = ArrayList<APIOffLineClips.OffLineClipResponse>()

    /**
     * Holds the coroutine launched in onStartCommand so that onDestroy can cancel it.
     */
    private var downloadJob: Job? = null

    /**
     * Returns false when the response lacks a clip code, a Widevine token or a DASH URL. Returns
     * true when no manifest exists at <external files dir>/<clipCode>/stream.mpd. Otherwise it
     * suspends until the SDK gives an answer.
     */
    suspend fun migrateClip(response: APIOffLineClips.OffLineClipResponse): Boolean {
        val clipCode = response.clip_code ?: return false
        val widevine = response.drm_token.widevine ?: return false
        val dash = response.media_urls?.DASH ?: return false
        val externalFilesDir = AppContextHolder.getContext().getExternalFilesDir(null)
        val file = File("${externalFilesDir?.absolutePath}/$clipCode/stream.mpd")
        // a clip without a downloaded manifest has nothing to migrate
        if (!file.exists()) {
            return true
        }
        // Every resume is guarded by isActive, so a callback that arrives after cancellation, or
        // after the continuation was already resumed, does not resume it again.
        return suspendCancellableCoroutine { continuation ->
            val drmConfig = DrmConfig(null, widevine)
            file.absolutePath?.let { localPath ->
                val contentData = ContentData(clipCode, dash, localPath, drmConfig)
                val wvSdk = DrWvSDK.createWvSDK(
                    AppContextHolder.getContext(),
                    contentData
                )
                // A nonzero downloaded size counts as already migrated and resumes true without
                // fetching a licence.
                if (wvSdk.getDownloadedSize() > 0L) {
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                } else {
                    // A licence fetched for the copy migrates it; a failed fetch does not.
                    wvSdk.downloadLicense({ if (continuation.isActive) continuation.resume(false) }, { if (continuation.isActive) continuation.resume(true) })
                }
            }
        }
    }

    /**
     * Suspends until ClipListCallback resumes the continuation. With an empty stored OAuth token,
     * it returns an empty list without sending a request.
     */
    suspend fun fetchOffLineClips(clipCodes: List<String>): List<APIOffLineClips.OffLineContentResponse> =
        suspendCancellableCoroutine { continuation ->
            if (Pref.welaaaOauthToken.isEmpty()) {
                continuation.resume(emptyList())
            } else {
                APIOffLineClips.Request().send(
                    PlaybackController.instance,
                    APIOffLineClips.OffLineClipBody(clipCodes),
                    ClipListCallback(continuation)
                )
            }
        }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * START_NOT_STICKY means the system will not recreate the service after killing it, so the
     * migration does not restart by itself.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val title = getString(R.string.app_text_738)
        val noti = createNotification(title)
        // A service started through startForegroundService must call startForeground promptly, so
        // the notification is posted before any work begins.
        startForeground(900100, noti)
        val clipDownloadJob = LocalClipMigrationJob(this)
        // The job runs in a new scope that is not tied to the service's lifecycle. Only the saved
        // Job lets onDestroy cancel it.
        downloadJob = CoroutineScope(Dispatchers.IO).launch { clipDownloadJob.run() }

        return START_NOT_STICKY
    }

    /**
     * When the user removes the app's task, the service stops itself. That leads to onDestroy,
     * which cancels the migration job.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        val serviceIntent = Intent(this, WelmelixMigrationService::class.java)
        stopService(serviceIntent)
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        downloadJob?.cancel()
        super.onDestroy()
    }

    /**
     * Uses the "download" channel id; on Android 8.0 and later, that channel must be registered
     * for the notification to post. FLAG_IMMUTABLE is required for PendingIntents on Android 12
     * and later.
     */
    fun createNotification(title: String): Notification {
        val intent = Intent(this, MainActivity::class.java).apply {
            // SINGLE_TOP reuses a MainActivity already on top of the stack instead of stacking
            // another copy when the notification is tapped.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val builder = NotificationCompat.Builder(this, "download")
            .setContentTitle(getString(R.string.app_name))
            .setContentText(title)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
        return builder.build()
    }

}
