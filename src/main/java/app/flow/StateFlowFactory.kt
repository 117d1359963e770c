package app.flow

import kotlinx.coroutines.flow.Flow

/**
 * Collects a flow into an action, one value after the other.
 */
object StateFlowFactory {
    suspend fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect(action)
}
