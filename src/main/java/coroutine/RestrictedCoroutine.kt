/*
 * Same two-step state machine as CoroutineWithCompletion, but built on RestrictedContinuationImpl,
 * so it takes no context. The first resume invokes block with receiver and this continuation, and
 * the second hands the resumed value on to completion.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package coroutine

import kotlin.throwOnFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.jvm.functions.Function2
class RestrictedCoroutine(
    completion: Continuation<Any?>,
    private val receiver: Continuation<Any?>,
    private val block: Function2<Any?, Any?, Any?>
) : RestrictedContinuationImpl(completion) {
    // 0 = not started, 1 = block started, 2 = completed
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? = when (label) {
        0 -> {
            // label is set before any throw, so a failed start is never retried.
            label = 1; result.throwOnFailure()
            block.invoke(receiver, this)
        }

        1 -> {
            label = 2; result.throwOnFailure()
            result
        }

        else -> error("This coroutine had already completed")
    }
}
