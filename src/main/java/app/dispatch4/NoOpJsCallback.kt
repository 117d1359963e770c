/*
 * Receives broadcasts and reacts according to kind. Kind 8 stops highlight speech playback when
 * audio is about to become noisy, and kind 9 tears down the playback helper when a matching extra
 * arrives. Every other kind ignores the broadcast.
 */
package app.dispatch4

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import logging.AppLogger as DebugLog
import app.notification.NotificationHelper
import kr.co.quasanex.youngkangapp.player.epub.HotHighlightTTSManager
import kr.co.quasanex.youngkangapp.player.playback.MediaService

/** Broadcast receiver whose reaction is selected by [kind]. */
class NoOpJsCallback(var target: Any?, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            8 -> {
                // Only ACTION_AUDIO_BECOMING_NOISY, sent for example when headphones are
                // unplugged, stops playback. A null intent or any other action does nothing.
                if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                    (target as HotHighlightTTSManager).stopPlayback()
                }
            }
            9 -> {
                val helperType = intent?.getStringExtra("key_helper_type")
                // Broadcasts that lack the key_helper_type extra, or carry a different value, are
                // ignored.
                if (helperType == "key_helper_tts") {
                    val droid = target as MediaService
                    val helper = droid.playbackService
                    if (helper != null) {
                        DebugLog.log("stop service")
                        // Marks the helper uninitialized, removes its foreground notification, and
                        // deactivates the media session only if one exists.
                        helper.initialized = false
                        helper.service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                        val session = helper.mediaSession
                        if (session != null) {
                            session.isActive = false
                        }
                        val notificationHelper = helper.notificationHelper
                        // Also cancels the notification with this fixed id through the helper's
                        // notification manager.
                        notificationHelper.notificationManager.cancel(123123)
                    }
                    // This line runs even when playbackService is null, so activeHelper always
                    // switches to playbackBridge once the extra matches.
                    droid.activeHelper = droid.playbackBridge
                }
            }
        }
    }
}
