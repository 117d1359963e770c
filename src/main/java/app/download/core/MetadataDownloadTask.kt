/*
 * Runs as a suspend block that only starts the clip download service from the application context;
 * the scope it receives is not used for any work.
 */
package app.download.core

import android.content.Intent
import androidx.core.content.ContextCompat
import app.context.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

/** Starts the clip download service, which works through manager's metadata queue. */
class MetadataDownloadTask(private val manager: DownloadManager2, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = AppContextHolder.getContext()
        // A foreground start keeps the start allowed while the app is in the background.
        ContextCompat.startForegroundService(context, Intent(context, DownloadService::class.java))
    }
}
