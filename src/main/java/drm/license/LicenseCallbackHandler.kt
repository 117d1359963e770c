package drm.license

import kotlin.jvm.functions.Function1 as ClickAction
import exception.ExceptionEvent
import exception.ExceptionNotice
import handler.ExceptionEventHandler
import app.secure.time.SuspendTaskContinuation

/**
 * Forwards an exception event (kind 0) or notice (other kinds) to the handler through a launched
 * suspend task.
 */
class LicenseCallbackHandler(val handler: ExceptionEventHandler, val kind: Int) : ClickAction<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val result = a9.p_2.a
        when (kind) {
            0 -> {
                // The cast throws if kind 0 receives anything other than an ExceptionEvent.
                val exceptionEvent = value as ExceptionEvent

                Fa.z_2.t(Fa.z_2.b(Ja.p_2.a), null, 0, SuspendTaskContinuation(handler, exceptionEvent, null, 4), 3)
            }
            else -> {
                val exceptionNotice = value as ExceptionNotice

                Fa.z_2.t(Fa.z_2.b(Ja.p_2.a), null, 0, SuspendTaskContinuation(handler, exceptionNotice, null, 5), 3)
            }
        }
        // The same value is returned on both branches, independent of the task's outcome.
        return result
    }
}
