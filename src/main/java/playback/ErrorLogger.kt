/*
 * Holds the playback error-reporting helpers and one shared audio device callback instance. Each
 * logging helper builds a message from the exception and PlaybackController's group and clip
 * codes, then sends it to Sentry in offline mode or to the log-analytics API otherwise.
 */
package playback

import app.dispatch.DelayedAction
import io.sentry.Sentry
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics
import app.util.AppUtil

val audioDeviceCallback = AudioDeviceRemovedCallback()

fun Throwable.logErrorWithMessage(message: String?) {
    if (!AppUtil.isOfflineMode()) {
        // In offline mode the report is dropped entirely; online it is posted as a DelayedAction
        // on the main thread with zero delay.
        WelaaaScope.onMainDelay(0, DelayedAction(19, this, message))
    }
}

fun Exception.logLogicError() {
    val pc = PlaybackController.instance
    // trimIndent on this one-line string strips the single leading space, so the text starts with
    // logicError =>.
    val message = " logicError => ${this} groupId = ${pc.groupCode}, contentId = ${pc.clipCode}".trimIndent()

    if (AppUtil.isOfflineMode()) {
        Sentry.captureMessage(message)
    }
    else {
        APILogAnalytics.Request().apply { this.message = message }.send(
            pc, LogReportResult()
        )
    }
}

fun Exception.logPlayerError() {
    val pc = PlaybackController.instance
    // The cause is reported when present, otherwise the exception itself; the position is appended
    // only while a player exists.
    val message = if (pc.player == null)
        " PlayerError => ${cause ?: this}, groupId = ${pc.groupCode}, contentId = ${pc.clipCode}".trimIndent()
    else
        " PlayerError => ${cause ?: this}, groupId = ${pc.groupCode}, contentId = ${pc.clipCode}, postion = ${pc.player?.currentPosition}".trimIndent()

    if (AppUtil.isOfflineMode()) {
        Sentry.captureMessage(message)
    }
    else {
        APILogAnalytics.Request().apply { this.message = message }.send(pc, PlayerErrorLogResult())
    }
}
