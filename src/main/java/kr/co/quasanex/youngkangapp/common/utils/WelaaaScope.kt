/*
 * Runs a block after a delay, either in a coroutine on the main or IO dispatcher or through a
 * main-looper Handler. Each coroutine variant creates a new scope on every call, so the returned
 * Job is the only handle for cancelling it. The Any overloads drop the block's result, and
 * @JvmName keeps them apart because both function types erase to the same JVM signature.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object WelaaaScope {

    /**
     * Cancelling the Job during the delay skips the block.
     */
    fun onMainDelay(durationMillis: Long, block: () -> Unit): Job = CoroutineScope(Dispatchers.Main).launch {
        delay(durationMillis)
        block.invoke()
    }

    /** The same for a function object that returns a value (ignored). */
    @JvmName("onMainDelayAny")
    fun onMainDelay(durationMillis: Long, block: () -> Any?): Job = onMainDelay(durationMillis) { block.invoke() }

    /**
     * The block receives the launched coroutine's scope as its receiver, so it can suspend or
     * start child coroutines of this Job.
     */
    fun onMainSuspendDelay(durationMillis: Long, suspendBlock: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(Dispatchers.Main).launch {
            delay(durationMillis)
            suspendBlock.invoke(this)

        }

    /**
     * The block runs on an IO pool thread, not the main thread.
     */
    fun onIODelay(durationMillis: Long, block: () -> Unit): Job = CoroutineScope(Dispatchers.IO).launch {
        delay(durationMillis)
        block.invoke()
    }

    @JvmName("onIODelayAny")
    fun onIODelay(durationMillis: Long, block: () -> Any?): Job = onIODelay(durationMillis) { block.invoke() }

    fun onIOSuspendDelay(durationMillis: Long, suspendBlock: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(Dispatchers.IO).launch {
            delay(durationMillis)
            suspendBlock.invoke(this)
        }

    fun onHandlerDelay(durationMillis: Long, block: () -> Unit) {
        // If no main looper is returned, the block is dropped without being posted. Unlike the
        // coroutine variants, this one returns no handle, so the posted block cannot be cancelled
        // through it.
        Handler(Looper.getMainLooper() ?: return)
            .postDelayed(
                { block.invoke() },
                durationMillis
            )

    }

    @JvmName("onHandlerDelayAny")
    fun onHandlerDelay(durationMillis: Long, block: () -> Any?) = onHandlerDelay(durationMillis) { block.invoke() }
}
