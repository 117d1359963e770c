package tasks

import android.content.Context
import android.media.AudioManager
import androidx.media3.common.util.ConditionVariable
import app.audio.SleepTimerState

/**
 * The audio-service lookup SleepTimerState.getAudioManager hands to the shared background thread
 * (kind 1, the only kind constructed): it stores the service and then opens the condition the caller
 * blocks on.
 */
class ContextTask(val kind: Int, val context: Context, val condition: ConditionVariable) : Runnable {
    override fun run() {
        SleepTimerState.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        condition.open()
    }
}
