package kr.co.quasanex.youngkangapp.player.playback

import android.os.CountDownTimer
import playback.CountdownCancelListener
import playback.SleepTimerTask

/**
 * The player's sleep timer, one at a time for the player screen, the mini player and the media
 * session. [remainingMillis] is the time chosen: 0 while off, -1 while playback is to stop at the
 * end of the clip; [tickCallback] hears the ticks, the end and a cancel of [timer].
 */
object SleepTimer {

    @JvmField
    var timer: CountDownTimer? = null

    @JvmField
    var tickCallback: CountdownCancelListener? = null

    @JvmField
    var remainingMillis = 0L

    @JvmStatic
    fun isRunning() = timer != null

    /** Starts a countdown of [millis], ticking every [interval] ms, in place of a running one. */
    @JvmStatic
    fun start(millis: Long, interval: Long) {
        timer?.cancel()
        remainingMillis = millis
        timer = SleepTimerTask(millis, interval, 1).apply { start() }
    }

    /** Stops the countdown and tells the listener, which is then dropped. */
    @JvmStatic
    fun cancel() {
        timer?.cancel()
        timer = null
        tickCallback?.onCancel()
        tickCallback = null
        remainingMillis = 0L
    }
}
