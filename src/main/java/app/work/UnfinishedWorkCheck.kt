/*
 * Logs a failed unfinished-work check, waits a back-off that grows with the attempt count, then
 * reports true.
 */
package app.work

import app.dispatch2.AppLogger
import kotlin.math.min

class UnfinishedWorkCheck(
    private var exception: Throwable?= null,
    private var attempts:Long = 0,
) {
    suspend fun check(): Boolean {
        val exception = exception
        val attempts = attempts
        AppLogger.get().error(UnfinishedWorkConstants.TAG, "Cannot check for unfinished work", exception)
        // Waits 30 seconds per attempt, capped at one hour.
        val delayMillis = min(
            UnfinishedWorkConstants.CHECK_INTERVAL_MILLIS,
            attempts * 30000,
        )
        // Zero attempts give no wait; 120 or more give the full hour.
        kotlinx.coroutines.delay(delayMillis)
        return true
    }
}
