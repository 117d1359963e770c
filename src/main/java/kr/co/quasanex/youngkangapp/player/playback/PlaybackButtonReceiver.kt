/*
 * Turns broadcast actions into transport commands on the shared PlaybackManager's media controls.
 * An intent flagged as coming from the widget is first logged as a tracking event. When no
 * controls exist, only a widget play/pause is handled, by resuming without the player; otherwise
 * each known action maps to one control call.
 */
package kr.co.quasanex.youngkangapp.player.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.context.AppContextHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import playback.PlaybackController as PlaybackManager

/**
 * 위젯 등에서 보낸 미디어 버튼 액션을 처리하는 리시버.
 */
class PlaybackButtonReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // Intents without the extra count as not from the widget, so they skip tracking and the
        // no-controls resume.
        val isWidgetCalled = intent.getBooleanExtra("IS_WIDGET_CALLED", false)
        if(isWidgetCalled) {
            TrackingLogic.sendFirebaseEvent(AppContextHolder.getContext(),
                "widget_activated",
                mapOf(
                    "con_type" to "audiobook",
                    "widget_type" to Common.WidgetType.PLAYER.type,
                    "button" to "player",
                )
            )
        }
        val controller = PlaybackManager.instance
        val command = intent.action
        // With no controls, every action other than a widget play/pause is dropped, including
        // stop.
        if (controller.mediaControls == null) {
            if (isWidgetCalled) {
                if(command == "welaaa.receiver.play_pause") {
                    CommonLogic.resumeWithoutPlayer(true)
                }
            }
        } else if (command != null) {
            when (command) {
                "welaaa.receiver.play_pause" -> {
                    // Toggles: pause while playing, play otherwise.
                    if(controller.isPlaying()) controller.mediaControls?.pause() else controller.mediaControls?.play()
                }
                "welaaa.receiver.next" -> {
                    controller.mediaControls?.skipToNext()
                }
                "welaaa.receiver.previous" -> {
                    controller.mediaControls?.skipToPrevious()
                }
                "welaaa.receiver.forward" -> {
                    controller.mediaControls?.fastForward()
                }
                "welaaa.receiver.rewind" -> {
                    controller.mediaControls?.rewind()
                }
                "welaaa.receiver.stop" -> {
                    controller.mediaControls?.stop()
                }
                else -> return
            }
        }
    }
}
