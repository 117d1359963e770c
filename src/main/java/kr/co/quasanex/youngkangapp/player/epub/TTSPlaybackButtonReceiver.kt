/*
 * Forwards each received broadcast to MediaService by starting it with the same action; nothing is
 * started when context is null.
 */
package kr.co.quasanex.youngkangapp.player.epub

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import logging.AppLogger

class TTSPlaybackButtonReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.debug("onReceive")
        context?.startService(Intent(context, MediaService::class.java).apply { action = intent?.action })
    }
}
