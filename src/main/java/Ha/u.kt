/*
 * A Flow that, depending on which constructor built it, either applies catch with the given
 * handler to the upstream or collects the upstream through a RelayCollector with the given
 * function.
 */
package Ha

import app.relay.RelayCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class u<out T> private constructor(
    val a: Int, val b: Flow<T>, val c: Any
) : Flow<T> {
    /**
     * Code 0. catch only intercepts exceptions thrown upstream; an exception thrown by the
     * downstream collector passes through untouched.
     */
    constructor(flow: Flow<T>, action: suspend (FlowCollector<T>, cause: Throwable) -> Unit) : this(0,
        flow,
        action)

    constructor(flow: Flow<T>, function: suspend (T) -> Any?) : this(1, flow, function)

    override suspend fun collect(collector: FlowCollector<T>) {
        when (a) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                b.catch(c as suspend FlowCollector<T>.(Throwable) -> Unit).collect(collector)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                b.collect(RelayCollector(collector, c as suspend (T) -> Any?))
            }
        }
    }
}
