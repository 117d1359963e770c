package kr.co.quasanex.youngkangapp.scene.viewModel.migration

import app.context.AppContextHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat

import offline.clip.migration.ClipListCallback
import offline.clip.migration.LocalClipMigrationJob

import app.drm2.a_2
import app.drm2.d_2

import viewer.ViewerPair
import drm.DrmErrorCallback

import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.File

import kotlin.coroutines.resume

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity

import playback.PlaybackController

class WelmelixMigrationService : Service() {

    val clips = ArrayList<ClipModel>()

    private var downloadJob: Job? = null

    /**
     * Returns false when the clip code, Widevine token or DASH URL is missing. Returns true when
     * no manifest is on disk. Otherwise it suspends until the SDK path resumes it.
     */
    suspend fun migrateClip(response: APIOffLineClips.OffLineClipResponse): Boolean {
        val clipCode = response.clip_code ?: return false
        val widevine = response.drm_token.widevine ?: return false
        val dash = response.media_urls?.DASH ?: return false
        val externalFilesDir = AppContextHolder.getContext().getExternalFilesDir(null)
        // The path is <external files dir>/<clipCode>/stream.mpd.
        val file = File("${externalFilesDir?.absolutePath}/$clipCode/stream.mpd")
        // a clip without a downloaded manifest has nothing to migrate
        if (!file.exists()) {
            return true
        }
        return suspendCancellableCoroutine { continuation ->
            val drmConfig = d_2(null, widevine, 1014)
            file.absolutePath?.let { localPath ->
                val contentData = a_2(clipCode, dash, localPath, drmConfig, 32)
                val wvSdk = com.doverunner.widevine.sdk.a_2.a.createWvSDK(
                    AppContextHolder.getContext(),
                    contentData
                )
                // When this check is positive the result is true at once. Otherwise the
                // continuation is handed to the callbacks given to e.
                if (wvSdk.h().a > 0L) {
                    // Resuming is skipped if the coroutine was already cancelled.
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                } else {
                    val errorCallback = DrmErrorCallback(continuation, 4)
                    wvSdk.e(ViewerPair(continuation, 6), errorCallback)
                }
            }
        }
    }

    suspend fun fetchOffLineClips(clipCodes: List<String>): List<APIOffLineClips.OffLineClipResponse> =
        suspendCancellableCoroutine { continuation ->
            if (Pref.welaaaOauthToken.isEmpty()) {
                continuation.resume(emptyList())
            } else {
                APIOffLineClips.Request().send(
                    PlaybackController.requestContext,
                    APIOffLineClips.OffLineClipBody(clipCodes),
                    ClipListCallback(continuation)
                )
            }
        }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val title = getString(R.string.app_text_738)
        val noti = createNotification(title)
        // A started foreground service must post its notification promptly. 900100 is the
        // notification id.
        startForeground(900100, noti)
        val clipDownloadJob = LocalClipMigrationJob(this)
        // The job is kept so that onDestroy can cancel it.
        downloadJob = CoroutineScope(Dispatchers.IO).launch(block = clipDownloadJob)

        // If the system kills the service it is not recreated.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        val serviceIntent = Intent(this, WelmelixMigrationService::class.java)
        // Swiping the app away stops the service, and onDestroy then cancels the migration job.
        stopService(serviceIntent)
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        downloadJob?.cancel()
        super.onDestroy()
    }

    private fun createNotification(title: String): Notification {
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // FLAG_IMMUTABLE is required for targets on Android 12 and later. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses and updates a single pending intent.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        // On API 26 and later, "download" must be a registered channel for the notification to
        // show.
        val builder = NotificationCompat.Builder(this, "download")
            .setContentTitle(getString(R.string.app_name))
            .setContentText(title)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
        return builder.build()
    }

}
