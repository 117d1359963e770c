/*
 * Wraps a suspending block as a callable that reports its outcome to a ResultCallback. A returned
 * value goes to set and a thrown error goes to setException. Cancellation marks the callback as
 * cancel-requested and tries to cancel its future.
 */
package app.dispatch2

import app.future.ResultCallback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class ResultSuspendLambda(
    val block: suspend CoroutineScope.() -> Any?,
    val completer: ResultCallback,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = scope.block()
            completer.set(result)
        } catch (cancellation: CancellationException) {
            completer.cancelRequested = true
            val future = completer.future
            // The tag and future links are cleared only when the delegate accepted the cancel.
            if (future != null && future.delegate.cancel(true)) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        } catch (throwable: Throwable) {
            completer.setException(throwable)
        }
    }
}
