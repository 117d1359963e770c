/*
 * Suspends the caller until the cancellation-resume request answers; CancellationResumeCallback
 * resumes it with the server response or a failure-built one.
 */
package app.lorsavio

import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.request.APICancellationResume

suspend fun LorsaVioViewModel2.requestCancellation(): APICancellationResume.Response? {
    return suspendCancellableCoroutine { continuation ->
        val req = APICancellationResume.Request()
        req.send(this, CancellationResumeCallback(continuation))
    }
}
