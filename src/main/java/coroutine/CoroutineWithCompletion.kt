/*
 * Runs block once as a continuation-driven coroutine under the given context. The first resume
 * calls block with receiver and this continuation, and the next one returns the value block
 * resumed with, which the ContinuationImpl base passes on to completion.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package coroutine

import kotlin.throwOnFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function2
class CoroutineWithCompletion<in P, R>(
    completion: Continuation<R>,
    context: CoroutineContext,
    private val block: Function2<Any?, Any?, Any?>,
    private val receiver: Continuation<P>
) : ContinuationImpl(@Suppress("UNCHECKED_CAST") (completion as Continuation<Any?>), context) {
    // 0 = not started, 1 = block started, 2 = completed
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? = when (label) {
        0 -> {
            label = 1
            result.throwOnFailure()
            // If block suspends, its suspension marker is returned here, and a later resume enters
            // state 1.
            block.invoke(receiver, this)
        }
        1 -> {
            label = 2
            result.throwOnFailure()
            result
        }
        else -> error("This coroutine had already completed")
    }
}
