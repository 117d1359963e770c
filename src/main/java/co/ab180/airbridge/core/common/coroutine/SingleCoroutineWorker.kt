/*
 * Runs at most one block at a time. While the last job is still active, launch drops the new block
 * and returns that job; cancel or dealloc cancels the job and clears the reference.
 */
package co.ab180.airbridge.core.common.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SingleCoroutineWorker(
    tag: String,
    parentScope: CoroutineScope? = null
) : CoroutineWorker(tag, parentScope) {

    private var job: Job? = null
    val isJobActive get() = job?.isActive ?: false

    fun cancel() {
        job?.cancel()
        job = null
    }

    override fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        if (isJobActive) {
            job!!
        } else {
            super.launch(block)
                .also { job = it }
        }

    override fun dealloc() {
        cancel()
        super.dealloc()
    }

}
