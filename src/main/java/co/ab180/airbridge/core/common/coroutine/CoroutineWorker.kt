/*
 * Lazily creates and caches one coroutine scope per worker, reusing parentScope's context elements
 * when given, and launches blocks in it. Uncaught exceptions are logged with the worker's tag.
 */
package co.ab180.airbridge.core.common.coroutine

import co.ab180.airbridge.core.common.log.AbTimber
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class CoroutineWorker(
    private val tag: String,
    private val parentScope: CoroutineScope? = null
) {
    private var scope: CoroutineScope? = null

    fun getScope(): CoroutineScope {
        val existingScope = scope
        if (existingScope != null) return existingScope

        // The added SupervisorJob replaces any Job in parentScope's context, so cancelling the
        // parent does not cancel this scope.
        val scopeWithHandler = CoroutineExceptionHandler { _, exception ->
            AbTimber.wtf(exception, "Unexpected exception emitted in $tag")
        }

        // A SupervisorJob is added so one failing child does not cancel its
        // siblings; the handler logs uncaught exceptions.
        return (parentScope?.run { CoroutineScope(coroutineContext + SupervisorJob() + scopeWithHandler) }
            ?: CoroutineScope(SupervisorJob() + scopeWithHandler))
            .also { scope = it }
    }

    open fun launch(block: suspend CoroutineScope.() -> Unit): Job = getScope().launch(block = block)

    open fun dealloc() {
        scope?.cancel()
        // Clearing the cached scope makes the next getScope or launch build a fresh scope instead
        // of returning the cancelled one.
        scope = null
    }
}
