/*
 * Log tag and the one-hour cap for the unfinished-work back-off.
 */
package app.work

import app.dispatch2.AppLogger
import java.util.concurrent.TimeUnit

object UnfinishedWorkConstants {

    val TAG: String = AppLogger.tagWithPrefix("UnfinishedWorkListener")

    val CHECK_INTERVAL_MILLIS: Long = TimeUnit.HOURS.toMillis(1)

}
