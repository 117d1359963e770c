package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

/**
 * [upstream] with [action] applied, as the offline loaders chain it: a three-argument suspend
 * lambda (collector, error) handles upstream errors as Flow.catch does; a one-argument suspend
 * function runs on each value before it is passed on, as Flow.onEach does.
 */
class CatchingFlow<T>(private val upstream: Flow<T>, private val action: Function<*>) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        if (action is Function3<*, *, *, *>) {
            val handler = action as Function3<FlowCollector<T>, Throwable, Continuation<Any?>, Any?>
            upstream.catch { e ->
                suspendCoroutineUninterceptedOrReturn<Any?> { handler(this, e, it) }
            }.collect(collector)
        } else {
            val each = action as Function2<T, Continuation<Any?>, Any?>
            upstream.onEach { value ->
                suspendCoroutineUninterceptedOrReturn<Any?> { each(value, it) }
            }.collect(collector)
        }
    }
}
