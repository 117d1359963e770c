/*
 * Passes a future's outcome to a suspended coroutine: a cancelled future cancels the continuation,
 * a value resumes it, and an ExecutionException resumes it with the failure's cause.
 */
package app.future

import app.work.FutureUtils
import kotlinx.coroutines.CancellableContinuation
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

class FutureCompletion<T: Any>(
	@JvmField val future: ListenableFuture<T>,
	@JvmField val continuation: CancellableContinuation<T>,
	// 0 reads the result through FutureValues, any other value through FutureUtils
	@JvmField val kind: Int
): Runnable {
	override fun run() {
		if (future.isCancelled) {
			continuation.cancel(null)
		} else {
			try {
				continuation.resumeWith(Result.success(when (kind) {
					0 -> FutureValues.getUninterruptibly(future)
					else -> FutureUtils.getUninterruptibly(future)
				}))
			} catch (e: ExecutionException) {
				// The ExecutionException wrapper is dropped, so the coroutine receives the failure
				// that the future itself recorded.
				continuation.resumeWith(Result.failure(e.cause!!))
			}
		}
	}
}
