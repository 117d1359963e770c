/*
 * Adapts a one-argument callback into a coroutine launched on the main dispatcher. Kind 0 casts
 * the argument to ExceptionEvent and any other kind casts it to ExceptionNotice. Either way, the
 * value goes with the handler into a SuspendTaskContinuation.
 */
package drm.license

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Function1
import exception.ExceptionEvent
import exception.ExceptionNotice
import handler.ExceptionEventHandler
import app.secure.time.SuspendTaskContinuation

class LicenseCallbackHandler(val handler: ExceptionEventHandler, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val result = Unit
        when (kind) {
            0 -> {
                val exceptionEvent = value as ExceptionEvent

                // Every call builds a new scope that is not stored, and invoke returns Unit
                // without waiting for the launched work.
                CoroutineScope(Dispatchers.Main).launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, SuspendTaskContinuation(handler, exceptionEvent, null, 4) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                val exceptionNotice = value as ExceptionNotice

                CoroutineScope(Dispatchers.Main).launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, SuspendTaskContinuation(handler, exceptionNotice, null, 5) as suspend CoroutineScope.() -> Unit)
            }
        }
        return result
    }
}
