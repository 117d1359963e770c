package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The elements of [items] as a cold flow, in order (Iterable.asFlow); [kind] names the call site. */
class IterableFlow<T>(private val items: Iterable<T>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        for (item in items) collector.emit(item)
    }
}
