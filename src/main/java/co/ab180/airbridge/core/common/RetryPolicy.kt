/*
 * Counts failures atomically and turns the count into an exponential delay capped at
 * maxDelayMillis. canRetry stops once maxRetryCount failures are recorded, and succeeded resets
 * the count.
 */
package co.ab180.airbridge.core.common

import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import kotlin.math.pow

internal open class RetryPolicy(
    private val delayMillis: Long = 0L,
    private val maxDelayMillis: Long = 0L,
    private val multiplier: Double = 2.0,
    private val maxRetryCount: Int = Int.MAX_VALUE
) {
    private val failureCount = AtomicInteger(0)

    fun canRetry(): Boolean {
        return failureCount.get() < maxRetryCount
    }

    fun failed() = failureCount.incrementAndGet()

    fun getDelayInMillis(): Long {
        val count = failureCount.get()

        // exclude first request
        if (count <= 1) {
            return 0L
        }

        // With delayMillis 1000 and multiplier 2, a count of 4 gives 1000 * 2^2 = 4000 ms.
        val millis = (delayMillis * multiplier.pow(count - 2)).toLong()

        return min(millis, maxDelayMillis)
    }

    fun succeeded() {
        failureCount.set(0)
    }
}
