/*
 * suspendCoroutineWithTimeout runs a callback-style block under withTimeout, which throws
 * TimeoutCancellationException if the continuation is not resumed in time.
 */
package co.ab180.airbridge.core.common.coroutine

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

internal fun <T> CancellableContinuation<T>.resume(value: T) {
    // Skips resuming once the continuation is cancelled or already resumed, such as after a
    // timeout.
    if (isActive) resumeWith(Result.success(value))
}

@Suppress("UNCHECKED_CAST")
internal suspend inline fun <T> suspendCoroutineWithTimeout(
    timeMillis: Long,
    crossinline block: (CancellableContinuation<T>) -> Unit
): T {
    var result: T? = null
    withTimeout(timeMillis) {
        result = suspendCancellableCoroutine(block)
    }
    return result as T
}
