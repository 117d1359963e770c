/*
 * Wraps one of several kotlinx.coroutines flow operators in a single Flow, picked by the code in a
 * and applied only when collect runs. On each collection, collect casts b and c to the shapes that
 * operator expects, builds the operator chain and collects it into the caller's collector. Codes 7
 * and above instead pass the upstream through a RelayCollector together with c. The casts are
 * unchecked, so a mismatched b or c fails during collection, not at construction.
 */
package Ha

import app.relay.RelayCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.transformWhile

// a selects the operation; b and c hold its upstream flow(s) and function
@Suppress("UNCHECKED_CAST")
class s_2<in T, R>(
    val a: Int, val b: Any, val c: Any?
) : Flow<R> {
    /**
     * Builds the four-argument combine (code 5). flows must hold at least four entries because the
     * transform reads values[0] to values[3]; values from any further flows are dropped.
     */
    constructor(flows: Array<Flow<*>>, transform: suspend (Any?, Any?, Any?, Any?) -> R) : this(5, flows, transform)

    override suspend fun collect(collector: FlowCollector<R>) {
        when (a) {
            // Here the roles are swapped: c is the upstream and b is the action that runs before
            // its first element.
            0 -> (c as Flow<R>).onStart(b as suspend FlowCollector<R>.() -> Unit).collect(collector)
            1 -> (b as Flow<R>).retryWhen(c as suspend FlowCollector<R>.(Throwable, Long) -> Boolean)
                .collect(collector)
            2 -> (b as Flow<R>).dropWhile(c as suspend (R) -> Boolean).collect(collector)
            3 -> (b as Flow<T>).transformWhile(c as suspend FlowCollector<R>.(T) -> Boolean)
                .collect(collector)
            // combine emits nothing until every flow has emitted once, then calls c again with the
            // latest values whenever any flow emits.
            4 -> combine(*(b as Array<Flow<Any?>>)) { values ->
                (c as suspend (Array<Any?>) -> R).invoke(values)
            }.collect(collector)
            5 -> combine(*(b as Array<Flow<Any?>>)) { values ->
                (c as suspend (Any?, Any?, Any?, Any?) -> R).invoke(values[0], values[1], values[2], values[3])
            }.collect(collector)
            6 -> combine(*(b as Array<Flow<Any?>>)) { values ->
                (c as suspend (Array<Any?>) -> R).invoke(values)
            }.collect(collector)
            7 -> (b as Flow<Any?>).collect(RelayCollector(7, collector, c))
            else -> (b as Flow<Any?>).collect(RelayCollector(8, collector, c))
        }
    }
}
